/*
 * Extends MonitorMetaData with two task descriptions for a managed monitor: a
 * ManagedMonitorTaskMetaData used to run it and a TaskMetaData used to initialize it. Both are set
 * through setters after construction.
 */
package com.fenvetra.ee.agent.systemagent.components.monitormanager;

import com.fenvetra.ee.agent.systemagent.components.monitormanager.managed.ManagedMonitorTaskMetaData;
import com.fenvetra.ee.task.TaskMetaData;

public class ManagedMonitorMetaData extends MonitorMetaData {

    private ManagedMonitorTaskMetaData runMonitorMetaData;
    private TaskMetaData initTaskMetaData;

    /**
     * The constructor sets only the inherited fields, so both task descriptions stay null until
     * their setters are called.
     */
    public ManagedMonitorMetaData(String name, String displayName,
                                  String description) {
        super(name, displayName, description);
    }

    public ManagedMonitorTaskMetaData getRunMonitorMetaData() {
        return runMonitorMetaData;
    }

    public void setRunMonitorMetaData(
            ManagedMonitorTaskMetaData runMonitorMetaData) {
        this.runMonitorMetaData = runMonitorMetaData;
    }

    public void setInitTaskMetaData(TaskMetaData initTaskMetaData) {
        this.initTaskMetaData = initTaskMetaData;
    }

    public TaskMetaData getInitTaskMetaData() {
        return initTaskMetaData;
    }

}
