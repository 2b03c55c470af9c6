/*
 * Static pass-throughs to System for one property, one environment variable and the full property
 * set. An unset key or name gives null.
 */
package com.fenvetra.ee.util.system;

import java.util.Properties;

public class SystemUtils
{
    public static String getProperty(String key)
    {
        return System.getProperty(key);
    }

    public static String getenv(String name)
    {
        return System.getenv(name);
    }

    public static Properties getSystemProperties()
    {
        return System.getProperties();
    }
}
