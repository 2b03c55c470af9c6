/*
 * Pairs a metric identifier with its raw value and converts the pair into the controller's
 * RawMetricData DTO.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics;

import com.fenvetra.ee.controller.api.dto.RawMetricData;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;

public class AgentRawMetricData
{
    /**
     * Shared zero-length array for callers that need an empty result without allocating a new one.
     */
    public static final AgentRawMetricData[] EMPTY_ARRAY = new AgentRawMetricData[0];

    private AgentRawMetricIdentifier metricIdentifier;

    private RawMetricValue metricValue;

    public AgentRawMetricIdentifier getMetricIdentifier()
    {
        return metricIdentifier;
    }

    public RawMetricValue getMetricValue()
    {
        return metricValue;
    }

    public void setMetricIdentifier(AgentRawMetricIdentifier metricIdentifier)
    {
        this.metricIdentifier = metricIdentifier;
    }

    public void setMetricValue(RawMetricValue metricValue)
    {
        this.metricValue = metricValue;
    }

    public RawMetricData toDTO()
    {
        RawMetricData dto = new RawMetricData();
        // The identifier must be set before this call; the value object goes into the DTO as the
        // same reference, not a rebuilt copy.
        dto.setMetricIdentifier(metricIdentifier.toDTO());
        dto.setMetricValue(metricValue);
        return dto;
    }

}
