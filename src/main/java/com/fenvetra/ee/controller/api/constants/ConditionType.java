/*
 * Two condition kinds; name() yields mixed-case text such as "Boolean".
 */
package com.fenvetra.ee.controller.api.constants;

public enum ConditionType {
	Boolean,
	Leaf
}
