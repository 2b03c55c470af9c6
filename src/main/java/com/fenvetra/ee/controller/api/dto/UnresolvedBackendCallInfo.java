package com.fenvetra.ee.controller.api.dto;

/**
 * A backend call an agent detected but could not resolve to a tier: how to identify it (resolutionInfo) and further properties (metaInfo).
 */
public class UnresolvedBackendCallInfo extends APersistentObject {

    private static final long serialVersionUID = 1L;

    private String displayName;
    private NodeResolutionInfo resolutionInfo;
    private NameValuePair[] metaInfo;

    public UnresolvedBackendCallInfo() {
    }

    public UnresolvedBackendCallInfo(long id) {
        setId(id);
    }

    /** The id in the form {[UNRESOLVED][id]} that metrics/UnresolvedComponentUtil parses. */
    public String toUnresolvedString() {
        return "{[UNRESOLVED][" + getId() + "]}";
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public NodeResolutionInfo getResolutionInfo() {
        return resolutionInfo;
    }

    public void setResolutionInfo(NodeResolutionInfo resolutionInfo) {
        this.resolutionInfo = resolutionInfo;
    }

    public NameValuePair[] getMetaInfo() {
        return metaInfo;
    }

    public void setMetaInfo(NameValuePair[] metaInfo) {
        this.metaInfo = metaInfo;
    }
}
