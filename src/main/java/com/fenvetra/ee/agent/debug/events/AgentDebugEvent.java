/*
 * Contract for agent debug events. Each event has a type string and payload object, a sync flag
 * with a wait time, a response slot, app, tier and node identity, a serial id and timestamp, and a
 * free-form attribute store.
 */
package com.fenvetra.ee.agent.debug.events;

import java.io.Serializable;

public interface AgentDebugEvent extends Serializable {
    public String getEventType();
    public Object getEventObject();

    /**
     * Implementations report whether handling is synchronous and, in the next method, how long to
     * wait in milliseconds.
     */
    public boolean isSync();
    public long getSyncWaitTimeMillis();
    public void setResponse(AgentDebugEvent adef);
    public AgentDebugEvent getResponse();

    public void setAppName(String appName);
    public void setTierName(String tierName);
    public void setNodeName(String nodeName);
    public void setAppId(String appId);
    public void setTierId(String tierId);
    public void setNodeId(String nodeId);

    public String getAppName();
    public String getTierName();
    public String getNodeName();
    public String getAppId();
    public String getTierId();
    public String getNodeId();
    public int getSerialId();
    public long getTimestamp();

    public Object getAttribute(String varname);
    public void setAttribute(String varname, Object o);

}
