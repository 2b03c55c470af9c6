/*
 * Holds an object name as name/value property pairs, stored and returned as the same array.
 */
package com.fenvetra.ee.controller.api.dto.jmx;

import com.fenvetra.ee.controller.api.dto.NameValuePair;

public class ObjectName {

	private NameValuePair[] properties;

	public NameValuePair[] getProperties() {
		return properties;
	}

	public void setProperties(NameValuePair[] properties) {
		this.properties = properties;
	}

}
