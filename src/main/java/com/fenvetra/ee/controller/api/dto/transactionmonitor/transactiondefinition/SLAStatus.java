/*
 * Five SLA status levels: UNDEFINED, UNKNOWN, NORMAL, WARNING and CRITICAL.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

public enum SLAStatus {
    UNDEFINED,
    UNKNOWN,
    NORMAL,
    WARNING,
    CRITICAL
}
