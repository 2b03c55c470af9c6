package com.fenvetra.ee.controller.api.constants;

/**
 * CustomMetrics defines constants for top level user-defined metrics.
 *
 *
 */
public class CustomMetrics {

    /**
     * Custom metric node name.
     */
    public static final String CUSTOM_METRICS = "Custom Metrics";
    /**
     * Performance monitor metric node name.
     */
    public static final String PERF_MON_METRICS = "Performance Counters";
}
