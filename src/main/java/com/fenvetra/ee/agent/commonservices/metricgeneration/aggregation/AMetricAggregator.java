package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

/**
 * Tracks whether anything was reported since the last aggregation, so that the factory
 * can skip and finally drop inactive aggregators.
 */
public abstract class AMetricAggregator implements IMetricAggregator
{
    private volatile boolean changed;

    protected void setAsChanged()
    {
        changed = true;
    }

    protected void setAsUnchanged()
    {
        changed = false;
    }

    public boolean isChanged()
    {
        return changed;
    }
}
