/*
 * Holds the details of one end-user-monitoring snapshot for display: where the request came from,
 * what page and browser it concerned, the identifiers that tie it to other requests, five timings,
 * an event summary and an optional detail object. All fields are independent; every setter just
 * stores its argument, and no method parses, converts or checks a value.
 */
package com.fenvetra.ee.controller.api.dto.ui;

import com.fenvetra.ee.controller.api.dto.EventSummary;

public class EUMSnapshotData {
    /**
     * Text fields default to null, so a reader must allow for any of them being unset.
     */
    private String geoCity;
    /**
     * The field and its accessors are spelled geoContry; since the bean property name comes from
     * the accessor, renaming it changes the name any name-based mapping uses.
     */
    private String geoContry;
    private String geoRegion;
    /**
     * Stored as text; nothing here checks that it is a well-formed address.
     */
    private String ip;
    private String pageName;
    private String pageType;
    /**
     * Held as one string; this class doesn't split it or turn it into metric objects, unlike
     * metricData below.
     */
    private String metrics;
    private String browser;
    private String browserVersion;
    private String device;
    private String deviceOS;
    /**
     * Likewise kept as an unparsed string.
     */
    private String btData;
    private String ajaxErrorCode;
    private String pageError;
    private String pageTitle;
    private String pageUrl;
    private String pageReferrer;
    private String pageRedirects;
    private String userData;
    /**
     * These identifiers are kept as given; otherClientRequestGuids is a single string, so any list
     * it holds stays in whatever format the caller used.
     */
    private String clientRequestGuid;
    private String otherClientRequestGuids;
    private String basePageGuid;
    private String parentGuid;
    /**
     * The timings are primitive long and start at 0, so an unset timing reads as 0 and can't be
     * told apart from a measured zero.
     */
    private long endUserTime;
    private long firstByteTime;
    private long frontEndTime;
    private long documentReadyTime;
    private long pageRenderTime;

    /**
     * Stored by reference and null until set.
     */
    private EventSummary eventSummary;

    // EUM Snapshot Detail Data, may be null
    private Object metricData;

    public String getGeoCity() {
        return geoCity;
    }

    public void setGeoCity(String geoCity) {
        this.geoCity = geoCity;
    }

    public String getGeoContry() {
        return geoContry;
    }

    public void setGeoContry(String geoContry) {
        this.geoContry = geoContry;
    }

    public String getGeoRegion() {
        return geoRegion;
    }

    public void setGeoRegion(String geoRegion) {
        this.geoRegion = geoRegion;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getMetrics() {
        return metrics;
    }

    public void setMetrics(String metrics) {
        this.metrics = metrics;
    }

    public String getBrowser() {
        return browser;
    }

    public void setBrowser(String browser) {
        this.browser = browser;
    }

    public String getBrowserVersion() {
        return browserVersion;
    }

    public void setBrowserVersion(String browserVersion) {
        this.browserVersion = browserVersion;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getDeviceOS() {
        return deviceOS;
    }

    public void setDeviceOS(String deviceOS) {
        this.deviceOS = deviceOS;
    }

    public String getBtData() {
        return btData;
    }

    public void setBtData(String btData) {
        this.btData = btData;
    }

    public String getAjaxErrorCode() {
        return ajaxErrorCode;
    }

    public void setAjaxErrorCode(String ajaxErrorCode) {
        this.ajaxErrorCode = ajaxErrorCode;
    }

    public String getPageError() {
        return pageError;
    }

    public void setPageError(String pageError) {
        this.pageError = pageError;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getPageReferrer() {
        return pageReferrer;
    }

    public void setPageReferrer(String pageReferrer) {
        this.pageReferrer = pageReferrer;
    }

    public String getPageRedirects() {
        return pageRedirects;
    }

    public void setPageRedirects(String pageRedirects) {
        this.pageRedirects = pageRedirects;
    }

    public String getUserData() {
        return userData;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }

    public String getClientRequestGuid() {
        return clientRequestGuid;
    }

    public void setClientRequestGuid(String clientRequestGuid) {
        this.clientRequestGuid = clientRequestGuid;
    }

    public String getOtherClientRequestGuids() {
        return otherClientRequestGuids;
    }

    public void setOtherClientRequestGuids(String otherClientRequestGuids) {
        this.otherClientRequestGuids = otherClientRequestGuids;
    }

    public String getBasePageGuid() {
        return basePageGuid;
    }

    public void setBasePageGuid(String basePageGuid) {
        this.basePageGuid = basePageGuid;
    }

    public String getParentGuid() {
        return parentGuid;
    }

    public void setParentGuid(String parentGuid) {
        this.parentGuid = parentGuid;
    }

    public long getEndUserTime() {
        return endUserTime;
    }

    public void setEndUserTime(long endUserTime) {
        this.endUserTime = endUserTime;
    }

    /**
     * The timing getters return the stored number with no unit conversion, so a reader must know
     * the unit the producer used.
     */
    public long getFirstByteTime() {
        return firstByteTime;
    }

    public void setFirstByteTime(long firstByteTime) {
        this.firstByteTime = firstByteTime;
    }

    public long getFrontEndTime() {
        return frontEndTime;
    }

    public void setFrontEndTime(long fontEndTime) {
        this.frontEndTime = fontEndTime;
    }

    public long getDocumentReadyTime() {
        return documentReadyTime;
    }

    public void setDocumentReadyTime(long documentReadyTime) {
        this.documentReadyTime = documentReadyTime;
    }

    public long getPageRenderTime() {
        return pageRenderTime;
    }

    public void setPageRenderTime(long pageRenderTime) {
        this.pageRenderTime = pageRenderTime;
    }

    public EventSummary getEventSummary() {
        return eventSummary;
    }

    public void setEventSummary(EventSummary eventSummary) {
        this.eventSummary = eventSummary;
    }

    /**
     * Returns an Object, so callers must cast to the type they expect, and a wrong cast fails only
     * at run time with ClassCastException.
     */
    public Object getMetricData() {
        return metricData;
    }

    /**
     * Accepts any object, including null, without checking its type.
     */
    public void setMetricData(Object metricData) {
        this.metricData = metricData;
    }

}
