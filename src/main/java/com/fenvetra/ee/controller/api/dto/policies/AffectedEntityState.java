/*
 * Pairs one affected entity with the states of its aggregation scopes, one AggregationScopeState
 * per array entry; PolicyRuntimeState holds an array of these.
 */
package com.fenvetra.ee.controller.api.dto.policies;

import com.fenvetra.ee.controller.api.dto.EntityDefinition;

public class AffectedEntityState {

    private EntityDefinition affectedEntity;

    private AggregationScopeState[] aggregationScopesStates;

    /**
     * Stores the array reference as given, so later edits to that array show through the getter.
     */
    public void setAggregationScopesStates(AggregationScopeState[] aggregationScopesStates) {
        this.aggregationScopesStates = aggregationScopesStates;
    }

    public AggregationScopeState[] getAggregationScopesStates() {
        return aggregationScopesStates;
    }

    public EntityDefinition getAffectedEntity() {
        return affectedEntity;
    }

    public void setAffectedEntity(EntityDefinition affectedEntity) {
        this.affectedEntity = affectedEntity;
    }

}
