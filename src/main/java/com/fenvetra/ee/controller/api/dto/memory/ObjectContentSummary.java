/*
 * Pairs an event summary with object content summary details, in the same shape as ActivityTrace.
 * Both start null, and the setters store the given references without checks or copies.
 */
package com.fenvetra.ee.controller.api.dto.memory;

import com.fenvetra.ee.controller.api.dto.EventSummary;
import com.fenvetra.ee.controller.api.dto.ObjectContentSummaryEventDetails;

public class ObjectContentSummary {
	private EventSummary summary;
	
	private ObjectContentSummaryEventDetails details;

	public EventSummary getSummary() {
		return summary;
	}

	public void setSummary(EventSummary summary) {
		this.summary = summary;
	}

	public ObjectContentSummaryEventDetails getDetails() {
		return details;
	}

	public void setDetails(ObjectContentSummaryEventDetails details) {
		this.details = details;
	}
}
