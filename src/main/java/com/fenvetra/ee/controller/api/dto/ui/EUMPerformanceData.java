/*
 * Carries the raw metric series for one end-user-monitoring identifier, one MetricData per
 * measure, grouped by the comments into top-level, ADS, backend, frontend and roll-up sets. Each
 * field is set on its own and starts null; nothing here computes or checks a value.
 * EUMPerformanceDataAveraged extends this class and reads every series through these getters to
 * build its per-measure values, so the series must be filled in before that step runs.
 */
package com.fenvetra.ee.controller.api.dto.ui;

import com.fenvetra.ee.controller.api.dto.MetricData;

public class EUMPerformanceData {
    // all top level averages
    private MetricData responseTimeData;
    /**
     * Each series stays null until its setter is called; a new measure added here also needs a
     * getter, a setter and, in EUMPerformanceDataAveraged, a matching field and conversion line.
     */
    private MetricData firstByteTimeData;
    private MetricData documentReadyTimeData;
    private MetricData pageSizeData;
    private MetricData pageReadyTimeData;
    private MetricData pageRenderTimeData;

    // ADS level averages
    private MetricData serverConnectionTimeData;
    private MetricData domainLookupTimeData;
    private MetricData sslHandshakeTimeData;

    // Backend level averages
    private MetricData responseAvailableTimeData;
    private MetricData pageDownloadTimeData;
    /**
     * Its getter and setter sit near the end of the class, not under the backend accessor heading.
     */
    private MetricData documentProcessingData;


    // Frontend level averages
    private MetricData redirectTimeData;

    // all custom roll up metrics
    private MetricData requestsPerMinuteData;
    /**
     * The roll-up series have their accessors after the frontend heading below, next to the
     * identifier's.
     */
    private MetricData frontEndTimeData;
    private MetricData errorsPerMinuteData;
    private MetricData ajaxRequestErrorData;

    /**
     * Links these series to the metric they describe; this class stores it by reference and never
     * reads it.
     */
    private EUMIdentifer identifier;

    /**
     * Defaults to false; only its own accessors touch it, so it changes nothing in how the series
     * are stored.
     */
    private boolean rolledUp;

    public boolean isRolledUp() {
        return rolledUp;
    }

    public void setRolledUp(boolean rolledUp) {
        this.rolledUp = rolledUp;
    }

    /*//////////////////// Below are the top level metrics //////// */
    public MetricData getResponseTimeData() {
        return responseTimeData;
    }

    /**
     * Setters replace the reference without copying, so the caller and this object share the same
     * MetricData.
     */
    public void setResponseTimeData(MetricData responseTimeData) {
        this.responseTimeData = responseTimeData;
    }

    public MetricData getFirstByteTimeData() {
        return firstByteTimeData;
    }

    public void setFirstByteTimeData(MetricData firstByteTimeData) {
        this.firstByteTimeData = firstByteTimeData;
    }

    public MetricData getDocumentReadyTimeData() {
        return documentReadyTimeData;
    }

    public void setDocumentReadyTimeData(MetricData documentReadyTimeData) {
        this.documentReadyTimeData = documentReadyTimeData;
    }

    public MetricData getPageSizeData() {
        return pageSizeData;
    }

    public void setPageSizeData(MetricData pageSizeData) {
        this.pageSizeData = pageSizeData;
    }

    public MetricData getPageReadyTimeData() {
        return pageReadyTimeData;
    }

    public void setPageReadyTimeData(MetricData pageReadyTimeData) {
        this.pageReadyTimeData = pageReadyTimeData;
    }


    /*//////////////////// Below are the ADS level metrics //////// */
    public MetricData getServerConnectionTimeData() {
        // The ADS section covers only these three series; pageRenderTimeData, declared with the
        // top-level fields, has its accessors at the end.
        return serverConnectionTimeData;
    }

    public void setServerConnectionTimeData(MetricData serverConnectionTimeData) {
        this.serverConnectionTimeData = serverConnectionTimeData;
    }

    public MetricData getDomainLookupTimeData() {
        return domainLookupTimeData;
    }

    public void setDomainLookupTimeData(MetricData domainLookupTimeData) {
        this.domainLookupTimeData = domainLookupTimeData;
    }

    public MetricData getSslHandshakeTimeData() {
        return sslHandshakeTimeData;
    }

    public void setSslHandshakeTimeData(MetricData sslHandshakeTimeData) {
        this.sslHandshakeTimeData = sslHandshakeTimeData;
    }


    /*//////////////////// Below are the Backend level metrics //////// */
    public MetricData getResponseAvailableTimeData() {
        return responseAvailableTimeData;
    }

    public void setResponseAvailableTimeData(MetricData responseAvailableTimeData) {
        this.responseAvailableTimeData = responseAvailableTimeData;
    }

    public MetricData getPageDownloadTimeData() {
        return pageDownloadTimeData;
    }

    public void setPageDownloadTimeData(MetricData pageDownloadTimeData) {
        this.pageDownloadTimeData = pageDownloadTimeData;
    }

    /*//////////////////// Below are the Frontend level metrics //////// */
    public MetricData getRedirectTimeData() {
        // Only redirectTimeData belongs to the frontend group; the accessors that follow are for
        // the identifier and the roll-up series.
        return redirectTimeData;
    }

    public void setRedirectTimeData(MetricData redirectTimeData) {
        this.redirectTimeData = redirectTimeData;
    }

    public EUMIdentifer getIdentifier() {
        return identifier;
    }

    public void setIdentifier(EUMIdentifer identifier) {
        this.identifier = identifier;
    }

    public MetricData getRequestsPerMinuteData() {
        return requestsPerMinuteData;
    }

    public void setRequestsPerMinuteData(MetricData requestsPerMinuteData) {
        this.requestsPerMinuteData = requestsPerMinuteData;
    }

    public MetricData getFrontEndTimeData() {
        return frontEndTimeData;
    }

    public void setFrontEndTimeData(MetricData frontEndTimeData) {
        this.frontEndTimeData = frontEndTimeData;
    }

    public MetricData getErrorsPerMinuteData() {
        return errorsPerMinuteData;
    }

    public void setErrorsPerMinuteData(MetricData errorsPerMinuteData) {
        this.errorsPerMinuteData = errorsPerMinuteData;
    }

    public MetricData getDocumentProcessingData() {
        return documentProcessingData;
    }

    public void setDocumentProcessingData(MetricData documentProcessingData) {
        this.documentProcessingData = documentProcessingData;
    }

    public MetricData getPageRenderTimeData() {
        return pageRenderTimeData;
    }

    public void setPageRenderTimeData(MetricData pageRenderTimeData) {
        this.pageRenderTimeData = pageRenderTimeData;
    }

    /**
     * The series name ends in ErrorData while the matching value in EUMPerformanceDataAveraged is
     * ajaxRequestErrors; setupAverageData pairs the two.
     */
    public MetricData getAjaxRequestErrorData() {
        return ajaxRequestErrorData;
    }

    public void setAjaxRequestErrorData(MetricData ajaxRequestErrorData) {
        this.ajaxRequestErrorData = ajaxRequestErrorData;
    }
}
