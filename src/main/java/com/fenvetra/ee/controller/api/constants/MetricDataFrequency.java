package com.fenvetra.ee.controller.api.constants;

import com.fenvetra.ee.controller.api.dto.TimeRange;

public enum MetricDataFrequency {
    ONE_MIN,
    TEN_MIN,
    SIXTY_MIN,
    ;

    /**
     * Returns the number of minutes in the input range, rounded down to a whole number of frequency periods,
     * but never less than one frequency period, so that you will always obtain at least one value in the range.
     * <p/>
     * A range of 5 min with a frequency of 10 min will return 10 min; a range of 25 min will return 20 min.
     */
    public long getRoundedNumberOfMinutes(TimeRange range) {
        long diffInSecs = range.getEndTime().getTime() - range.getStartTime().getTime();
        int frequencyMinutes = getFrequencyMinutes();
        // The divisor is one period in milliseconds, e.g. 600,000 for TEN_MIN; integer division
        // drops partial periods, so 25 min gives 2.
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
            case ONE_MIN:
                return 1;
            case TEN_MIN:
                return 10;
            case SIXTY_MIN:
                return 60;
            default:
                throw new IllegalArgumentException(this + " is not supported");
        }
    }
}
