/*
 * Contract for the agent's event collector: register the subscriber that receives timeslices,
 * block or resume generation, adjust the total and per-BT caps, ask whether they are exceeded, and
 * add application, BT or machine events with or without cap checks.
 */
package com.fenvetra.ee.agent.commonservices.eventgeneration;

import com.fenvetra.ee.agent.commonservices.eventgeneration.events.IEventSubscriber;
import com.fenvetra.ee.agent.commonservices.eventgeneration.events.InternalEventGenerator;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.events.BTEventData;
import com.fenvetra.ee.events.MachineEventData;

public interface IEventGenerationService {
    void setEventSubscriber(IEventSubscriber eventSubscriber);

    void hotDisable();

    void hotEnable();

    void setMaxEventSize(int size);

    void setMaxBTEventSize(int size);

    boolean isEventQueueLimitReached();

    boolean isBTEventQueueLimitReached(long btID);

    InternalEventGenerator getInternalEventGenerator();

    void addApplicationEventIgnoreLimits(AgentEventData agentEventData);

    void addApplicationEvent(AgentEventData agentEventData);

    void addBTEventIgnoreLimits(long btID, BTEventData btEvent);

    void addBTEvent(long btID, BTEventData btEvent);


    void addMachineEvent(MachineEventData machineEventData);

    /**
     * Raises the internal notification that the event cap was reached.
     */
    void throwEventCapReachedEvent();
}
