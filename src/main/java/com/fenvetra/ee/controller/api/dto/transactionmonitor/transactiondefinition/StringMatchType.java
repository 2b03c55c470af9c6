/*
 * Kinds of string test that StringMatch.matchString applies to its pattern.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

public enum StringMatchType {
	STARTSWITH,
	ENDSWITH,
	CONTAINS,
	EQUALS,
	REGEX,
	INLIST,
	NOT_EMPTY,
}
