package com.fenvetra.ee.controller.api.constants;

/**
 * The kinds of application diagnostic data.
 */
public enum ApplicationDiagnosticDataType {
    ERROR
}
