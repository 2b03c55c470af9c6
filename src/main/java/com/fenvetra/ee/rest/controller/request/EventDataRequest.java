/*
 * Carries agent event data in the binary request payload map, both for building an outgoing
 * request and for reading one back from a servlet request or HTTP response. Events go under the
 * "agent-events" key, and the timestamp and transient session id sit beside them in the same map.
 * The host and port constructor adds the "/events" path to the base URL from the parent class.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.rest.RequestReadException;
import com.fenvetra.ee.rest.ResponseReadException;
import com.fenvetra.ee.rest.controller.request.spi.controller.IEventControllerDataRequest;
import com.fenvetra.ee.util.logging.ILogger;
import com.fenvetra.ee.util.spi.IHttpExecutionResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class EventDataRequest extends ABinaryControllerRequest implements IEventControllerDataRequest
{

    public EventDataRequest(ILogger log)
    {
        super(log);
    }

    public EventDataRequest(IHttpExecutionResponse response, ILogger log) throws ResponseReadException
    {
        super(response, log);
    }

    public EventDataRequest(String host, int port, String authKey,
            ILogger log)
    {
        super(host, port, authKey, log);
        // Appends to the base URL the parent class built, so a base ending in "/api" becomes
        // "/api/events".
        this.url += "/" + "events";

    }

    public EventDataRequest(HttpServletRequest request, ILogger log) throws RequestReadException
    {
        super(request, log);
    }

    /**
     * Stores the time as epoch milliseconds in string form; a null date throws
     * NullPointerException.
     */
    public void setTimestamp(Date timestamp)
    {
        this.payload.put("timestamp", String.valueOf(timestamp.getTime()));
    }

    /**
     * Creates the list the first time and stores it in the payload, so later calls add to the same
     * list; adding two events and then three leaves five.
     */
    @SuppressWarnings("unchecked")
    public <T extends AgentEventData> void addEvents(List<T> eventData)
    {
        List<T> events = (List<T>) this.payload.get("agent-events");
        if (events == null)
        {
            events = new ArrayList<T>();
            this.payload.put("agent-events", events);
        }
        events.addAll(eventData);
    }

    /**
     * Returns the payload's own list, so changes to it reach the payload; when no events were
     * added the result is an empty list that cannot be changed.
     */
    @SuppressWarnings("unchecked")
    public <T extends AgentEventData> List<T> getEvents()
    {
        List<T> events = (List<T>) this.payload.get("agent-events");
        if (events == null)
        {
            return Collections.emptyList();
        }
        return events;
    }

    /**
     * Parses the inherited machine id string, so a value that is not numeric throws
     * NumberFormatException.
     */
    public long getMachine()
    {
        return Long.parseLong(getMachineId());
    }

    @Override
    protected String getName()
    {
        return "Event Data";
    }

    /**
     * Going through String.valueOf accepts both the Long put by the setter and a string read from
     * a payload; a missing key becomes "null" and throws NumberFormatException.
     */
    public long getTransientSessionId()
    {
        return Long.parseLong(String.valueOf(this.payload.get("transient-session-id")));
    }

    public void setTransientSessionId(long transientAppId)
    {
        this.payload.put("transient-session-id", transientAppId);
    }

}
