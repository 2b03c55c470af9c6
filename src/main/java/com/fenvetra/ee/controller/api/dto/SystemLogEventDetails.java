package com.fenvetra.ee.controller.api.dto;

public class SystemLogEventDetails extends EventDetails {

	/**
	 * default SLEDetails constructor
	 */
	public SystemLogEventDetails() {

	}
	
	/**
	 * Creates the details from the given name/value pairs
	 * @param eventDetails
	 */
	public SystemLogEventDetails(NameValuePair[] eventDetails) {
		super(eventDetails);
	}
	
	private static final long serialVersionUID = 1L;

}
