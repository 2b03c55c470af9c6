/*
 * Carries one metric's name, id and an array of string-valued timeslices, with accessors and a
 * debug toString.
 */
package com.fenvetra.ee.controller.api.dto;

public class MetricStringData {
	
	private String metricName;
	
	private long metricId;
	
	/**
	 * Null until set; the getter returns this same array reference, so a caller's changes to its
	 * elements show up here.
	 */
	private MetricStringDataTimeslice[] dataTimeslices;

	public String getMetricName() {
		return metricName;
	}

	public void setMetricName(String metricName) {
		this.metricName = metricName;
	}

	public long getMetricId() {
		return metricId;
	}

	public void setMetricId(long metricId) {
		this.metricId = metricId;
	}

	public MetricStringDataTimeslice[] getDataTimeslices() {
		return dataTimeslices;
	}

	public void setDataTimeslices(MetricStringDataTimeslice[] dataTimeslices) {
		this.dataTimeslices = dataTimeslices;
	}

	/**
	 * Output is headed MetricData and lists super.toString(), metricId and dataTimeslices, without
	 * metricName; the array prints in its default Object form rather than element by element.
	 */
	@Override
    public String toString()
    {
        final String TAB = "    ";
        
        String retValue = "";
        
        retValue = "MetricData ( "
            + super.toString() + TAB
            + "metricId = " + this.metricId + TAB
            + "dataTimeslices = " + this.dataTimeslices + TAB
            + " )";
    
        return retValue;
    }
}
