/*
 * Six comparison operators; ConditionOperatorHelper maps each to display and symbolic text.
 */
package com.fenvetra.ee.controller.api.constants;

public enum ConditionOperator {
	LESS_THAN,
	LESS_THAN_EQUALS,
	GREATER_THAN,
	GREATER_THAN_EQUALS,
	EQUALS,
	NOT_EQUALS
}
