/*
 * Config request and response events whose event object is a mutable payload map, read and written
 * through typed helpers. Only the request and response types carry a payload; every payload
 * accessor checks the type first and throws IllegalArgumentException for other types. Node
 * properties are kept under the "NODE_PROPERTIES" key as a NodeProperties array of name/value
 * pairs. A lazily built name-to-index cache lets lookups and updates find a pair's slot without
 * scanning. Map-payload events are synchronous, while notification-payload events are not.
 */
package com.fenvetra.ee.agent.debug.events;

import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.rest.controller.request.BTConfigurations;
import com.fenvetra.ee.rest.controller.request.NodeProperties;
import com.fenvetra.ee.util.clock.ClockUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AgentDebugConfigEvent extends AgentDebugEventBase {
    /**
     * Set only by the constructors: true for map payloads and false for notification payloads.
     */
    private boolean sync;
    public static final int SYNC_TIME_WAIT_MILLIS = 5000;
    /**
     * Cache from node property name to its index in the pair array. It stays null until first use
     * and is built from the payload only once, so node properties must be changed through
     * setNodeProperty to keep the indexes in step.
     */
    private Map<String, Integer> nodePropertyNameToIndexMap = null;

    public static final String TYPE_AGENT_CONFIGURATION_RESPONSE = "agent_config_response";
    public static final String TYPE_AGENT_CONFIGURATION_REQUEST = "agent_config_request";
    public static final String CONFIGURATION_UPDATE = "agent_config_update";
    public static final String CONFIGURATION_UPDATE_SUCCESSFUL = CONFIGURATION_UPDATE +"_successful";
    public static final String CONFIGURATION_UPDATE_FAILURE = CONFIGURATION_UPDATE +"_failure";
    public static final String CONFIGURATION_UPDATE_APPLIED = "agent_config_applied";
    public static final String CONFIGURATION_UPDATE_APPLIED_SUCCESSFUL = "success";
    public static final String CONFIGURATION_UPDATE_APPLIED_FAILURE = "failure";
    public static final String CONFIGURATION_CORRELATION_ID = "agent_config_correlation_id";

    /**
     * A map payload marks the event synchronous. Later payload access casts it to HashMap, so the
     * map passed in must be a HashMap.
     */
    public AgentDebugConfigEvent(String type, Map<String, Object> payload) {
        super(type, payload);
        setSync(true);
    }

    /**
     * A notification payload is not a map. Unless the type is a request or response, the payload
     * helpers throw for this event.
     */
    public AgentDebugConfigEvent(String type, ConfigurationNotificationPayload value) {
        super(type, value);
        setSync(false);
    }

    private void setSync(boolean value) {
        this.sync = value;
    }

    @Override
    public boolean isSync() {
        return sync;
    }

    @Override
    public long getSyncWaitTimeMillis() {
        return SYNC_TIME_WAIT_MILLIS;
    }

	/**
	 * Writes -1 into each listed timestamp key and raises the full-update flag. Existing values
	 * under those keys are overwritten.
	 */
	public void setFullConfigUpdateRequest() {
		setConfigProperty("account-profile-timestamp", new java.lang.Long(-1));
		setConfigProperty("app-agent-operation-info-timestamp", new java.lang.Long(-1));
		setConfigProperty("application-configuration-timestamp", new java.lang.Long(-1));
		setConfigProperty("background-transactions-timestamp", new java.lang.Long(-1));
		setConfigProperty("bt-config-non-originating-timestamp", new java.lang.Long(-1));
        setConfigProperty("bt-config-timestamp", new java.lang.Long(-1));
		setConfigProperty("cache-configuration-info-timestamp", new java.lang.Long(-1));
		setConfigProperty("custom-exit-point-definition-timestamp", new java.lang.Long(-1));
		setConfigProperty("data-gatherer-config-timestamp", new java.lang.Long(-1));
		setConfigProperty("info-point-gatherer-config-timestamp", new java.lang.Long(-1));
		setConfigProperty("ip-config-time-stamp", new java.lang.Long(-1));
		setConfigProperty("jmx-config-time-stamp", new java.lang.Long(-1));
		setConfigProperty("memory-configuration-info-timestamp", new java.lang.Long(-1));
		setConfigProperty("transaction-config-time-stamp", new java.lang.Long(-1));
		setConfigProperty("full-config-update-requested", Boolean.TRUE);
	}

    public void setFlushAgent() {
        setConfigProperty("flush-agent-state", Boolean.TRUE);
    }
    
    /**
     * Stored as a node property rather than a config key, and as the string "true" or "false", not
     * a Boolean.
     */
    public void setDisableAgent(boolean value){
    	setNodeProperty("disable-agent", Boolean.toString(value));
    }

    public void setReregisterAgent(boolean value) {
        setConfigProperty("app-agent-reregistration", Boolean.toString(value));
    }

    public BTConfigurations getBTConfigurations() {
        return (BTConfigurations)getConfigProperty("bt-sla-configuration");
    }

    /**
     * A null value is ignored, so it cannot clear an existing entry.
     */
    public void setBTConfiguration(BTConfigurations btSLAConfig) {
        if(btSLAConfig == null) {
            return;
        }
        setConfigProperty("bt-sla-configuration", btSLAConfig);
    }

    public String getMatchPointConfigurations() {
        return (String)getConfigProperty("transaction-monitoring-service");
    }

    /**
     * A null XML string is ignored, leaving any earlier value in place.
     */
    public void setMatchPointConfigurations(String matchPointXml) {
        if (matchPointXml == null)
            return;

        setConfigProperty("transaction-monitoring-service", matchPointXml);
    }

    /**
     * Returns null when the name is not in the index cache, which includes the case where no node
     * properties exist yet. Otherwise it reads the pair at the cached index.
     */
    public String getNodeProperty(String nodeKey) {
        assertAgentConfigEvent();
        if(!getNodePropertyNameToIndexMap().containsKey(nodeKey)) {
            return null;
        }
        int index = getNodePropertyNameToIndexMap().get(nodeKey);
        NodeProperties nodeProperties = getNodeProperties();
        NameValuePair[] nameValuePairs = nodeProperties.getNameValuePairs();
        return nameValuePairs[index].getValue();
    }

    /**
     * Adds or replaces a node property and returns the previous value, or null if the name was
     * new. It creates the NodeProperties holder on first use. For example, with pairs [a, b],
     * setting "c" copies them into a length-3 array, puts c at index 2 and caches c→2. Setting "a"
     * afterwards replaces slot 0 in place and returns a's old value.
     */
    public String setNodeProperty(String nodeKey, String nodeValue) {
        assertAgentConfigEvent();
        NameValuePair toUpdate = new NameValuePair();
        toUpdate.setName(nodeKey);
        toUpdate.setValue(nodeValue);
        NodeProperties nodeProperties = getNodePropertiesIfNonNull();
        NameValuePair[] nameValuePairs = nodeProperties.getNameValuePairs();
        String result = null;

        // For an existing name, the pair object in the slot is swapped out rather than edited, so
        // the array length and every cached index stay the same.
        if(getNodePropertyNameToIndexMap().containsKey(nodeKey)) {
            int index = getNodePropertyNameToIndexMap().get(nodeKey);
            result = nameValuePairs[index].getValue();
            nameValuePairs[index] = toUpdate;
        }
        else {
            NameValuePair[] newNameValuePairs;
            // If the holder has no array yet, a single-slot array is made, and the new pair lands
            // at index 0.
            if (nameValuePairs == null) {
                newNameValuePairs = new NameValuePair[1];
            }
            else {
                newNameValuePairs = copyOfNameValuePairArray(nameValuePairs);
            }
            newNameValuePairs[newNameValuePairs.length -1] = toUpdate;

            // The grown array replaces the old one in the holder, and the cache records the last
            // index for the name.
            nodeProperties.setNameValuePairs(newNameValuePairs);
            getNodePropertyNameToIndexMap().put(nodeKey, newNameValuePairs.length -1);
        }
        return result;
    }

    /**
     * Returns a copy one slot longer than the input, with the extra last slot left null for the
     * caller to fill.
     */
    private static NameValuePair[] copyOfNameValuePairArray(NameValuePair[] toCopy) {
        NameValuePair[] result = new NameValuePair[toCopy.length + 1];
        for (int i = 0; i < toCopy.length; i++) {
            result[i] = toCopy[i];
        }
        return result;
    }


    public Object getConfigProperty(String configKey) {
        assertAgentConfigEvent();
        return getPayload().get(configKey);
    }

    public Object setConfigProperty(String configKey, Object configValue) {
        assertAgentConfigEvent();
        return getPayload().put(configKey, configValue);
    }

    /**
     * Throws IllegalArgumentException for non-payload types. For payload types it casts the event
     * object, which must then be a HashMap.
     */
    public HashMap<String, Object> getPayload() {
        if(hasPayload()) {
            return (HashMap<String, Object>)getEventObject();
        }
        throw new IllegalArgumentException("no payload in config event type " + getEventType());
    }

    /**
     * Makes the same check that assertAgentConfigEvent enforces, but returns the answer instead of
     * throwing.
     */
    public boolean hasPayload() {
        return getEventType().equals(TYPE_AGENT_CONFIGURATION_RESPONSE) || getEventType().equals(TYPE_AGENT_CONFIGURATION_REQUEST);
    }

    @Override
    public String toString() {
        return "AgentDebugConfigEvent{" +
                "sync=" + sync +
                ", eventType=" + getEventType() +
                ", eventObject=" + getEventObject() +
                '}';
    }

    private void assertAgentConfigEvent() {
        if(!(getEventType().equals(TYPE_AGENT_CONFIGURATION_RESPONSE) || getEventType().equals(TYPE_AGENT_CONFIGURATION_REQUEST))) {
            throw new IllegalArgumentException("no payload in config event type " + getEventType());
        }
    }

    /**
     * Creates the holder and stores it in the payload, stamped with the current time, if none
     * exists yet. This lets setNodeProperty always write into a holder that the payload already
     * holds.
     */
    private NodeProperties getNodePropertiesIfNonNull() {
        Map<String, Object> payload = getPayload();
        NodeProperties result;
        NodeProperties nodeProperties = (NodeProperties)payload.get("NODE_PROPERTIES");
        if(nodeProperties == null) {
            result = new NodeProperties();
            result.setTimestamp(ClockUtils.getCurrentTime());
            payload.put("NODE_PROPERTIES", result);
        }
        else {
            result = nodeProperties;
        }
        return result;
    }

    /**
     * Unlike the creating variant above, this may return null when the payload has no node
     * properties.
     */
    private NodeProperties getNodeProperties() {
        Map<String, Object> payload = getPayload();
        NodeProperties nodeProperties = (NodeProperties)payload.get("NODE_PROPERTIES");
        return nodeProperties;
    }

    /**
     * Builds the cache on first call from the pairs in the payload. If a name appears twice, the
     * later index wins because put overwrites. When there are no pairs, the cache starts empty and
     * is then filled by setNodeProperty.
     */
    private Map<String, Integer> getNodePropertyNameToIndexMap() {
        if(nodePropertyNameToIndexMap == null) {
            nodePropertyNameToIndexMap = new LinkedHashMap<String, Integer>();
            NodeProperties nodeProperties = (NodeProperties)getPayload().get("NODE_PROPERTIES");
            if(nodeProperties != null && nodeProperties.getNameValuePairs() != null) {
                NameValuePair[] nameValuePairs = nodeProperties.getNameValuePairs();
                for(int i=0; i< nameValuePairs.length; i++) {
                    nodePropertyNameToIndexMap.put(nameValuePairs[i].getName(), i);
                }
            }

        }
        return nodePropertyNameToIndexMap;
    }
}
