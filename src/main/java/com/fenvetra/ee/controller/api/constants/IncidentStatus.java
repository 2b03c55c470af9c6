/*
 * Whether an incident is open or resolved; NOT_APPLICABLE is deprecated.
 */
package com.fenvetra.ee.controller.api.constants;

public enum IncidentStatus {
    @Deprecated
    NOT_APPLICABLE,
    OPEN,
    RESOLVED
}
