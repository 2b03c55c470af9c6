/*
 * Adds reported values into an atomic running total. Each aggregate hands the total out as a
 * single-count RawMetricValue with sum, current, max and min all equal, and starts the next
 * interval at zero.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricAggregatorType;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;
import com.fenvetra.ee.util.javaspecific.atomic.AgentAtomicLongImpl;
import com.fenvetra.ee.util.spi.IAgentAtomicLong;

public final class SumMetricAggregator extends AMetricAggregator
{
    private final IAgentAtomicLong sum = new AgentAtomicLongImpl(0);
    private final IAgentAtomicLong lastAggregatedValue = new AgentAtomicLongImpl(0);

    @Override
    public MetricAggregatorType getType()
    {
        return MetricAggregatorType.SUM;
    }

    @Override
    public void report(long value)
    {
        setAsChanged(); 
        this.sum.addAndGet(value);
    }

    @Override
    public long getLastAggregatedValue()
    {
    	return this.lastAggregatedValue.get();
    }

    @Override
    public void resetLastAggregateValue()
    {
        this.lastAggregatedValue.set(0);
    }

    @Override
    public RawMetricValue aggregate()
    {
        setAsUnchanged();
        // getAndSet reads and clears in one atomic step, so a report racing with aggregate lands
        // in this interval or the next, never both or neither. For example, reports of 3 and 4
        // yield 7, and a following aggregate with no new reports yields 0.
        long sum = this.sum.getAndSet(0);
        lastAggregatedValue.set(sum);

        RawMetricValue val = new RawMetricValue();
        val.setSum(sum);
        val.setCurrent(sum);
        val.setMax(sum);
        val.setMin(sum);
        val.setCount(1);
        return val;
    }
}
