package com.fenvetra.ee.controller.api.constants;

/**
 * Chooses how data points within one period combine; MetricClusterRollupType chooses how values
 * across entities combine.
 */
public enum MetricTimeRollupType {
        
        AVERAGE, // the metric should be rolled up so that the average value for the metric for all the datapoints in a given period is the value
        SUM, // the metric should be rolled up so that the rolled up value is the summation of all the datapoints in the period
        CURRENT // the metric should be rolled up so that the rolled up value is the current of all the datapoints in the period
        
}
