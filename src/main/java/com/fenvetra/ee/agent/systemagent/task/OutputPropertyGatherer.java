/*
 * Keeps only the requested output properties, taken from name=value lines passed to consumeLine or
 * from direct setProperty calls. After deactivate, new values are ignored and isActive reports
 * false, so stream readers drop it.
 */
package com.fenvetra.ee.agent.systemagent.task;

import com.fenvetra.ee.agent.systemagent.api.IOutputPropertyGatherer;
import com.fenvetra.ee.agent.systemagent.api.IStreamConsumer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Gathers the output properties a task execution was asked for, from "name=value" lines of the
 * task's output or from a java task setting them.
 */
public class OutputPropertyGatherer implements IStreamConsumer, IOutputPropertyGatherer {

    private final Set<String> propertyNames;
    private final Map<String, String> properties = new HashMap<String, String>();
    private volatile boolean active = true;

    public OutputPropertyGatherer(Set<String> propertyNames) {
        // The requested names are copied, so later changes to the caller's set have no effect;
        // null means no property is ever kept.
        this.propertyNames = propertyNames == null ? new HashSet<String>() : new HashSet<String>(propertyNames);
    }

    public void consumeLine(String line) {
        int separator = line.indexOf('=');
        // A line with no '=' or starting with '=' is skipped. Splitting happens at the first '=',
        // so "port = 80=x" gives name port and value 80=x.
        if (separator > 0) {
            setProperty(line.substring(0, separator).trim(), line.substring(separator + 1).trim());
        }
    }

    public boolean isActive() {
        return active;
    }

    public void deactivate() {
        active = false;
    }

    public synchronized void setProperty(String name, String value) {
        if (active && propertyNames.contains(name)) {
            // A repeated name overwrites the earlier value, so the last one wins.
            properties.put(name, value);
        }
    }

    public synchronized Map<String, String> getProperties() {
        // Returns a copy, so callers can read it while the task is still setting values.
        return new HashMap<String, String>(properties);
    }
}
