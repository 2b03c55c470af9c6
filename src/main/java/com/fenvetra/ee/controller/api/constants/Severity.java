package com.fenvetra.ee.controller.api.constants;

/**
 * Indicates the severity of messages generated on the agent.
 * Can be used to filter the action types. For example, log the action if its severity is WARNING rather than INFO.
 */
public enum Severity {
    /**
     * SeverityHelper ranks these INFO 0, WARNING 1, CRITICAL 2.
     */
    INFO,
    WARNING,
    CRITICAL
}
