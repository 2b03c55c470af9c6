/*
 * One entry in an event stream, wrapping either an event summary or a request segment. getId and
 * getEventTime read from the summary when it is set and otherwise fall back to the segment, so an
 * item with neither set throws NullPointerException from both methods.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;

public class EventStreamItem {

	private EventSummary eventSummary;
	private RequestSegmentData requestSegmentData;
	
	public EventStreamItem() 
	{
		
	}
	/**
	 * Builds a summary-backed item, leaving the segment null.
	 */
	public EventStreamItem(EventSummary eventSummary)
	{
		this.eventSummary = eventSummary;
	}
	/**
	 * Builds a segment-backed item; with the summary null, both accessors below read from the
	 * segment.
	 */
	public EventStreamItem(RequestSegmentData requestSegmentData)
	{
		this.requestSegmentData = requestSegmentData;
	}
	
	public EventSummary getEventSummary() {
		return eventSummary;
	}
	public void setEventSummary(EventSummary eventSummary) {
		this.eventSummary = eventSummary;
	}
	public RequestSegmentData getRequestSegmentData() {
		return requestSegmentData;
	}
	public void setRequestSegmentData(RequestSegmentData requestSegmentData) {
		this.requestSegmentData = requestSegmentData;
	}
	
	public long getId() {
		if (eventSummary != null)
		{
			return eventSummary.getId();
		}
		else
		{
			return requestSegmentData.getId();
		}
	}
	
	/**
	 * A summary-backed item reports its event time's getTime() value, and a segment-backed one
	 * reports the segment's server start time, so both kinds sort on a single long.
	 */
	public long getEventTime() {
		if (eventSummary != null)
		{
			return eventSummary.getEventTime().getTime();
		}
		else
		{
			return requestSegmentData.getServerStartTime();
		}
	}	

}
