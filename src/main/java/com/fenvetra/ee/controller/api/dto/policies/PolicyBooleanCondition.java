/*
 * Joins two policy conditions with a BooleanOperator. Both children are typed as APolicyCondition,
 * so each may be another PolicyBooleanCondition or a PolicyLeafCondition. This builds a binary
 * tree of conditions whose leaves carry the metric comparisons. PolicyExecutionCriteria points at
 * the root of such a tree.
 */
package com.fenvetra.ee.controller.api.dto.policies;

import com.fenvetra.ee.controller.api.constants.BooleanOperator;

/**
 * <p>Boolean combination of two APolicyConditions</p>
 *
 * @see com.fenvetra.ee.controller.api.constants.BooleanOperator
 */
public class PolicyBooleanCondition extends APolicyCondition {

    //~ Static fields/initializers =============================================

    private static final long serialVersionUID = 1L;

    //~ Instance fields ========================================================

    private BooleanOperator operator;
    /**
     * Starts null, as do condition2 and operator; nothing here checks that all three are set
     * before the tree is used.
     */
    private APolicyCondition condition1;
    private APolicyCondition condition2;

    //~ Constructors ===========================================================

    /**
     * Creates a new PolicyBooleanCondition object.
     */
    public PolicyBooleanCondition() {
    }

    //~ Methods ================================================================

    public BooleanOperator getOperator() {
        return operator;
    }

    public void setOperator(BooleanOperator operator) {
        this.operator = operator;
    }

    public APolicyCondition getCondition1() {
        return condition1;
    }

    public void setCondition1(APolicyCondition condition1) {
        this.condition1 = condition1;
    }

    public APolicyCondition getCondition2() {
        return condition2;
    }

    public void setCondition2(APolicyCondition condition2) {
        this.condition2 = condition2;
    }

}
