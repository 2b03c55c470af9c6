package com.fenvetra.ee.controller.api.constants;

/**
 * Indicates the status of the execution of the task at source.
 */
public enum TaskExecutionStatus {
    IN_PROGRESS,
    SUCCESSFUL,
    FAILED,
    /**
     * Spelled TIMEDOUT here but TIMED_OUT in TaskVerificationStatus, so the two can't be mapped by
     * name.
     */
    TIMEDOUT
}
