/*
 * Mutable holder for one KPI reading, with its name, metric id, state and an int value, plus a
 * toString for logs.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.KPIState;

/**
 * The KPI data holder object.
 */
public class KPIData {

    private String name;
    private long metricId;
    private KPIState state;
    private int value;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getMetricId() {
        return metricId;
    }

    public void setMetricId(long metricId) {
        this.metricId = metricId;
    }

    public KPIState getState() {
        return state;
    }

    public void setState(KPIState state) {
        this.state = state;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }


    /**
     * super.toString() here is Object's, so the output begins with the class name and hash code,
     * and each field is followed by four spaces, for example "name = null" when no name is set.
     */
    @Override
    public String toString() {
        final String TAB = "    ";

        String retValue = "";

        retValue = "KPIData ( "
                + super.toString() + TAB
                + "name = " + this.name + TAB
                + "metricId = " + this.metricId + TAB
                + "state = " + this.state + TAB
                + "value = " + this.value + TAB
                + " )";

        return retValue;
    }
}
