/*
 * Accumulates the sum, count, minimum and maximum of reported values under the instance lock. On
 * aggregate it returns them with the rounded mean and resets them for the next timeslice.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricAggregatorType;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;

public class AverageMetricAggregator extends AMetricAggregator
{
    private long sum;
    private long count;
    private long min;
    private long max;
    /**
     * Volatile so that getLastAggregatedValue can read it without taking the lock.
     */
    private volatile long lastAggregatedValue;

    public MetricAggregatorType getType()
    {
        return MetricAggregatorType.AVERAGE;
    }

    public synchronized void report(long value)
    {
        setAsChanged();
        // A count of 0 marks the first value of a timeslice, so min and max, left at 0 by the last
        // reset, are overwritten rather than compared.
        if (count == 0 || value < min)
        {
            min = value;
        }
        if (count == 0 || value > max)
        {
            max = value;
        }
        sum += value;
        count++;
    }

    public long getLastAggregatedValue()
    {
        return lastAggregatedValue;
    }

    public void resetLastAggregateValue()
    {
        lastAggregatedValue = 0;
    }

    public synchronized RawMetricValue aggregate()
    {
        setAsUnchanged();
        // Rounded mean: a sum of 5 over a count of 2 gives 2.5, reported as 3. An empty timeslice
        // gives 0, not null.
        long average = count == 0 ? 0 : Math.round((double) sum / count);
        RawMetricValue val = new RawMetricValue(sum, count, min, max, average);
        lastAggregatedValue = average;
        sum = 0;
        count = 0;
        min = 0;
        max = 0;
        return val;
    }
}
