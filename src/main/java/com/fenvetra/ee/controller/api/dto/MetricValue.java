/*
 * Holds a metric's long value and its standard deviation for one time slice; copy builds an
 * independent instance from both fields.
 */
package com.fenvetra.ee.controller.api.dto;

/**
 * The value of a metric in one time slice.
 */
public class MetricValue implements SingularitySerializable {

    private static final long serialVersionUID = 1L;

    private long value;
    private double standardDeviation;

    /**
     * Leaves value at 0 and standard deviation at 0.0 until the setters run.
     */
    public MetricValue() {
    }

    public MetricValue(long value) {
        this.value = value;
    }

    /**
     * Both fields are primitives, so the copy shares no state with this value.
     */
    public MetricValue copy() {
        MetricValue copy = new MetricValue(value);
        copy.setStandardDeviation(standardDeviation);
        return copy;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public double getStandardDeviation() {
        return standardDeviation;
    }

    public void setStandardDeviation(double standardDeviation) {
        this.standardDeviation = standardDeviation;
    }
}
