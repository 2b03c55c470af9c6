/*
 * Delivers transient agent events to the controller over the transient-channel endpoint as a
 * binary payload. Events accumulate in one payload list across addEvents calls. A timestamp
 * travels alongside them as a string of epoch milliseconds. The other constructors rebuild an
 * instance from an HTTP response or an incoming servlet request, or start empty.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.events.TransientEventData;
import com.fenvetra.ee.rest.RequestReadException;
import com.fenvetra.ee.rest.ResponseReadException;
import com.fenvetra.ee.rest.controller.request.spi.controller.ITransientEventControllerDataRequest;
import com.fenvetra.ee.util.logging.ILogger;
import com.fenvetra.ee.util.spi.IHttpExecutionResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class TransientEventDataRequest extends ABinaryControllerRequest 
	implements ITransientEventControllerDataRequest {
	
	public static final String TRANSIENT_EVENTS_SUFFIX = "transient-channel";
	
	public TransientEventDataRequest(ILogger logger) {
		super(logger);
	}

	public TransientEventDataRequest(IHttpExecutionResponse response,
			ILogger logger) throws ResponseReadException {
		super(response, logger);
	}

	public TransientEventDataRequest(String controllerHost, int port,
			String controllerAccountName, ILogger logger) {
		super(controllerHost, port, controllerAccountName, logger);
		// A base URL U becomes U/transient-channel.
		url = url + "/" + TRANSIENT_EVENTS_SUFFIX;
	}

	public TransientEventDataRequest(HttpServletRequest servletRequest,
			ILogger logger) throws RequestReadException {
		super(servletRequest, logger);
		
	}

	public void setTimestamp(Date ts) {
		// A Date 1500 ms after the epoch is stored as the string "1500"; a null date throws
		// NullPointerException.
		payload.put("timestamp", Long.valueOf(ts.getTime()).toString());
	}
	
	public void addEvents(List<TransientEventData> events) {
		List<TransientEventData> currentEvents = (List<TransientEventData>) payload.get("agent-events");
		// The list is created on first use and put into the payload, so later calls append to the
		// same list instead of replacing it.
		if(currentEvents == null){
			currentEvents = new ArrayList<TransientEventData>();
			payload.put("agent-events", currentEvents);
		}
		// addAll throws NullPointerException when events is null.
		currentEvents.addAll(events);
	}
	
	@SuppressWarnings("unchecked")
	public List<TransientEventData> getEvents(){
		List<TransientEventData> currentEvents = (List<TransientEventData>) payload.get("agent-events");
		if(currentEvents == null){
			// Returns an immutable empty list when no events were added; otherwise it returns the
			// live payload list, so changes made through it reach the payload.
			return Collections.emptyList();
		}
		return currentEvents;
	}

	@Override
	protected String getName() {
		// Label the binary request base class uses for this request type.
		return "Transient Event Data";
	}

}
