package com.fenvetra.ee.controller.api.constants;

/**
 * Nothing in this enum enforces the order of transitions between states.
 */
public enum MachineInstanceStatus {
    STARTING,
    REGISTERED,
    STARTED, // managed
    INITIALIZING, // this may be reported by VM_SERVER: just before invoking OS customizers
    INITIALIZED,   // this may be reported by VM_SERVER: right after finishing OS customizers
    STOPPING,
    STOPPED,
    NOT_RESPONDING

}
