/*
 * Lists the two kinds a monitor configuration property can take: STRING or FILE.
 */
package com.fenvetra.ee.agent.systemagent.components.monitormanager;

public enum MonitorConfigPropertyType {

    STRING,
    FILE;
}
