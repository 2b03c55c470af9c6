package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.NodeResolutionInfo;

import java.util.Map;

/**
 * Backends the controller registered for an agent's unresolved calls: call id -> how to resolve it, as of timestamp.
 */
public class UnresolvedBackendCallsInfo
{
    private long timestamp;
    private Map<Long, NodeResolutionInfo> unresolvedCallIdVsResolutionInfo;

    public long getTimestamp()
    {
        return timestamp;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public Map<Long, NodeResolutionInfo> getUnresolvedCallIdVsResolutionInfo()
    {
        return unresolvedCallIdVsResolutionInfo;
    }

    public void setUnresolvedCallIdVsResolutionInfo(Map<Long, NodeResolutionInfo> unresolvedCallIdVsResolutionInfo)
    {
        this.unresolvedCallIdVsResolutionInfo = unresolvedCallIdVsResolutionInfo;
    }
}
