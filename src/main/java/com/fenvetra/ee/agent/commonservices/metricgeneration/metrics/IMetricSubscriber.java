package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.IMetricAggregatorFactory;

import java.util.List;

/**
 * Receives published metrics and registers the metrics it is interested in.
 *
 */
public interface IMetricSubscriber
{
    /**
     * publishes the metrics of a timeslice.
     *
     * @param metrics the metrics to be published
     */
    void publish(MetricsForTimeslice metrics);

    /**
     * registers the metrics that the subscriber is interested in and how to aggregate them
     *
     * @param metrics a list of metrics this subscriber is interested in
     * @param metricAggregatorFactory factory for the aggregators of the specified metrics
     * @throws com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricRegistrationException
     *          exception registering the specified metrics
     */
    void registerMetrics(List<AgentRawMetricData> metrics, IMetricAggregatorFactory metricAggregatorFactory) throws MetricRegistrationException;

    /**
     * returns true if the metric subscriber has been fully initialized and can be published to
     *
     * @return true if the metric subscriber has been fully initialized and can be published to
     */
    boolean isInitialized();
}
