package com.fenvetra.ee.controller.api.constants;

/**
 * Same order as PerformanceState without UNDEFINED, but carries no precedence field of its own.
 */
public enum KPIState {
    UNKNOWN,
    NORMAL,
    WARNING, // potential future difference from PerformanceState
    CRITICAL,
    ;
}
