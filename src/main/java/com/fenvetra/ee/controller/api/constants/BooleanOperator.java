package com.fenvetra.ee.controller.api.constants;

/**
 * Operator that combines the two conditions of a PolicyBooleanCondition.
 */
public enum BooleanOperator {
}
