package com.fenvetra.ee.agent.systemagent.components.logcollectormanager.config;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Keeps the configured LogCollector entries in no fixed order; XMLConfigManager fills it on load
 * and updates it after each add or remove.
 */
public class LogCollectorConfig {

    private Set<LogCollector> logMonitorEntries = new HashSet<LogCollector>();

    public LogCollector[] getLogMonitorEntries() {
        return logMonitorEntries.toArray(new LogCollector[logMonitorEntries.size()]);
    }

    public void addEntry(LogCollector taskEntry) {
        logMonitorEntries.add(taskEntry);
    }

    /**
     * Stops after the first entry with a matching name, so if several share it only one goes; an
     * unknown name changes nothing.
     */
    public void removeEntry(String identifier) {
        Iterator<LogCollector> itr = logMonitorEntries.iterator();
        while(itr.hasNext()) {
            LogCollector entry = itr.next();
            if(entry.getName().equals(identifier)) {
                itr.remove();
                break;
            }
        }
    }

    @Override
    public String toString() {
        return logMonitorEntries.toString();
    }

}
