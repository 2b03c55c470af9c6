package com.fenvetra.ee.agent.systemagent.components.monitormanager;

import com.fenvetra.ee.task.TaskTagNames;

/**
 * Tags associated with the definition of a Monitor. A Monitor is define via an
 * XML file and can contain the following:
 * <Monitor>
 * <Monitor-Configuration>
 * <Property/>
 * <Monitor-Init-Task>
 * <Task/>
 * <Monitor-Stop-Task>
 * <Task/>
 * </Monitor>
 */
public interface MonitorTagNames extends TaskTagNames {
    /**
     * These values are matched exactly against monitor.xml tag and attribute names. Changing one
     * breaks existing monitor files.
     */
    public static final String MONITOR = "monitor";
    public static final String MONITOR_CONFIGURATION = "monitor-configuration";
    public static final String MONITOR_INIT_TASK = "monitor-init-task";
    public static final String MONITOR_RUN_TASK = "monitor-run-task";
    public static final String MONITOR_STOP_TASK = "monitor-stop-task";

    public static final String MONITOR_CONFIG_PROPERTY_NAME_ATTR = "name";
    public static final String MONITOR_CONFIG_PROPERTY_DEFAULT_VALUE_ATTR = "default-value";
    public static final String MONITOR_CONFIG_PROPERTY_IS_REQUIRED_ATTR = "is-required";
}
