/*
 * Names the three styles in which a monitor task can run.
 */
package com.fenvetra.ee.agent.systemagent.components.monitormanager.managed;

public enum ExecutionStyle
{
    PERIODIC, CONTINUOUS, SCHEDULED
}
