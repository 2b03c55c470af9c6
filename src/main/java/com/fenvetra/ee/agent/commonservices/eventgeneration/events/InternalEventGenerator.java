/*
 * Raises WARN-severity agent events through the injected event generation service, either through
 * its normal path or through the path that ignores limits. For the capped kind, a concurrent map
 * remembers when each key last fired. throwCappedInternalEvent does not check the interval itself,
 * so the 30-minute cap holds only if callers ask lastEventTimedOut first.
 */
package com.fenvetra.ee.agent.commonservices.eventgeneration.events;

import com.fenvetra.ee.agent.commonservices.eventgeneration.IEventGenerationService;
import com.fenvetra.ee.agent.util.javalang.ADLong;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.util.clock.ClockUtils;
import com.fenvetra.ee.util.javaspecific.collections.ADConcurrentHashMap;

import java.util.Map;

public class InternalEventGenerator
{
    // 30 minutes
    private static final int INTERVAL_BETWEEN_SUCCESSIVE_EVENTS_MILLIS = 30 * 60 * 1000;
    /**
     * Maps an event type key to the ClockUtils time in milliseconds of its last capped event.
     */
    private ADConcurrentHashMap<String, ADLong> lastGeneratedEvents = new ADConcurrentHashMap<String, ADLong>();
    private IEventGenerationService eventGenerationService;

    public InternalEventGenerator(IEventGenerationService eventGenerationService)
    {
        this.eventGenerationService = eventGenerationService;
    }

    public boolean lastEventTimedOut(String eventTypeKey)
    {
        ADLong timeStamp = lastGeneratedEvents.get(eventTypeKey);
        if (timeStamp != null)
        {
            // The gap must strictly exceed 30 minutes. A last event at 1,000,000 ms and a current
            // time of 2,800,001 ms give 1,800,001, so the result is true, while exactly 1,800,000
            // ms returns false.
            if ((ClockUtils.getCurrentTime() - timeStamp.get()) > INTERVAL_BETWEEN_SUCCESSIVE_EVENTS_MILLIS)
            {
                return true;
            }
        }
        else
        {
            // A key that has never fired counts as timed out, so the first event for each key is
            // always allowed.
            return true;
        }
        return false;
    }

    public void throwCappedInternalEvent(String eventTypeKey, String message, Map<String, String> details)
    {
        // Uses addApplicationEventIgnoreLimits so that the capped event is not dropped by the
        // service's own event limits.
        eventGenerationService.addApplicationEventIgnoreLimits(
                new AgentEventData(ClockUtils.getCurrentTime(),
                        NotificationSeverity.WARN,
                        EventType.AGENT_EVENT, details,
                        message));

        // The clock is read again after the event is added, so the stored time can be slightly
        // later than the event's own timestamp.
        lastGeneratedEvents.put(eventTypeKey, new ADLong(ClockUtils.getCurrentTime()));
    }

    public void throwInternalEvent(String message, Map<String, String> details)
    {
        // Goes through the service's normal addApplicationEvent path and leaves the per-key
        // timestamps untouched, so it is never throttled here.
        eventGenerationService.addApplicationEvent(
                new AgentEventData(ClockUtils.getCurrentTime(),
                        NotificationSeverity.WARN,
                        EventType.AGENT_EVENT, details,
                        message));
    }
}
