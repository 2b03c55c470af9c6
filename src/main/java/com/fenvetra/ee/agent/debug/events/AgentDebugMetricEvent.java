/*
 * Metric events whose event object depends on the type. The invalid-metrics type carries a set of
 * metric names, and every other type carries a map of metric name to raw value. Each accessor
 * checks the type and throws IllegalArgumentException when called for the wrong kind.
 */
package com.fenvetra.ee.agent.debug.events;

import com.fenvetra.ee.controller.api.dto.RawMetricValue;

import java.util.Map;
import java.util.Set;

public class AgentDebugMetricEvent extends AgentDebugEventBase {
    public static final String TYPE_DATA_SENT = "metric_data_sent";
    public static final String TYPE_DATA_SEND_FAILURE = "metric_data_send_failed";

    public static final String TYPE_REG = "metric_registration";
    public static final String TYPE_REG_FAILURE = "metric_registration_failure";
    public static final String TYPE_REG_INVALID_METRICS = "metric_registration_invalid";
    public static final String TYPE_DROPPED = "metric_dropped";

    public AgentDebugMetricEvent(String type, Object eventObject) {
        super(type, eventObject);
    }

    /**
     * Allowed for every type except the invalid-metrics type. The event object is cast unchecked
     * to a map, so a different payload fails only when it is used.
     */
    public Map<String, RawMetricValue> getMetricData() {
        if (!getEventType().equals(TYPE_REG_INVALID_METRICS)) {
            return (Map<String, RawMetricValue>)getEventObject();
        }
        else {
            throw new IllegalArgumentException("event is of type " + TYPE_REG_INVALID_METRICS);
        }
    }

    /**
     * The reverse of getMetricData: allowed only for the invalid-metrics type, with the event
     * object cast to a set of names.
     */
    public Set<String> getInvalidMetrics() {
        if (getEventType().equals(TYPE_REG_INVALID_METRICS)) {
            return (Set<String>)getEventObject();
        }
        else {
            throw new IllegalArgumentException("event is of type " + TYPE_REG_INVALID_METRICS);
        }
    }
}
