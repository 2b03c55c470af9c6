/*
 * Common state for every agent debug event. The constructor records the type and object, assigns a
 * serial id from a static counter and stamps the creation time. Events are asynchronous with a
 * zero wait by default, and subclasses override those two methods. Storing a response wakes any
 * thread waiting on this event's monitor. Attributes live in a transient map created on first
 * write.
 */
package com.fenvetra.ee.agent.debug.events;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.util.clock.ClockUtils;
import com.fenvetra.ee.util.javaspecific.collections.ADConcurrentHashMap;

public class AgentDebugEventBase  implements AgentDebugEvent, SingularitySerializable{
    /**
     * Shared by events of every subclass. Each constructor pre-increments it, so the first event
     * gets id 1.
     */
    private static int SERIAL_ID = 0;

    private String eventType;
    private Object eventObject;
    protected String tierName , appName, nodeName;
    protected String tierId , appId, nodeId;
    protected AgentDebugEvent response;
    private int serialId = 0;
    private long timestamp;

    protected AgentDebugEventBase(String type, Object eventObject) {
        this.eventObject = eventObject;
        eventType = type;
        serialId = ++SERIAL_ID;
        this.timestamp = ClockUtils.getCurrentTime();
    }

    public String getEventType() {
        return eventType;
    }

    public Object getEventObject() {
        return eventObject;
    }

    public void setEventObject(Object eventObject) {
        this.eventObject = eventObject;
    }

    /**
     * Default for events that are not synchronous. The config event overrides both this method and
     * the wait time.
     */
    public boolean isSync() {
        return false;
    }
    
    public long getSyncWaitTimeMillis() {
        return 0;
    }
    
    /**
     * The response is stored before the helper calls notifyAll under this object's lock, so a
     * woken waiter sees the new value through getResponse.
     */
    public void setResponse(AgentDebugEvent response) {
        this.response = response;
        AgentDebugEventBaseHelper.notifyAll(this);
    }

    public AgentDebugEvent getResponse() {
        return response;
    }

    public String getTierName() {
        return tierName;
    }

    public String getAppName() {
        return appName;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getTierId() {
        return tierId;
    }

    public String getAppId() {
        return appId;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setTierName(String tierName) {
        this.tierName = tierName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public void setTierId(String tierId) {
        this.tierId = tierId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public int getSerialId() {
        return serialId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Transient, so it is not serialized and is null again after deserialization, in which case
     * getAttribute returns null. It is created lazily on the first setAttribute call.
     */
    transient ADConcurrentHashMap<String, Object> attributes = null;

    public Object getAttribute(String key) {
        return attributes !=null ? attributes.get(key) : null;
    }

    public void setAttribute(String key, Object o) {
        if (attributes == null) {
            attributes = new ADConcurrentHashMap<String, Object>();
        }
        attributes.put(key, o);
    }
}
