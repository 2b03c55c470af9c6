package com.fenvetra.ee.controller.api.constants;

/**
 * Declared from least to most instrumentation, per the aliases minimal, basic and advanced.
 */
public enum InstrumentationLevel {
    DEMO /* shorthand for minimal */,
    DEVELOPMENT /* a.k.a. BASIC */,
    PRODUCTION /* a.k.a. ADVANCED */
}
