package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics;

/**
 * Takes one long per call. getType tells which aggregation applies to the reported values.
 */
public interface IMetricReporter
{
    /**
     * Reports an observation.
     * @param value an observed value
     */
    void report(long value);

    MetricAggregatorType getType();
}
