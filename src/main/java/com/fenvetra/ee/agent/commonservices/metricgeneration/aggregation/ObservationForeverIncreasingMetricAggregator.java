/*
 * Holds the latest reported value and, on aggregate, returns it as a single-sample value only if
 * it exceeds the last value produced; that value then becomes the new bar. Otherwise aggregate
 * returns null. Both values are atomic longs, so neither reporting nor aggregation takes a lock.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricAggregatorType;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;
import com.fenvetra.ee.util.javaspecific.atomic.AgentAtomicLongImpl;
import com.fenvetra.ee.util.spi.IAgentAtomicLong;

/**
 * Like the observation aggregator, but produces a value only when the last observation is higher than
 * the last value produced.
 */
public final class ObservationForeverIncreasingMetricAggregator extends AMetricAggregator
{
    private final IAgentAtomicLong value = new AgentAtomicLongImpl(0);
    private final IAgentAtomicLong lastAggregatedValue = new AgentAtomicLongImpl(0);

    public MetricAggregatorType getType()
    {
        return MetricAggregatorType.OBSERVATION_FOREVERINCREASING;
    }

    public void report(long value)
    {
        setAsChanged();
        this.value.set(value);
    }

    public long getLastAggregatedValue()
    {
        return this.lastAggregatedValue.get();
    }

    public void resetLastAggregateValue()
    {
        // After a reset, the next aggregate produces the current value again if that value is
        // above 0, because aggregate never clears it.
        this.lastAggregatedValue.set(0);
    }

    public RawMetricValue aggregate()
    {
        setAsUnchanged();
        long value = this.value.get();
        // Example: after 5 is produced, a report of 5 yields null and a report of 7 yields 7.
        // Because the bar starts at 0, zero and negative values never produce anything.
        if (value <= lastAggregatedValue.get())
        {
            return null;
        }
        lastAggregatedValue.set(value);
        return new RawMetricValue(value, 1, value, value, value);
    }
}
