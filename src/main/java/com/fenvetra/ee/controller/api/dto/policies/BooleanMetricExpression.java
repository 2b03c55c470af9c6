/*
 * Combines two metric expressions with a MathematicalOperator. Both operands are typed as
 * AMetricExpression, so either one can be another BooleanMetricExpression or a
 * LeafMetricExpression. This lets expressions form a binary tree whose leaves are
 * LeafMetricExpression instances.
 */
package com.fenvetra.ee.controller.api.dto.policies;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

/**
 * <p>A logical combination of two metric expressions </p>
 */
public class BooleanMetricExpression extends AMetricExpression implements SingularitySerializable {

    //~ Static fields/initializers =============================================

    private static final long serialVersionUID = 1L;

    //~ Instance fields ========================================================

    private AMetricExpression expression1;
    /**
     * Second operand; like expression1 it starts null, and nothing here requires it to be set
     * before use.
     */
    private AMetricExpression expression2;
    private MathematicalOperator operator;

    //~ Methods ================================================================

    public AMetricExpression getExpression1() {
        return expression1;
    }

    public void setExpression1(AMetricExpression expression1) {
        this.expression1 = expression1;
    }

    public AMetricExpression getExpression2() {
        return expression2;
    }

    public void setExpression2(AMetricExpression expression2) {
        this.expression2 = expression2;
    }

    public MathematicalOperator getOperator() {
        return operator;
    }

    /**
     * Accepts null; no operator is chosen by default.
     */
    public void setOperator(MathematicalOperator operator) {
        this.operator = operator;
    }

}
