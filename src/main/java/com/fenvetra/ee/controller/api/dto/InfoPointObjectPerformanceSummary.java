/*
 * Plain holder that pairs one info point gatherer config id with its default performance stats and
 * an array of custom metric values, with a toString for readable output.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.PerformanceStats;

import java.util.Arrays;

public class InfoPointObjectPerformanceSummary {
    private long infoPointGathererConfigId;
    private PerformanceStats defaultMetricsStats;
    /**
     * Stored and returned as the same array the setter received, so callers that change its
     * elements change this summary too.
     */
    private InfoPointCustomMetricValue[] customMetricValues;

    public long getInfoPointGathererConfigId() {
        return infoPointGathererConfigId;
    }

    public void setInfoPointGathererConfigId(long infoPointGathererConfigId) {
        this.infoPointGathererConfigId = infoPointGathererConfigId;
    }

    public PerformanceStats getDefaultMetricsStats() {
        return defaultMetricsStats;
    }

    public void setDefaultMetricsStats(PerformanceStats defaultMetricsStats) {
        this.defaultMetricsStats = defaultMetricsStats;
    }

    public InfoPointCustomMetricValue[] getCustomMetricValues() {
        return customMetricValues;
    }

    public void setCustomMetricValues(InfoPointCustomMetricValue[] customMetricValues) {
        this.customMetricValues = customMetricValues;
    }

    /**
     * Arrays.toString prints the custom values element by element, and a null array prints as
     * "null" instead of throwing.
     */
    @Override
    public String toString() {
        return "Summary [infoPoint-id:" + infoPointGathererConfigId
            + ", default metrics stats:" + defaultMetricsStats
            + ", custom metrics:" + Arrays.toString(customMetricValues) + "]";
    }
}
