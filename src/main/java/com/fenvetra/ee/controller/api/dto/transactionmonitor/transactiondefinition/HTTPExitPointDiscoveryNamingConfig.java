/*
 * Holds mutable settings for building HTTP exit point names from parts of the call. Boolean
 * switches choose whether the host, port, URI and query string take part. The URI is narrowed
 * further by a segment type string and by first-N, last-N and explicit segment-number settings,
 * and the query string by a list of parameter names. Four StringMatch fields hold a match
 * condition for each part. The class only carries data and applies none of these settings itself.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

public class HTTPExitPointDiscoveryNamingConfig {

    private boolean host;

    private boolean port;

    private boolean uri;

    /**
     * A free-form string: nothing here checks it against the segment settings below or picks which
     * of them applies.
     */
    private String uriSegmentType;

    /**
     * Defaults to zero, as the last-N count does, so a count that was never set looks the same as
     * an explicit zero.
     */
    private int uriFirstNSegments;

    private int uriLastNSegments;

    /**
     * Stored and returned as the same array reference, so later changes the caller makes to the
     * array show through.
     */
    private int[] uriSegmentNumbers;

    private boolean queryString;

    /**
     * Like the segment numbers, the array is kept by reference rather than copied.
     */
    private String[] queryParameterNames;

    private StringMatch hostMatch;

    private StringMatch portMatch;

    private StringMatch uriMatch;

    private StringMatch uriParamterMatch;

    public boolean isHost() {
        return host;
    }

    public void setHost(boolean host) {
        this.host = host;
    }

    public boolean isPort() {
        return port;
    }

    public void setPort(boolean port) {
        this.port = port;
    }

    public boolean isUri() {
        return uri;
    }

    public void setUri(boolean uri) {
        this.uri = uri;
    }

    public String getUriSegmentType() {
        return uriSegmentType;
    }

    public void setUriSegmentType(String uriSegmentType) {
        this.uriSegmentType = uriSegmentType;
    }

    public int getUriFirstNSegments() {
        return uriFirstNSegments;
    }

    public void setUriFirstNSegments(int uriFirstNSegments) {
        this.uriFirstNSegments = uriFirstNSegments;
    }

    public int getUriLastNSegments() {
        return uriLastNSegments;
    }

    public void setUriLastNSegments(int uriLastNSegments) {
        this.uriLastNSegments = uriLastNSegments;
    }

    public int[] getUriSegmentNumbers() {
        return uriSegmentNumbers;
    }

    public void setUriSegmentNumbers(int[] uriSegmentNumbers) {
        this.uriSegmentNumbers = uriSegmentNumbers;
    }

    public boolean isQueryString() {
        return queryString;
    }

    public void setQueryString(boolean queryString) {
        this.queryString = queryString;
    }

    public String[] getQueryParameterNames() {
        return queryParameterNames;
    }

    public void setQueryParameterNames(String[] queryParameterNames) {
        this.queryParameterNames = queryParameterNames;
    }

    public StringMatch getHostMatch() {
        return hostMatch;
    }

    public void setHostMatch(StringMatch hostMatch) {
        this.hostMatch = hostMatch;
    }

    public StringMatch getPortMatch() {
        return portMatch;
    }

    public void setPortMatch(StringMatch portMatch) {
        this.portMatch = portMatch;
    }

    public StringMatch getUriMatch() {
        return uriMatch;
    }

    public void setUriMatch(StringMatch uriMatch) {
        this.uriMatch = uriMatch;
    }

    public StringMatch getUriParamterMatch() {
        return uriParamterMatch;
    }

    public void setUriParamterMatch(StringMatch uriParamterMatch) {
        this.uriParamterMatch = uriParamterMatch;
    }
}
