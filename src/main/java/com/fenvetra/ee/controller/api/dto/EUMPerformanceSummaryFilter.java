/*
 * Carries query parameters for EUM performance summaries: an application id, a time range, metric
 * path prefixes and a debug switch, all set through plain setters.
 */
package com.fenvetra.ee.controller.api.dto;

public class EUMPerformanceSummaryFilter {
    /**
     * applicationId defaults to 0 and debug to false. timeRange and metricPathPrefixes stay null
     * until set, and the prefix array is kept by reference.
     */
    private long applicationId;
    private TimeRangeSpecifier timeRange;
    private String[] metricPathPrefixes;
    private boolean debug;

    public long getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(long applicationId) {
        this.applicationId = applicationId;
    }

    public TimeRangeSpecifier getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(TimeRangeSpecifier timeRange) {
        this.timeRange = timeRange;
    }

    public String[] getMetricPathPrefixes() {
        return metricPathPrefixes;
    }

    public void setMetricPathPrefixes(String[] metricPathPrefixes) {
        this.metricPathPrefixes = metricPathPrefixes;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
