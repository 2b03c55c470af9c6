/*
 * Extends the raw series holder with one PerformanceValue per series, derived by setupAverageData.
 * The object thus carries both forms: the inherited MetricData fields and the derived values,
 * which stay null until setupAverageData runs. The expected order is to fill the inherited series
 * through their setters, then call setupAverageData, then read the values through the getters
 * here; changing a series later does not update its value until the method is called again.
 */
package com.fenvetra.ee.controller.api.dto.ui;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.PerformanceValue;

public class EUMPerformanceDataAveraged extends EUMPerformanceData {
    /**
     * Each value mirrors the inherited series of the same name without the Data suffix, except
     * documentProcessingTime, which comes from documentProcessingData, and ajaxRequestErrors,
     * which comes from ajaxRequestErrorData.
     */
    private PerformanceValue responseTime;
    private PerformanceValue firstByteTime;
    private PerformanceValue documentReadyTime;
    private PerformanceValue pageSize;
    private PerformanceValue pageReadyTime;
    private PerformanceValue pageRenderTime;

    private PerformanceValue serverConnectionTime;
    private PerformanceValue domainLookupTime;
    private PerformanceValue sslHandshakeTime;

    private PerformanceValue responseAvailableTime;
    private PerformanceValue pageDownloadTime;
    private PerformanceValue documentProcessingTime;

    /**
     * Seventeen values in all, one for each inherited series; a new series needs a field here and
     * a line in setupAverageData or its value is never filled.
     */
    private PerformanceValue redirectTime;
    private PerformanceValue requestsPerMinute;
    private PerformanceValue frontEndTime;
    private PerformanceValue errorsPerMinute;
    private PerformanceValue ajaxRequestErrors;

    /**
     * Passes each of the seventeen inherited series through
     * PerformanceValue.getPerformanceValueForFirstTimeslice and stores the result in the matching
     * field, overwriting whatever was there. Each line reads only its own series and writes only
     * its own field, so the order of the lines doesn't change any result; a series left unset is
     * passed in as null, and what comes back for it is decided by that helper.
     */
    public void setupAverageData() {
        setResponseTime(PerformanceValue.getPerformanceValueForFirstTimeslice(getResponseTimeData()));
        setFirstByteTime(PerformanceValue.getPerformanceValueForFirstTimeslice(getFirstByteTimeData()));
        setDocumentReadyTime(PerformanceValue.getPerformanceValueForFirstTimeslice(getDocumentReadyTimeData()));
        setPageSize(PerformanceValue.getPerformanceValueForFirstTimeslice(getPageSizeData()));
        setPageReadyTime(PerformanceValue.getPerformanceValueForFirstTimeslice(getPageReadyTimeData()));
        setPageRenderTime(PerformanceValue.getPerformanceValueForFirstTimeslice(getPageRenderTimeData()));

        // Only the server connection, domain lookup and SSL handshake series are converted here;
        // documentProcessingData, declared with the backend group, is converted at the end of the
        // method.
        setServerConnectionTime(PerformanceValue.getPerformanceValueForFirstTimeslice(getServerConnectionTimeData()));
        setDomainLookupTime(PerformanceValue.getPerformanceValueForFirstTimeslice(getDomainLookupTimeData()));
        setSslHandshakeTime(PerformanceValue.getPerformanceValueForFirstTimeslice(getSslHandshakeTimeData()));

        setResponseAvailableTime(PerformanceValue.getPerformanceValueForFirstTimeslice(getResponseAvailableTimeData()));
        setPageDownloadTime(PerformanceValue.getPerformanceValueForFirstTimeslice(getPageDownloadTimeData()));

        setRedirectTime(PerformanceValue.getPerformanceValueForFirstTimeslice(getRedirectTimeData()));

        // Roll-up series are converted the same way as the measured ones; nothing here treats them
        // differently.
        setRequestsPerMinute(PerformanceValue.getPerformanceValueForFirstTimeslice(getRequestsPerMinuteData()));
        setFrontEndTime(PerformanceValue.getPerformanceValueForFirstTimeslice(getFrontEndTimeData()));
        setErrorsPerMinute(PerformanceValue.getPerformanceValueForFirstTimeslice(getErrorsPerMinuteData()));
        setAjaxRequestErrors(PerformanceValue.getPerformanceValueForFirstTimeslice(getAjaxRequestErrorData()));

    // Placed after the roll-up lines but uses nothing they set, so moving it changes no result.
    setDocumentProcessingTime(PerformanceValue.getPerformanceValueForFirstTimeslice(getDocumentProcessingData()));

    }

