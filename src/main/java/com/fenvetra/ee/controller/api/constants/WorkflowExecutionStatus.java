package com.fenvetra.ee.controller.api.constants;

/**
 * Declaration order is the ordinal order, so reordering these changes ordinal() and compareTo()
 * results.
 */
public enum WorkflowExecutionStatus
{
    QUEUED,         // - Queued for executing each stage of an action
    IN_PROGRESS,    // - Execution of an action stage in progress
    HALTED,         // - Execution of an action stage halted during actual execution. Future stage execution still continues
    ABORTED, // - User wants to abort the workflow execution during in progress of an action
    COMPLETED      // - Execution of entire action finished successfully
}
