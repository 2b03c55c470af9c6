/*
 * Extends the plain average with a sliding window over the last N timeslices, where N is set by
 * setMovingAverageDuration and is 15 by default. report adds each value's square alongside the
 * parent's sum and count. aggregate closes the timeslice through the parent, overwrites the oldest
 * ring slot with the new timeslice's totals, and adjusts the running window totals by the
 * difference. The moving average and standard deviation are computed from those window totals, and
 * every step runs under the instance lock.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricAggregatorType;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;

/**
 * An average aggregator that also keeps the average and standard deviation of all values reported
 * in the last movingAverageDuration timeslices.
 */
public class AdvancedAverageMetricAggregator extends AverageMetricAggregator
{
    private static final int DEFAULT_MOVING_AVERAGE_DURATION = 15;

    // per timeslice sum, count and sum of squares, in a ring
    private long[] sums;
    private long[] counts;
    private double[] squares;
    /**
     * Index of the slot the next aggregate overwrites; once the ring is full, this slot holds the
     * oldest timeslice.
     */
    private int next;
    /**
     * Number of slots written so far, capped at the ring length.
     */
    private int filled;

    /**
     * Running totals over the ring slots, kept equal to the sums of the three arrays.
     */
    private long windowSum;
    private long windowCount;
    private double windowSquares;
    /**
     * Sum of squares of the current timeslice, which is still open.
     */
    private double currentSquares;

    public AdvancedAverageMetricAggregator()
    {
        setMovingAverageDuration(DEFAULT_MOVING_AVERAGE_DURATION);
    }

    public MetricAggregatorType getType()
    {
        return MetricAggregatorType.ADVANCED_AVERAGE;
    }

    /**
     * Resizing discards the whole window, so readiness starts again from zero.
     */
    public synchronized void setMovingAverageDuration(int timeslices)
    {
        sums = new long[timeslices];
        counts = new long[timeslices];
        squares = new double[timeslices];
        next = 0;
        filled = 0;
        windowSum = 0;
        windowCount = 0;
        windowSquares = 0;
    }

    public synchronized void report(long value)
    {
        super.report(value);
        currentSquares += (double) value * value;
    }

    public synchronized RawMetricValue aggregate()
    {
        RawMetricValue val = super.aggregate();
        // Example with duration 3: if the slot at next held sum 10 from three timeslices ago and
        // this timeslice's sum is 4, windowSum drops by 6 and the slot becomes 4.
        windowSum += val.getSum() - sums[next];
        windowCount += val.getCount() - counts[next];
        windowSquares += currentSquares - squares[next];
        sums[next] = val.getSum();
        counts[next] = val.getCount();
        squares[next] = currentSquares;
        currentSquares = 0;
        next = (next + 1) % sums.length;
        if (filled < sums.length)
        {
            filled++;
        }
        return val;
    }

    public synchronized boolean isMovingAverageReady()
    {
        // Ready only after as many aggregations as the window length, and only if some value was
        // reported within the window.
        return filled == sums.length && windowCount > 0;
    }

    public synchronized float getMovingAverage()
    {
        return windowCount == 0 ? 0 : (float) ((double) windowSum / windowCount);
    }

    public synchronized float getMovingStdDev()
    {
        if (windowCount == 0)
        {
            return 0;
        }
        double mean = (double) windowSum / windowCount;
        // Variance is the mean of the squares minus the squared mean: values 2 and 4 give 20/2 -
        // 3*3 = 1, so the deviation is 1. A result that is not above zero, which rounding can
        // produce, yields 0.
        double variance = windowSquares / windowCount - mean * mean;
        return variance > 0 ? (float) Math.sqrt(variance) : 0;
    }
}
