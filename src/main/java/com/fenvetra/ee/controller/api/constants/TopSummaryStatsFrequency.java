package com.fenvetra.ee.controller.api.constants;

import com.fenvetra.ee.controller.api.dto.TimeRange;

public enum TopSummaryStatsFrequency {

    FIVE_MIN,
    HOUR,
    HALF_DAY,
    ;

    /**
     * Returns the number of minutes in the input range, rounded down to a whole number of frequency periods,
     * but never less than one frequency period, so that you will always obtain at least one value in the range.
     * <p/>
     * A range of 3 min with a frequency of 5 min will return 5 min; a range of 17 min will return 15 min.
     */
    public long getRoundedNumberOfMinutes(TimeRange range) {
        long diffInSecs = range.getEndTime().getTime() - range.getStartTime().getTime();
        int frequencyMinutes = getFrequencyMinutes();
        // One period in milliseconds, e.g. 43,200,000 for HALF_DAY; integer division drops partial
        // periods, so 90 min at HOUR gives 60.
        long noOfFrequencyPoints = diffInSecs / (60 * 1000 * frequencyMinutes);
        // Only a zero count is raised to one period; an end more than one period before the start
        // gives a negative count, returned as is.
        noOfFrequencyPoints = noOfFrequencyPoints == 0 ? 1 : noOfFrequencyPoints;

        return noOfFrequencyPoints * frequencyMinutes;
    }

    public int getFrequencyMinutes() {
        // A constant added without a case here makes both methods throw IllegalArgumentException
        // for it.
        switch (this) {
            case FIVE_MIN:
                return 5;
            case HOUR:
                return 60;
            case HALF_DAY:
                return 12 * 60;
            default:
                throw new IllegalArgumentException(this + " is not supported");
        }
    }
}
