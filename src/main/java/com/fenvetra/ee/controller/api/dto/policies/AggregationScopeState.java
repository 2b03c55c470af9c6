/*
 * Ties one aggregation scope to a PolicyExecutionState. The scope is held both as an
 * EntityDefinition and as a separate string.
 */
package com.fenvetra.ee.controller.api.dto.policies;

import com.fenvetra.ee.controller.api.dto.EntityDefinition;

public class AggregationScopeState {

    private EntityDefinition aggregationScope;

    /**
     * Set independently of aggregationScope; nothing here keeps the two in step.
     */
    private String jmxAggregationScope;

    private PolicyExecutionState state;

    public EntityDefinition getAggregationScope() {
        return aggregationScope;
    }

    public void setAggregationScope(EntityDefinition aggregationScope) {
        this.aggregationScope = aggregationScope;
    }

    public String getJmxAggregationScope() {
        return jmxAggregationScope;
    }

    public void setJmxAggregationScope(String jmxAggregationScope) {
        this.jmxAggregationScope = jmxAggregationScope;
    }

    public PolicyExecutionState getState() {
        return state;
    }

    public void setState(PolicyExecutionState state) {
        this.state = state;
    }

}
