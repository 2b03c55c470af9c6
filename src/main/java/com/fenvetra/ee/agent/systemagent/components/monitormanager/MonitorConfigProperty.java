/*
 * Holds one immutable monitor configuration property: its name, whether it is required, its
 * default value and its type. Getters exist for the first three, and the type appears only in
 * toString.
 */
package com.fenvetra.ee.agent.systemagent.components.monitormanager;

/**
 * A &lt;monitor-configuration&gt;&lt;property&gt; of monitor.xml.
 */
public class MonitorConfigProperty {

    private final String name;
    private final boolean required;
    private final String defaultValue;
    private final MonitorConfigPropertyType type;

    public MonitorConfigProperty(String name, boolean required, String defaultValue, MonitorConfigPropertyType type) {
        this.name = name;
        this.required = required;
        this.defaultValue = defaultValue;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public boolean isRequired() {
        return required;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String toString() {
        // String concatenation prints a null default or type as the text null, and the required
        // part is left out entirely when the flag is false.
        return "Monitor property [" + name + ", " + type + (required ? ", required" : "") + ", default " + defaultValue + "]";
    }
}
