package com.fenvetra.ee.controller.api.constants;

/**
 * Progress of an operation that the controller asked an agent to carry out.
 */
public enum AppAgentOperationStatus {
    IN_PROGRESS, SUCCESSFUL, FAILED
}
