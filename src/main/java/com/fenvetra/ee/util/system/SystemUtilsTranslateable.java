package com.fenvetra.ee.util.system;

public class SystemUtilsTranslateable
{
    /**
     * @return the system property as an int, or defaultValue if it is not set or not a number
     */
    public static int getPropertyAsInt(String key, int defaultValue)
    {
        return Integer.getInteger(key, defaultValue);
    }
}
