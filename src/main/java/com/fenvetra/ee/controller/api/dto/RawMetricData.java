/*
 * Pairs a metric's identifier with its value as one serializable record; toString and print render
 * both parts through their own print methods.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

@GenProto
public class RawMetricData implements SingularitySerializable {

    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;

    @FieldPosition(2)
    private RawMetricIdentifier metricIdentifier;

    @FieldPosition(3)
    private RawMetricValue metricValue;

    public RawMetricData() {
    }

    /**
     * Stores the given references directly; either may be null, which only matters once print
     * runs.
     */
    public RawMetricData(RawMetricIdentifier metricIdentifier, RawMetricValue metricValue) {
        this.metricIdentifier = metricIdentifier;
        this.metricValue = metricValue;
    }

    public RawMetricIdentifier getMetricIdentifier() {
        return metricIdentifier;
    }

    public RawMetricValue getMetricValue() {
        return metricValue;
    }

    public void setMetricIdentifier(RawMetricIdentifier metricIdentifier) {
        this.metricIdentifier = metricIdentifier;
    }

    public void setMetricValue(RawMetricValue metricValue) {
        this.metricValue = metricValue;
    }

    @Override
    public String toString() {
        return print();
    }

    public String print() {
        // Both parts must be set before printing, since print is called on each and a null part
        // throws NullPointerException.
        return "metric " + metricIdentifier.print() + ", " + metricValue.print();
    }
}
