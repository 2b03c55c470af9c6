/*
 * Holds the XML tag names for web service match rules. The generator and the parser both use them,
 * so writing and reading agree on each element's spelling.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.webservices;

import com.fenvetra.ee.transactiondefinition.config.xml.TagNames;

/**
 * WebServiceEntryPointTagNames.java
 * This class declares all tag or attribute names related to web service.
 */

public class WebServiceEntryPointTagNames implements TagNames {
	

	public static final String WEB_SERVICE_ENTRY_POINTS = "web-service-entry-points";
	
	/**
	 * Name of the element that wraps one rule; both the generator and the parser return it as
	 * their match rule tag name.
	 */
	public static final String WEB_SERVICE_RULE = "web-service-rule";
	
	public static final String WEB_SERVICE_NAME = "web-service-name";
	
	public static final String WEB_SERVICE_PORT = "web-service-port";
	
	public static final String OPERATION_NAME = "operation-name";
	
	public static final String TRANSPORT_URL = "transport-url";
	
	public static final String ENDPOINT_INTERFACE = "endpoint-interface";

}
