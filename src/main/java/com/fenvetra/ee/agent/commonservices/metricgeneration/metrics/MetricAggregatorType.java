package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics;

/**
 * Types of aggregators supported.
 *
 */
public enum MetricAggregatorType
{
    /**
     * Average aggregator produces the average of data points reported to it on each read
     */
    AVERAGE,
    /**
     * Advanced average also maintains a moving average
     */
    ADVANCED_AVERAGE,
    /**
     * Sum aggregator produces a sum of the data points reported to it on each read
     */
    SUM,
    /**
     * Observation aggregator produces value of last reported observation on each read
     */
    OBSERVATION,
    /**
     * Same as observation metric aggregator but only produces a value if there is an increase
     * over a previous one.
     */
    OBSERVATION_FOREVERINCREASING
}
