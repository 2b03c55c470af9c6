/*
 * Pairs one raw metric value with the identifier that describes it. Both are plain references set
 * by the constructor or the setters, and the no-argument constructor leaves both null. toString
 * prints both through string concatenation, so a null field shows as "null".
 */
package com.fenvetra.ee.metrics;

import com.fenvetra.ee.controller.api.dto.RawMetricIdentifier;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;

public class MetricPacketItem
{
    private RawMetricValue value;

    private RawMetricIdentifier metricDesc;

    public MetricPacketItem(RawMetricValue value, RawMetricIdentifier metricDesc)
    {
        this.value = value;
        this.metricDesc = metricDesc;
    }

    public MetricPacketItem() {
    }

    /**
	 * @return Returns the value.
	 */
	public RawMetricValue getValue() {
		return value;
	}

	/**
	 * @param value The value to set.
	 */
	public void setValue(RawMetricValue value) {
		this.value = value;
	}

    public String toString()
    {
        final String TAB = "    ";

        String retValue = "";

        retValue = "MetricPacketItem ( "
            + super.toString() + TAB
            + "name = " + this.metricDesc + TAB
            + "value = " + this.value + TAB
            + " )";

        return retValue;
    }

	public RawMetricIdentifier getMetricDesc()
	{
		return metricDesc;
	}

	/**
	 * @param metricDesc
	 */
	public void setMetricDesc(RawMetricIdentifier metricDesc)
	{
		this.metricDesc = metricDesc;
	}

}
