/*
 * Starts and stops unmanaged monitors by running their init and stop tasks once, synchronously,
 * and keeps a registry of started monitors keyed by name. initializeMonitor adds a monitor only
 * after its init task succeeds, stopMonitor removes it only after its stop task succeeds, and
 * getInstalledMonitors exposes the registry's names.
 */
package com.fenvetra.ee.agent.systemagent.components.monitormanager;

import com.fenvetra.ee.agent.systemagent.api.ITask;
import com.fenvetra.ee.agent.systemagent.api.TaskExecutionContext;
import com.fenvetra.ee.agent.systemagent.api.exception.TaskInstantiationException;
import com.fenvetra.ee.agent.systemagent.components.monitormanager.exception.MonitorInitializationException;
import com.fenvetra.ee.agent.systemagent.task.ExecTask;
import com.fenvetra.ee.agent.systemagent.task.JavaTaskCreator;
import com.fenvetra.ee.task.ExecTaskMetaData;
import com.fenvetra.ee.task.JavaTaskMetaData;
import com.fenvetra.ee.task.TaskMetaData;
import com.fenvetra.ee.task.TaskType;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class UnmanagedMonitorDelegate implements IMonitorDelegate {

    private static Logger logger = Logger.getLogger(UnmanagedMonitorDelegate.class.getName());

    private final Map<String, UnmanagedMonitorMetaData> monitors;

    public UnmanagedMonitorDelegate() {
        // Wrapped so that single get, put and remove calls are synchronized.
        this.monitors = Collections.synchronizedMap(new HashMap<String, UnmanagedMonitorMetaData>());
    }

    public MonitorType getType() {
        return MonitorType.UNMANAGED;
    }

    public void initializeMonitor(MonitorMetaData monitorMetaData, Map<String, String> monitorConfig) throws MonitorInitializationException {
        UnmanagedMonitorMetaData metaData = (UnmanagedMonitorMetaData) monitorMetaData;
        TaskMetaData initTaskMetaData = metaData.getInitTaskMetaData();

        // if monitor has been disabled, just return without running task
        if (!monitorMetaData.isEnabled()) {
            logger.info("Not initializing unmanaged monitor [" + initTaskMetaData.getName() + "] - Disabled in configuration file.");
            return;
        }

        logger.info("Initializing unmanaged monitor [" + initTaskMetaData.getName() + "]");
        try {
            ITask task = createTask(initTaskMetaData, monitorConfig);
            // The same config map is given to task creation and to execute; registration happens
            // only after execute returns, and any Throwable, including runtime errors, is wrapped
            // in MonitorInitializationException.
            task.execute(monitorConfig, new TaskExecutionContext());
            monitors.put(monitorMetaData.getName(), metaData);
        } catch (Throwable e) {
            logger.warn("Error initializing unmanaged monitor [" + initTaskMetaData.getName() + "]", e);
            throw new MonitorInitializationException(e);
        }
    }


    public boolean stopMonitor(String monitorName, Map<String, String> monitorConfig) {
        UnmanagedMonitorMetaData metaData = monitors.get(monitorName);
        TaskMetaData stopTaskMetaData = metaData.getStopTaskMetaData();
        try {
            ITask task = createTask(stopTaskMetaData, monitorConfig);
            task.execute(monitorConfig, new TaskExecutionContext());
            // On failure the monitor stays registered and false is returned instead of an
            // exception.
            monitors.remove(monitorName);
            return true;
        } catch (Throwable e) {
            logger.warn("Error stopping monitor [" + monitorName + "]", e);
            return false;
        }
    }

    private ITask createTask(TaskMetaData taskMetaData, Map<String, String> monitorConfig) throws TaskInstantiationException {
        // EXECUTABLE tasks receive the config at construction; JAVA tasks are built from their
        // metadata alone and get the config only through execute. Any other type is rejected.
        if (taskMetaData.getTaskType().equals(TaskType.EXECUTABLE)) {
            ExecTaskMetaData execData = (ExecTaskMetaData) taskMetaData;
            return new ExecTask(execData, monitorConfig);
        } else if (taskMetaData.getTaskType().equals(TaskType.JAVA)) {
            JavaTaskMetaData javaTaskData = (JavaTaskMetaData) taskMetaData;
            JavaTaskCreator javaTaskCreator = new JavaTaskCreator(javaTaskData);
            return javaTaskCreator.createJavaTask();
        } else {
            throw new TaskInstantiationException("Invalid Task Type in task meta data " + taskMetaData);
        }
    }

    public Set<String> getInstalledMonitors() {
        // Returns the key set view itself, so later puts and removes are visible to the caller,
        // and iterating it needs the map's lock.
        return monitors.keySet();
    }

}
