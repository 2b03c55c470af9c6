/*
 * Base for what is known about a monitor: subclasses fix the name, display name and description
 * through the protected constructor. A mutable enabled flag and a list of configuration properties
 * can be changed afterwards. A new instance is enabled and has an empty property list until the
 * setters change them.
 */
package com.fenvetra.ee.agent.systemagent.components.monitormanager;

import java.util.ArrayList;
import java.util.List;

/**
 * What monitor.xml says about a monitor; the subclasses add the tasks of managed and unmanaged monitors.
 */
public abstract class MonitorMetaData {

    private final String name;
    private final String displayName;
    private final String description;
    private boolean enabled = true;
    private List<MonitorConfigProperty> configuration = new ArrayList<MonitorConfigProperty>();

    protected MonitorMetaData(String name, String displayName, String description) {
        this.name = name;
        this.displayName = displayName;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns the held list itself rather than a copy, so callers that add or remove properties
     * change this object.
     */
    public List<MonitorConfigProperty> getConfiguration() {
        return configuration;
    }

    public void setConfiguration(List<MonitorConfigProperty> configuration) {
        this.configuration = configuration;
    }

    @Override
    public String toString() {
        // The disabled suffix is appended only when the flag is false.
        return "Monitor [" + name + "] " + displayName + " - " + description + (enabled ? "" : " (disabled)");
    }
}
