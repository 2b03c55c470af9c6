/*
 * Pairs the start timestamp of a time slice with the RawMetrics gathered for it, in the form
 * handed to IMetricSubscriber.publish. Both fields can be replaced through setters. The Date is
 * stored and returned as the same reference, so changing it outside also changes this object.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics;

import java.util.Date;

public class MetricsForTimeslice
{
	private Date timesliceStartTimestamp;
	private RawMetrics metrics;

	public MetricsForTimeslice(Date timesliceStartTimestamp, RawMetrics metrics)
	{
		this.timesliceStartTimestamp = timesliceStartTimestamp;
		this.metrics = metrics;
	}

	public Date getTimesliceStartTimestamp()
	{
		return timesliceStartTimestamp;
	}

	public void setTimesliceStartTimestamp(Date timesliceStartTimestamp)
	{
		this.timesliceStartTimestamp = timesliceStartTimestamp;
	}

	public RawMetrics getMetrics()
	{
		return metrics;
	}

	public void setMetrics(RawMetrics metrics)
	{
		this.metrics = metrics;
	}
}
