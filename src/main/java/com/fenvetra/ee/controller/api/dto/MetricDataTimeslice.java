/*
 * Pairs one time slice's start time with its metric value; either may be null.
 */
package com.fenvetra.ee.controller.api.dto;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * wrapper object that pairs the startTime of a Metric Data time slice with its value.
 */
public class MetricDataTimeslice {
    private Date startTime;
    private MetricValue metricValue;

	public MetricDataTimeslice() {
		super();
	}

	public MetricDataTimeslice(Date startTime, MetricValue metricValue) {
		super();
		this.startTime = startTime;
		this.metricValue = metricValue;
	}
	
    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public MetricValue getMetricValue() {
        return metricValue;
    }

    public void setMetricValue(MetricValue metricValue) {
        this.metricValue = metricValue;
    }

    public String toString() {
        final String TAB = "    ";
        String retValue;
        // A new formatter is made on each call, so no SimpleDateFormat is shared, since that class
        // is not thread-safe. It prints a 12-hour time with an AM/PM marker in the default time
        // zone, and a null start time prints as null.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
        retValue = "MetricDataTimeslice ( "
                 + "startTime = " + (startTime == null ? null : sdf.format(startTime)) + TAB
                 + "metricValue = " + metricValue + TAB
                 + " )";

        return retValue;
    }

	/**
	 * Treats the long as milliseconds since the epoch and stores it as a new Date.
	 */
	public void setStartTime(long longDate) {
		setStartTime(new Date(longDate));
	}
}
