/*
 * Keeps only the most recently reported value and emits it on each aggregate as a single-count
 * RawMetricValue whose sum, current, max and min all equal that value.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricAggregatorType;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;
import com.fenvetra.ee.util.javaspecific.atomic.AgentAtomicLongImpl;
import com.fenvetra.ee.util.spi.IAgentAtomicLong;

public final class ObservationMetricAggregator extends AMetricAggregator
{
    /**
     * Not cleared by aggregate, so an interval with no reports re-emits the previous value;
     * concurrent reports race and the last set wins.
     */
    private final IAgentAtomicLong value = new AgentAtomicLongImpl(0);
    private final IAgentAtomicLong lastAggregatedValue = new AgentAtomicLongImpl(0);

    @Override
    public MetricAggregatorType getType()
    {
        return MetricAggregatorType.OBSERVATION;
    }

    @Override
    public void report(long value)
    {
        setAsChanged();
        this.value.set(value);
    }

    @Override
    public long getLastAggregatedValue()
    {
        return this.lastAggregatedValue.get();
    }

    @Override
    public void resetLastAggregateValue()
    {
        // Clears only the recorded aggregate; the observed value is kept and still returned by the
        // next aggregate.
        this.lastAggregatedValue.set(0);
    }

    @Override
    public RawMetricValue aggregate()
    {
        setAsUnchanged();
        long value = this.value.get();
        lastAggregatedValue.set(value);

        RawMetricValue val = new RawMetricValue();
        val.setSum(value);
        val.setCurrent(value);
        val.setMax(value);
        val.setMin(value);
        val.setCount(1);
        return val;
    }
}
