/*
 * Event for agent lifecycle notices such as registration, enable or disable, and config or
 * node-property updates. The constructor passes any type string and object straight to the base
 * class, and getMessage renders that object as text.
 */
package com.fenvetra.ee.agent.debug.events;

public class AgentDebugAgentEvent extends AgentDebugEventBase {
    public static final String TYPE_AGENT_REGISTRATION = "agent_registraion_event";
    public static final String AGENT_REGISTRATION_SUCCESSFUL = "agent_registration_successful";
    public static final String AGENT_REGISTRATION_FAILURE= "agent_registration_failure";
    public static final String AGENT_REREGISTRATION_SUCCESSFUL= "agent_reRegistration_successful";
    public static final String AGENT_REREGISTRATION_FAILURE= "agent_reRegistration_failure";
    public static final String AGENT_ENABLED= "agent" + "_enabled";
    public static final String AGENT_DISABLED= "agent" + "_disabled";
    public static final String CONFIG_UPDATE = "config_update";
    public static final String NODE_PROPERTY_UPDATE = "node_property" + "_update";
    public static final String EVENT_SENT = "event_sent";

    public AgentDebugAgentEvent(String type, Object eventObject) {
        super(type, eventObject);
    }

    /**
     * Returns the event object's toString, or an empty string when the object is null, so callers
     * never get null back.
     */
    public String getMessage() {
        return getEventObject() != null ? getEventObject().toString() : "";
    }

}
