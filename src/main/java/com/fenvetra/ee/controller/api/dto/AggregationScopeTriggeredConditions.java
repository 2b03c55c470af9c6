/*
 * Groups the triggered conditions of one aggregation scope with the entity they concern and a JMX
 * pool name. It has no behaviour of its own, and the conditions array is stored and returned
 * without copying, so callers share it.
 */
package com.fenvetra.ee.controller.api.dto;

public class AggregationScopeTriggeredConditions {

    private EntityDefinition entityDefinition;
    private String jmxPoolName;
    private TriggeredCondition[] conditions;


    public EntityDefinition getEntityDefinition() {
        return entityDefinition;
    }

    public void setEntityDefinition(EntityDefinition entityDefinition) {
        this.entityDefinition = entityDefinition;
    }

    public String getJmxPoolName() {
        return jmxPoolName;
    }

    public void setJmxPoolName(String jmxPoolName) {
        this.jmxPoolName = jmxPoolName;
    }

    public TriggeredCondition[] getConditions() {
        return conditions;
    }

    public void setConditions(TriggeredCondition[] conditions) {
        this.conditions = conditions;
    }
}
