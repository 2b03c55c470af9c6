/*
 * String constants naming the XML elements of a servlet entry-point configuration, from the
 * servlet-entry-points root and each servlet-rule down to its header, parameter and cookie
 * children and their values. ServletMatchRuleGenerator writes elements under these names, so
 * changing a value here changes the XML it emits.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.http.servlet;

import com.fenvetra.ee.transactiondefinition.config.xml.TagNames;

public class ServletEntryPointTagNames implements TagNames {

	public static final String SERVLET_ENTRY_POINTS = "servlet-entry-points" ;
	public static final String SERVLET_RULE = "servlet-rule" ;
	public static final String SERVLET_NAME = "servlet-name" ;
	public static final String URI = "uri" ;
	public static final String HTTP_METHOD = "http-method" ;
	/**
	 * The constant is called HOST_NAME, but the element name it holds is just host.
	 */
	public static final String HOST_NAME = "host" ;
	public static final String PORT = "port" ;
	public static final String HEADERS = "headers" ;
	public static final String HEADER = "header" ;
	public static final String PARAMETERS = "parameters" ;
	public static final String PARAMETER = "parameter" ;
	public static final String COOKIES = "cookies" ;
	public static final String COOKIE = "cookie" ;
	public static final String PATH = "path" ;
	
	
	public static final String URI_SCHEME = "uri-scheme" ;
	
	 
	/**
	 * These four strings describe how a URI is cut into segments, rather than naming a rule child
	 * element.
	 */
	public static final String FULL = "full" ;	
	public static final String LAST_N_SEGMENTS = "last-n-segments" ;
	public static final String FIRST_N_SEGMENTS = "first-n-segments" ;
	public static final String SEGMENT_LENGTH = "segment-length" ;
	
	
}
