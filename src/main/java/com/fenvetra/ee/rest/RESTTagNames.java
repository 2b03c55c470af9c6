/*
 * Shared string constants for building and reading the XML request format: tag fragments,
 * attribute keys and the file argument-type marker. SimpleRESTArguments uses NAME_ATTR and
 * VALUE_ATTR as its default keys.
 */
package com.fenvetra.ee.rest;

public interface RESTTagNames {
	public static final String NODE_ID = "node-id";
	
	public static final String START_REQUEST_TAG = "<request>\n";
	
	public static final String END_REQUEST_TAG = "</request>";
	
	public static final String TAG_OPEN ="<";
	
	public static final String TAG_CLOSE =">";
	
	public static final String SIMPLE_TAG_CLOSE ="/>";
	
	public static final String COMPLEX_END_TAG_OPEN ="</";
		
	public static final String NAME_ATTR = "name";

    public static final String VALUE_ATTR = "value";

    public static final String ARGUMENT_TYPE_ATTRIBUTE = "rest-argument-type";

    public static final String FILE_ARGUMENT_TYPE = "file";

    public static final String NEW_LINE = "\n";
}
