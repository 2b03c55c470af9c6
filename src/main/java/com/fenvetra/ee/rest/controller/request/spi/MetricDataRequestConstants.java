/*
 * Metric upload keys; TS_TAG shares the value "timestamp" with EventDataRequestConstants.
 */
package com.fenvetra.ee.rest.controller.request.spi;

public class MetricDataRequestConstants extends AppAgentRequestConstants
{
	public static final String		METRIC_TAG					= "metric";
	
	public static final String		TS_TAG			        	= "timestamp";
}
