/*
 * Source of the current wall-clock time in milliseconds since the epoch.
 */
package com.fenvetra.ee.util.clock;

public class ClockUtils
{
    public static long getCurrentTime()
    {
        return System.currentTimeMillis();
    }
}
