/*
 * Action subtype that adds a time zone string, copied along with the base Action fields by
 * deepCopy.
 */
package com.fenvetra.ee.controller.api.dto;

public abstract class ANotificationAction extends Action
{
	private static final long serialVersionUID = 1L;
	
	private String timeZone;

	/**
	 * Returns the same newItem it was given, after the base copy and the time zone.
	 */
	public ANotificationAction deepCopy(ANotificationAction newItem,
			Application app) {
		super.deepCopy(newItem, app);
		newItem.setTimeZone(this.getTimeZone());
		return newItem;				
	}
	
	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public String getTimeZone() {
		return timeZone;
	}

}
