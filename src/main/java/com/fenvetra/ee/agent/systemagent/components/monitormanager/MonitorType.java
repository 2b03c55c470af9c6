/*
 * Marks a monitor as managed or unmanaged, choosing its reader path.
 */
package com.fenvetra.ee.agent.systemagent.components.monitormanager;

public enum MonitorType {
    MANAGED,
    UNMANAGED
}
