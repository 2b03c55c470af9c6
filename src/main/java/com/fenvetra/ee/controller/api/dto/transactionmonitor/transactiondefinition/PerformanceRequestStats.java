/*
 * Pairs a PerformanceStats with a CaptureRequestStats; both are fixed at construction and stored
 * by reference, with no accessors.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

public class PerformanceRequestStats {

    private PerformanceStats performanceStats;
    private CaptureRequestStats captureRequestStats;

    public PerformanceRequestStats(PerformanceStats performanceStats, CaptureRequestStats captureRequestStats) {
        this.performanceStats = performanceStats;
        this.captureRequestStats = captureRequestStats;
    }
}
