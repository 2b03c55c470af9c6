/*
 * Declares an event data request for the controller. Events are added as a list and read back as a
 * list. Each method picks its own AgentEventData subtype T at the call site, so the compiler does
 * not tie the type used for addEvents to the one used for getEvents.
 */
package com.fenvetra.ee.rest.controller.request.spi.controller;

import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.rest.controller.request.spi.IEventDataRequest;

import java.util.List;

public interface IEventControllerDataRequest extends IEventDataRequest, IAgentControllerRequest {

    String EVENTS_SUFFIX = "events";

    <T extends AgentEventData> void addEvents(final List<T> eventList);

    <T extends AgentEventData> List<T> getEvents();

    /**
     * The machine is returned as a long, while IControllerRequest.getMachineId returns a String.
     */
    long getMachine();
}
