/*
 * Plain event with no behaviour of its own, passing the type and object straight to the base
 * class.
 */
package com.fenvetra.ee.agent.debug.events;

public class AgentDebugStartEvent extends AgentDebugEventBase {

    public AgentDebugStartEvent(String type, Object eventObject) {
        super(type, eventObject);
    }
}
