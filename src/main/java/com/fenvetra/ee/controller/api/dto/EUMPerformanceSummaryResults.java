/*
 * Wraps an array of averaged EUM performance summaries with a debug string. It is built either
 * empty and then filled by the setters, or in one step by the two-argument constructor.
 */
package com.fenvetra.ee.controller.api.dto;

public class EUMPerformanceSummaryResults {
    private EUMPerformanceSummary[] eumPerformanceSummaries;
    private String debugInfo;
    public EUMPerformanceSummaryResults() {
    }
    /**
     * Keeps the caller's array reference, so later edits to that array are visible through this
     * result.
     */
    public EUMPerformanceSummaryResults(EUMPerformanceSummary[] eumPerformanceSummaries, String debugInfo) {
        this.eumPerformanceSummaries = eumPerformanceSummaries;
        this.debugInfo = debugInfo;
    }

    public EUMPerformanceSummary[] getEumPerformanceSummaries() {
        return eumPerformanceSummaries;
    }

    public void setEumPerformanceSummaries(EUMPerformanceSummary[] eumPerformanceSummaries) {
        this.eumPerformanceSummaries = eumPerformanceSummaries;
    }


    public void setDebugInfo(String debugInfo) {
        this.debugInfo = debugInfo;
    }

    public String getDebugInfo() {
        return debugInfo;
    }
}
