/*
 * Defines short string codes for metrics: response time, call counts and rates, error counts and
 * rates, and slow, very slow and stalled call counts.
 */
package com.fenvetra.ee.controller.api.dto.lite;

public class LiteMetricConstants {
	public final static String AVERAGE_RESPONSE_TIME = "ART";
	public final static String CALLS_PER_MINUTE = "CPM";
	public final static String NUMBER_OF_CALLS = "NOC";
	
	public final static String ERRORS_PER_MINUTE = "EPM";
	public final static String NUMBER_OF_ERRORS = "NOE";
	
	public final static String NUMBER_OF_SLOW_CALLS = "NOSC";
	public final static String NUMBER_OF_VERY_SLOW_CALLS = "NOVSC";
	public final static String NUMBER_OF_STALLS = "NOS";


}
