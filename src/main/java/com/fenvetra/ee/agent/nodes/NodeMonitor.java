/*
 * Immutable holder that pairs a monitor name with its MonitorType and the path of a node identity
 * file; all three values are fixed at construction and are only read through getters.
 */
package com.fenvetra.ee.agent.nodes;

import com.fenvetra.ee.agent.systemagent.components.monitormanager.MonitorType;

public class NodeMonitor {

    private final String name;
    private final MonitorType monitorType;
    private final String nodeIdentityFilePath;

    public NodeMonitor(String name, MonitorType monitorType, String nodeIdentityFilePath) {
        this.name = name;
        this.monitorType = monitorType;
        this.nodeIdentityFilePath = nodeIdentityFilePath;
    }

    public String getName() {
        return name;
    }

    public MonitorType getMonitorType() {
        return monitorType;
    }

    public String getNodeIdentityFilePath() {
        return nodeIdentityFilePath;
    }
}
