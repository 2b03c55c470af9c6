package com.fenvetra.ee.controller.api.dto.policies;

/**
 * Operator that combines the two expressions of a BooleanMetricExpression.
 */
public enum MathematicalOperator {
}
