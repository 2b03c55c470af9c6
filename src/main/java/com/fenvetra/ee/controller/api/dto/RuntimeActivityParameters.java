/*
 * Pairs an activity id with its ActivityParameters as a plain mutable holder; the id is 0 and the
 * parameters null until set.
 */
package com.fenvetra.ee.controller.api.dto;

public class RuntimeActivityParameters {
	
	private long activityId;
	
	private ActivityParameters parameters;

	public long getActivityId() {
		return activityId;
	}

	public void setActivityId(long activityId) {
		this.activityId = activityId;
	}

	public ActivityParameters getParameters() {
		return parameters;
	}

	public void setParameters(ActivityParameters parameters) {
		this.parameters = parameters;
	}

}
