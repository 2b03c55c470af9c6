package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.IMetricReporter;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;

public interface IMetricAggregator extends IMetricReporter
{
    long getLastAggregatedValue();

    void resetLastAggregateValue();

    /**
     * Closes the current timeslice.
     * @return the value of the timeslice, or null if the aggregator has no value to produce
     */
    RawMetricValue aggregate();
}
