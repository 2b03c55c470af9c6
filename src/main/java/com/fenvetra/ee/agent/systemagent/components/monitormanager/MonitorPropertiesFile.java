/*
 * Loads and saves a monitor's key-value settings in a monitor.properties file inside a given
 * directory, creating the file empty when it is absent so that loading succeeds on first use.
 */
package com.fenvetra.ee.agent.systemagent.components.monitormanager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MonitorPropertiesFile {
    private Properties monitorProperties = new Properties();
    public static final String MONITOR_PROPERTIES_FILE = "monitor.properties";

    private String monitorPropsFile;

    public MonitorPropertiesFile(String monitorDir) throws IOException {
        this.monitorPropsFile = monitorDir + File.separator + MONITOR_PROPERTIES_FILE;
        if (!new File(monitorPropsFile).exists()) {
            new File(monitorPropsFile).createNewFile();
        }
        monitorProperties.load(new FileInputStream(monitorPropsFile));
    }

    public Map<String, String> getProperties() {
        Map<String, String> map = new HashMap<String, String>();
        // Copies into a fresh map, so changes made by the caller do not reach the loaded
        // properties.
        for (Object key : monitorProperties.keySet()) {
            map.put((String) key, monitorProperties.getProperty((String) key));
        }
        return map;
    }

    public void saveProperties(Map<String, String> map) throws IOException {
        // Merges rather than replaces: keys in the map overwrite, other loaded keys stay and are
        // written back too.
        for (String key : map.keySet()) {
            monitorProperties.setProperty(key, map.get(key));
        }

        monitorProperties.store(new FileOutputStream(monitorPropsFile), "Monitor Properties");
    }
}
