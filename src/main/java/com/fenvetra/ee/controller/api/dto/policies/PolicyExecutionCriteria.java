/*
 * Pairs the root of a policy condition tree with an EntityAggregationScope; both start null and
 * are set independently.
 */
package com.fenvetra.ee.controller.api.dto.policies;

import com.fenvetra.ee.controller.api.dto.APersistentObject;

public class PolicyExecutionCriteria extends APersistentObject {
    private static final long serialVersionUID = 1L;

    /**
     * May be a single PolicyLeafCondition or a PolicyBooleanCondition heading a tree.
     */
    private APolicyCondition condition;

    private EntityAggregationScope entityAggregationScope;

    public APolicyCondition getCondition() {
        return condition;
    }

    public void setCondition(APolicyCondition condition) {
        this.condition = condition;
    }

    public EntityAggregationScope getEntityAggregationScope() {
        return entityAggregationScope;
    }

    public void setEntityAggregationScope(EntityAggregationScope entityAggregationScope) {
        this.entityAggregationScope = entityAggregationScope;
    }

}