    public PerformanceValue getResponseTime() {
        return responseTime;
    }

    /**
     * The setters are public, so a caller may replace a derived value directly; the next
     * setupAverageData call overwrites it again.
     */
    public void setResponseTime(PerformanceValue time) {
        this.responseTime = time;
    }

    public PerformanceValue getFirstByteTime() {
        return firstByteTime;
    }

    public void setFirstByteTime(PerformanceValue firstByteTime) {
        this.firstByteTime = firstByteTime;
    }

    public PerformanceValue getDocumentReadyTime() {
        return documentReadyTime;
    }

    public void setDocumentReadyTime(PerformanceValue documentReadyTime) {
        this.documentReadyTime = documentReadyTime;
    }

    public PerformanceValue getPageSize() {
        return pageSize;
    }

    public void setPageSize(PerformanceValue pageSize) {
        this.pageSize = pageSize;
    }

    public PerformanceValue getPageReadyTime() {
        return pageReadyTime;
    }

    public void setPageReadyTime(PerformanceValue pageReadyTime) {
        this.pageReadyTime = pageReadyTime;
    }

    public PerformanceValue getServerConnectionTime() {
        return serverConnectionTime;
    }

    public void setServerConnectionTime(PerformanceValue serverConnectionTime) {
        this.serverConnectionTime = serverConnectionTime;
    }

    public PerformanceValue getDomainLookupTime() {
        return domainLookupTime;
    }

    public void setDomainLookupTime(PerformanceValue domainLookupTime) {
        this.domainLookupTime = domainLookupTime;
    }

    public PerformanceValue getSslHandshakeTime() {
        return sslHandshakeTime;
    }

    public void setSslHandshakeTime(PerformanceValue sslHandshakeTime) {
        this.sslHandshakeTime = sslHandshakeTime;
    }

    public PerformanceValue getResponseAvailableTime() {
        return responseAvailableTime;
    }

    public void setResponseAvailableTime(PerformanceValue responseAvailableTime) {
        this.responseAvailableTime = responseAvailableTime;
    }

    public PerformanceValue getPageDownloadTime() {
        return pageDownloadTime;
    }

    public void setPageDownloadTime(PerformanceValue pageDownloadTime) {
        this.pageDownloadTime = pageDownloadTime;
    }

    public PerformanceValue getRedirectTime() {
        return redirectTime;
    }

    public void setRedirectTime(PerformanceValue redirectTime) {
        this.redirectTime = redirectTime;
    }

    public PerformanceValue getRequestsPerMinute() {
        return requestsPerMinute;
    }

    public void setRequestsPerMinute(PerformanceValue requestsPerMinute) {
        this.requestsPerMinute = requestsPerMinute;
    }

    public PerformanceValue getFrontEndTime() {
        return frontEndTime;
    }

    public void setFrontEndTime(PerformanceValue frontEndTime) {
        this.frontEndTime = frontEndTime;
    }

    public PerformanceValue getErrorsPerMinute() {
        return errorsPerMinute;
    }

    public void setErrorsPerMinute(PerformanceValue errorsPerMinute) {
        this.errorsPerMinute = errorsPerMinute;
    }

    public PerformanceValue getDocumentProcessingTime() {
        return documentProcessingTime;
    }

    public void setDocumentProcessingTime(PerformanceValue documentProcessingTime) {
        this.documentProcessingTime = documentProcessingTime;
    }

    public PerformanceValue getPageRenderTime() {
        return pageRenderTime;
    }

    public void setPageRenderTime(PerformanceValue pageRenderTime) {
        this.pageRenderTime = pageRenderTime;
    }

    /**
     * Like every getter here, returns null until setupAverageData has run or the value was set
     * directly.
     */
    public PerformanceValue getAjaxRequestErrors() {
        return ajaxRequestErrors;
    }

    public void setAjaxRequestErrors(PerformanceValue ajaxRequestErrors) {
        this.ajaxRequestErrors = ajaxRequestErrors;
    }
}
