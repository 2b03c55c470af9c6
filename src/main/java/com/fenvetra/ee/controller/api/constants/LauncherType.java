/*
 * Kinds of source that can launch something: user, policy, event or schedule.
 */
package com.fenvetra.ee.controller.api.constants;

public enum LauncherType {
    USER, POLICY, EVENT, SCHEDULE
}
