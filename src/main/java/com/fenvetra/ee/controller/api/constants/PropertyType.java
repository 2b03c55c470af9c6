package com.fenvetra.ee.controller.api.constants;

    // to mask the native types for which properties exist and to bridge the gap btwn primitive and non-primitive types
public enum PropertyType {
    INTEGER,
    FLOATING_POINT,
    BOOLEAN,
    STRING,
    FILE
}
