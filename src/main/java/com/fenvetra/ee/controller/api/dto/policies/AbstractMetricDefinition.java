/*
 * Holds a reference to a metric: a type, a logical metric name, a scope entity and a numeric id.
 * It can turn itself into a MetricDefinition. Instances are either built empty and filled through
 * setters, or built through the one-argument constructor for the logical-metric case.
 */
package com.fenvetra.ee.controller.api.dto.policies;

import com.fenvetra.ee.controller.api.constants.AbstractMetricDefinitionType;
import com.fenvetra.ee.controller.api.dto.EntityDefinition;
import com.fenvetra.ee.controller.api.dto.MetricDefinition;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

public class AbstractMetricDefinition implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private AbstractMetricDefinitionType type;

    public static final String ABSOLUTE_METRIC_SCOPE = "ABSOLUTE_METRIC_SCOPE";

    public static final String TYPE_LOGICAL_METRIC = "TYPE_LOGICAL_METRIC";

    private String logicalMetricName;

    private EntityDefinition scope;

    private long metricId;

    public AbstractMetricDefinition() {

    }

    /**
     * Sets the type to LOGICAL_METRIC and stores the name; scope stays null and metricId stays 0.
     */
    public AbstractMetricDefinition(String logicalMetricName) {
        setType(AbstractMetricDefinitionType.LOGICAL_METRIC);
        setLogicalMetricName(logicalMetricName);
    }

    public AbstractMetricDefinitionType getType() {
        return type;
    }

    public void setType(AbstractMetricDefinitionType type) {
        this.type = type;
    }

    public String getLogicalMetricName() {
        return logicalMetricName;
    }

    public void setLogicalMetricName(String logicalMetricName) {
        this.logicalMetricName = logicalMetricName;
    }

    public EntityDefinition getScope() {
        return scope;
    }

    public void setScope(EntityDefinition scope) {
        this.scope = scope;
    }

    public long getMetricId() {
        return metricId;
    }

    public void setMetricId(long metricId) {
        this.metricId = metricId;
    }

    /**
     * Builds a new MetricDefinition from metricId, logicalMetricName and scope on each call; the
     * type is not passed on.
     */
    public MetricDefinition toMetricDefinition() {
        return new MetricDefinition(metricId, logicalMetricName, scope);
    }
}
