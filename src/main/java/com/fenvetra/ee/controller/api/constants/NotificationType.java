/*
 * Channels a notification can go out on: SMS, email, dashboard or custom.
 */
package com.fenvetra.ee.controller.api.constants;

public enum NotificationType {
    SMS,
    EMAIL,
    DASHBOARD,
    CUSTOM
}
