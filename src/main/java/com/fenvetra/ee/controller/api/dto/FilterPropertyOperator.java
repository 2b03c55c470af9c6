/*
 * Operators a FilterProperty can hold; NONE is set without operands.
 */
package com.fenvetra.ee.controller.api.dto;

public enum FilterPropertyOperator
{
    LESS,
    LESS_OR_EQUAL,
    GREATER,
    GREATER_OR_EQUAL,
    BETWEEN_MIN_AND_MAX,
    EQUALS,
    CONTAINS,
    NONE
}
