package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.AgentRawMetricIdentifier;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.IMetricReporterFactory;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.RawMetrics;
import com.fenvetra.ee.util.logging.ILogger;

public interface IMetricAggregatorFactory extends IMetricReporterFactory
{
    /**
     * Aggregates every aggregator reported to since the last call. Aggregators not reported to for more than
     * maxInactiveTimeSlices calls are dropped.
     * @return the values, split into metrics that have an id and metrics that still need registering
     */
    RawMetrics aggregateAll(int maxInactiveTimeSlices, ILogger logger);

    /**
     * Drops the aggregator of the metric and its state.
     */
    void purge(AgentRawMetricIdentifier identifier);
}
