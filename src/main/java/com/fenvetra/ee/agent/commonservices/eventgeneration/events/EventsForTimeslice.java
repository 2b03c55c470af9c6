/*
 * Holds the application, BT and machine events gathered for one timeslice, labelled by that
 * timeslice's end time. The constructor starts all three lists empty, each setter replaces a whole
 * list, hasEventsToPublish reports whether anything is present, and toString prints a header line
 * followed by every event.
 */
package com.fenvetra.ee.agent.commonservices.eventgeneration.events;

import com.fenvetra.ee.agent.util.collection.AgentCollectionHelper;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.events.BTEventData;
import com.fenvetra.ee.events.MachineEventData;

import java.util.Date;
import java.util.List;

public class EventsForTimeslice
{
    private Date timesliceEndTimestamp;
    private List<AgentEventData> applicationEvents;
    private List<BTEventData> btEvents;
    private List<MachineEventData> machineEvents;

    public EventsForTimeslice(Date timesliceEndTimestamp)
    {
        this.timesliceEndTimestamp = timesliceEndTimestamp;
        // Starting with empty lists rather than null lets hasEventsToPublish and toString run
        // before any setter has been called.
        applicationEvents = AgentCollectionHelper.emptyList();
        btEvents = AgentCollectionHelper.emptyList();
        machineEvents = AgentCollectionHelper.emptyList();
    }

    public Date getTimesliceEndTimestamp()
    {
        return timesliceEndTimestamp;
    }

    public List<AgentEventData> getApplicationEvents()
    {
        return applicationEvents;
    }

    public void setApplicationEvents(List<AgentEventData> applicationEvents)
    {
        this.applicationEvents = applicationEvents;
    }

    public List<BTEventData> getBtEvents()
    {
        return btEvents;
    }

    public void setBtEvents(List<BTEventData> btEvents)
    {
        this.btEvents = btEvents;
    }

    public List<MachineEventData> getMachineEvents()
    {
        return machineEvents;
    }

    public void setMachineEvents(List<MachineEventData> machineEvents)
    {
        this.machineEvents = machineEvents;
    }

    public boolean hasEventsToPublish()
    {
        // True as soon as one list has an element; for example, sizes 0, 0 and 2 give true, and
        // only 0, 0 and 0 give false.
        return applicationEvents.size() > 0 || btEvents.size() > 0 || machineEvents.size() > 0;
    }

    @Override
    public String toString()
    {
        StringBuilder sb  = new StringBuilder();

        sb.append("Events in timeslice [" + timesliceEndTimestamp + "]").append("\n");

        for(AgentEventData ev : applicationEvents)
        {
            // No separator is added between events, so each event's own toString decides the
            // layout.
            sb.append(ev.toString());
        }

        // BT and machine events are iterated as AgentEventData, which compiles only because both
        // element types are assignable to it.
        for(AgentEventData ev : btEvents)
        {
            sb.append(ev.toString());
        }

        for(AgentEventData ev : machineEvents)
        {
            sb.append(ev.toString());
        }

        return sb.toString();
    }
}
