/*
 * Constants for building XML response text: a response wrapper, an execution-output element and a
 * response-code element, each with opening and closing tags derived from its element name so that
 * names and tags stay in step.
 */
package com.fenvetra.ee.rest;

public interface IRESTResponseTags {
	
	public static final int HTTP_OK_RESPONSE = 200;
	public static final String START_RESPONSE_TAG = "<response>";
	public static final String END_RESPONSE_TAG = "</response>";
	public static final String EXECUTION_OUPUT = "execution-output";
	public static final String START_EXECUTION_OUPUT_TAG = "<"+EXECUTION_OUPUT+">";
	public static final String END_EXECUTION_OUPUT_TAG = "</"+EXECUTION_OUPUT+">";
	public static final String RESPONSE_CODE = "response-code";
	public static final String START_RESPONSE_CODE_TAG = "<"+RESPONSE_CODE+">";
	public static final String END_RESPONSE_CODE_TAG = "</"+RESPONSE_CODE+">";
	public static final int RESPONSE_CODE_SUCCESS=0;
	public static final int RESPONSE_CODE_FAILURE=1;
	/**
	 * Expands to <response-code>0</response-code>; the int code is concatenated as its decimal
	 * text.
	 */
	public static final String RESPONSE_CODE_SUCCESS_ELEMENT = START_RESPONSE_CODE_TAG+RESPONSE_CODE_SUCCESS+END_RESPONSE_CODE_TAG;
	public static final String RESPONSE_CODE_FAILURE_ELEMENT = START_RESPONSE_CODE_TAG+RESPONSE_CODE_FAILURE+END_RESPONSE_CODE_TAG;
}
