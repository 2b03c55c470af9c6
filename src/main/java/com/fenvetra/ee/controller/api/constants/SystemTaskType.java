package com.fenvetra.ee.controller.api.constants;

/**
 * This enum represents the various types of system task types
 */
public enum SystemTaskType {

    CREATE_MACHINE,
    TERMINATE_MACHINE,
    CONFIGURE_MACHINE,
}
