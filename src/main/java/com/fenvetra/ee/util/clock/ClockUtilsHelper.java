package com.fenvetra.ee.util.clock;

import java.util.Date;

public class ClockUtilsHelper
{
    private static final long ONE_MINUTE_IN_MILLIS = 60 * 1000L;

    public static Date getDateFromLong(long timeInMillis)
    {
        return new Date(timeInMillis);
    }

    /**
     * @return the start of the minute the given time falls in
     */
    public static Date getDateRoundedToMinute(long timeInMillis)
    {
        return new Date(timeInMillis - timeInMillis % ONE_MINUTE_IN_MILLIS);
    }
}
