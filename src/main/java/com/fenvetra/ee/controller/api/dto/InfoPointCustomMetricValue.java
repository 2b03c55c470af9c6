/*
 * Pairs one info point metric definition id with its PerformanceValue.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.PerformanceValue;

public class InfoPointCustomMetricValue {
    private long infoPointMetricDefinitionId;
    private PerformanceValue metricValue;

    public long getInfoPointMetricDefinitionId() {
        return infoPointMetricDefinitionId;
    }

    public void setInfoPointMetricDefinitionId(long infoPointMetricDefinitionId) {
        this.infoPointMetricDefinitionId = infoPointMetricDefinitionId;
    }

    public PerformanceValue getMetricValue() {
        return metricValue;
    }

    public void setMetricValue(PerformanceValue metricValue) {
        this.metricValue = metricValue;
    }

    @Override
    public String toString() {
        // Produces text such as [infoPointMetricDef-id:42:<value>], where the value part is
        // metricValue's own toString, or null when metricValue is unset.
        return "[infoPointMetricDef-id:" + infoPointMetricDefinitionId + ":" + metricValue + "]";
    }
}
