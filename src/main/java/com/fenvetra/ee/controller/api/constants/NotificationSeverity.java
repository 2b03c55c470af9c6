package com.fenvetra.ee.controller.api.constants;

/**
 * Indicates the severity of messages generated on the controller and relayed to the user.
 * Can be used to filter the action types. For example, log the action if its severity is WARN rather than INFO.
 */
public enum NotificationSeverity {
    /**
     * NotificationSeverityHelper maps WARN to Severity.WARNING and ERROR to Severity.CRITICAL;
     * INFO maps to INFO.
     */
    INFO, WARN, ERROR
}
