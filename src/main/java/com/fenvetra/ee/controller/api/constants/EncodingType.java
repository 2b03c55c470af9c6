package com.fenvetra.ee.controller.api.constants;

/**
 * The encoding types for the object instance tracking definition
 * body response data.  This determine how an instance is
 * presented over the wire from the agent to the controller.
 */
public enum EncodingType {
    /**
     * One member for each shape an instance can take on the wire.
     */
    NAME_VALUE_PAIR,
    STRING_ARRAY,
    STRING_VALUE
}
