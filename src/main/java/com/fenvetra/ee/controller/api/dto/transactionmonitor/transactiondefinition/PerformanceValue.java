/*
 * Wraps one metric reading as a float value with its metric id, an optional standard deviation and
 * the MetricValue it came from, and rates the reading against warning and critical thresholds. A
 * value of -1 marks a reading that could not be obtained. getPerformanceValueForFirstTimeslice
 * produces it when the data, the timeslices or the first metric value is missing, and
 * getPerformanceState then reports UNKNOWN. The deprecated static helpers only forward to
 * MetricData, while copy and safeCopy give independent duplicates whose nested MetricValue is
 * copied too.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.constants.PerformanceState;
import com.fenvetra.ee.controller.api.dto.MetricData;
import com.fenvetra.ee.controller.api.dto.MetricDataTimeslice;
import com.fenvetra.ee.controller.api.dto.MetricValue;

public class PerformanceValue {

    private long metricId;
    private float value;

    private double standardDeviation;

    /**
     * The metric value of the first timeslice this value was built from, if any.
     */
    private MetricValue metricValue;

    public PerformanceValue() {
    }

    public PerformanceValue(long metricId, float value) {
        this.metricId = metricId;
        this.value = value;
    }

    /**
     * The metric id is unboxed and so must not be null. A null MetricValue yields 0, not the -1
     * placeholder, and neither the standard deviation nor the MetricValue itself is kept.
     */
    public PerformanceValue(Long metricId, MetricValue value) {
        this.metricId = metricId;
        this.value = value == null ? 0 : value.getValue();
    }

    public long getMetricId() {
        return metricId;
    }

    public void setMetricId(long metricId) {
        this.metricId = metricId;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public void add(float value) {
        this.value += value;
    }
    @Override
    public String toString() {
        return "[MetricId:" + metricId + " Val:" + value + "]";
    }

    public double getStandardDeviation() {
        return standardDeviation;
    }

    public void setStandardDeviation(double standardDeviation) {
        this.standardDeviation = standardDeviation;
    }


    /**
     * Thresholds are inclusive and checked from critical down. With warning 500 and critical 1000,
     * a value of 1000 is CRITICAL, 750 is WARNING and 400 is NORMAL. With only warning 500, 750 is
     * WARNING. With neither threshold the result is UNDEFINED, unless the value is -1, which gives
     * UNKNOWN before any threshold is looked at.
     */
    public PerformanceState getPerformanceState(Integer warning, Integer critical) {

        if (this.value == -1) {
            return PerformanceState.UNKNOWN;
        }

        if (critical != null) {
            if (this.value >= critical) {
                return PerformanceState.CRITICAL;
            } else if (warning != null && this.value >= warning) {
                return PerformanceState.WARNING;
            } else {
                return PerformanceState.NORMAL;
            }
        } else if (warning != null){
            if (this.value >= warning) {
                return PerformanceState.WARNING;
            } else {
                return PerformanceState.NORMAL;
            }
        } else {
            return PerformanceState.UNDEFINED;
        }
    }


    /**
     * Reads only the first timeslice; later slices are ignored. Missing data gives metric id -1
     * and value -1, while missing timeslices or a null first metric value keep the metric id but
     * still give value -1.
     */
    public static PerformanceValue getPerformanceValueForFirstTimeslice (MetricData data) {

        if (data == null) {
            return new PerformanceValue(-1, (float) -1);
        }

        MetricDataTimeslice[] dataTimeslices = data.getDataTimeslices();

        if (dataTimeslices == null || dataTimeslices.length == 0) {
            return new PerformanceValue(data.getMetricId(), (float) -1);
        }

        MetricValue metricValue = dataTimeslices[0].getMetricValue();

        if (metricValue == null) {
            return new PerformanceValue(data.getMetricId(), (float) -1);
        }

        PerformanceValue value = new PerformanceValue(data.getMetricId(), metricValue.getValue());
        value.setStandardDeviation(metricValue.getStandardDeviation());
        value.setMetricValue(metricValue);

        return value;
    }

    /**
     * @deprecated Use {@link MetricData#getSafeMetricValueForTimeslice(MetricData)} instead.
     */
    @Deprecated
    public static MetricValue getSafeMetricValueForTimeslice(MetricData data) {
        return MetricData.getSafeMetricValueForTimeslice(data);
    }

    /**
     * @deprecated Use {@link MetricData#getMetricValueForFirstTimeslice(MetricData)} instead.
     */
    @Deprecated
    public static MetricValue getMetricValueForFirstTimeslice (MetricData data) {
        return MetricData.getMetricValueForFirstTimeslice(data);
    }

    /**
     * @deprecated Use {@link MetricData#getMetricValueForFirstTimeslice(MetricData, boolean)} instead.
     */
    @Deprecated
    public static long getMetricValueForFirstTimeslice(MetricData data, boolean defaultToZero) {
        return MetricData.getMetricValueForFirstTimeslice(data, defaultToZero);
    }

    /**
     * This should only be used in the context of cases where the Bt Performance data is expected to be returned but could not be retrieved.
     * @return An empty PerformanceValue with the metricId and the value left at their defaults.
     */
    public static PerformanceValue createEmptyValue() {
        // Unlike the -1 placeholder, both metricId and value stay 0, so getPerformanceState rates
        // this value against any thresholds as a reading of zero.
        PerformanceValue perfValue = new PerformanceValue();

        return perfValue;
    }

    public PerformanceValue copy() {
        PerformanceValue copy = new PerformanceValue(this.metricId, this.value);
        copy.setStandardDeviation(this.standardDeviation);
        copy.setMetricValue(this.metricValue == null ? null : this.metricValue.copy());

        return copy;
    }

    public static PerformanceValue safeCopy(PerformanceValue value) {
        return value == null ? null  : value.copy();
    }

    public MetricValue getMetricValue() {
        return metricValue;
    }

    public void setMetricValue(MetricValue metricValue) {
        this.metricValue = metricValue;
    }


}
