/*
 * Pairs an event summary with its activity trace details as one holder. Both start null, and the
 * setters store whatever reference they get without checks.
 */
package com.fenvetra.ee.controller.api.dto.memory;

import com.fenvetra.ee.controller.api.dto.ActivityTraceEventDetails;
import com.fenvetra.ee.controller.api.dto.EventSummary;

public class ActivityTrace {
	private EventSummary summary;
	
	private ActivityTraceEventDetails details;

	public EventSummary getSummary() {
		return summary;
	}

	public void setSummary(EventSummary summary) {
		this.summary = summary;
	}

	public ActivityTraceEventDetails getDetails() {
		return details;
	}

	public void setDetails(ActivityTraceEventDetails details) {
		this.details = details;
	}
}
