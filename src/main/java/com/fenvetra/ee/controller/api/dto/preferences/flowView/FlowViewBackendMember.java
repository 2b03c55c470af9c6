package com.fenvetra.ee.controller.api.dto.preferences.flowView;

/**
 * Represents a backend member in the Flow Layout
 */
public class FlowViewBackendMember extends FlowViewMember
{
    /**
     * An unresolved backend info identifier.
     */
    private long unresolvedBackendInfoId;

    /**
     * Defaults to 0 when never set. Nothing here tells 0 apart from a real identifier.
     */
    public long getUnresolvedBackendInfoId()
    {
        return unresolvedBackendInfoId;
    }

    public void setUnresolvedBackendInfoId(long unresolvedBackendInfoId)
    {
        this.unresolvedBackendInfoId = unresolvedBackendInfoId;
    }
}
