/*
 * Describes one named memory pool. It holds the current usage, committed and maximum sizes as
 * PerformanceValue snapshots and a usage trend as MetricData. It only stores values, and any field
 * left unset stays null.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.PerformanceValue;

public class MemoryPoolStats {
    private String name;
    private PerformanceValue currentUsage;
    private PerformanceValue commited;
    private PerformanceValue max;

    /**
     * Only current usage has a time series; committed and max are single snapshots.
     */
    private MetricData currentUsageTrend;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PerformanceValue getCurrentUsage() {
        return currentUsage;
    }

    public void setCurrentUsage(PerformanceValue currentUsage) {
        this.currentUsage = currentUsage;
    }

    public PerformanceValue getCommited() {
        return commited;
    }

    public void setCommited(PerformanceValue commited) {
        this.commited = commited;
    }

    public PerformanceValue getMax() {
        return max;
    }

    public void setMax(PerformanceValue max) {
        this.max = max;
    }

    public MetricData getCurrentUsageTrend() {
        return currentUsageTrend;
    }

    public void setCurrentUsageTrend(MetricData currentUsageTrend) {
        this.currentUsageTrend = currentUsageTrend;
    }
}
