/*
 * Pairs an array of performance details with a free-form debug string as the result of one query.
 */
package com.fenvetra.ee.controller.api.dto;

/*
 * Results of querying the performance details metrics
 */
public class EUMPerformanceDetailsResults {
    private EUMPerformanceDetails[] eumPerformanceDetails;
    private String debugInfo;
    public EUMPerformanceDetailsResults() {
    }
    /**
     * Stores both references as given. The no-argument constructor instead leaves both null until
     * the setters run.
     */
    public EUMPerformanceDetailsResults(EUMPerformanceDetails[] eumPerformanceDetails, String debugInfo) {
        this.eumPerformanceDetails = eumPerformanceDetails;
        this.debugInfo = debugInfo;
    }

    public EUMPerformanceDetails[] getEumPerformanceDetails() {
        return eumPerformanceDetails;
    }

    public void setEumPerformanceDetails(EUMPerformanceDetails[] eumPerformanceDetails) {
        this.eumPerformanceDetails = eumPerformanceDetails;
    }


    public void setDebugInfo(String debugInfo) {
        this.debugInfo = debugInfo;
    }

    public String getDebugInfo() {
        return debugInfo;
    }
}
