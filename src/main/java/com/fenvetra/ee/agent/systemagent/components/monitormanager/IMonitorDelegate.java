package com.fenvetra.ee.agent.systemagent.components.monitormanager;

import com.fenvetra.ee.agent.systemagent.components.monitormanager.exception.MonitorInitializationException;

import java.util.Map;
import java.util.Set;

/**
 * Delegate handling the monitors of one monitor type.
 */
public interface IMonitorDelegate {
    /**
     * The one MonitorType whose monitors this delegate handles.
     */
    public MonitorType getType();

    /**
     * Initializes the monitor described by the given meta data with the given arguments.
     */
    public void initializeMonitor(MonitorMetaData monitorMetaData,
                                  Map<String, String> allArguments) throws MonitorInitializationException;

    /**
     * Stops the monitor in the given directory.
     */
    public boolean stopMonitor(
            String monitorDir, Map<String, String> allArguments);

    /**
     * Monitors of this delegate's type that are currently installed.
     */
    public Set<String> getInstalledMonitors();

}
