/*
 * Describes one end-user-monitoring metric: the entity it belongs to, a type and sub-type string,
 * the metric's name and its folder path, with a static helper that turns such a path into one
 * display string.
 */
package com.fenvetra.ee.controller.api.dto.ui;

import com.fenvetra.ee.controller.api.dto.EntityDefinition;

public class EUMIdentifer {

    /**
     * Two constants hold values that differ from their names, e.g. TYPE_DEVICE_CATEGORY holds
     * "TYPE_DEVICE_TYPE", so stored type strings must be compared against the constants, not their
     * names.
     */
    public final static String TYPE_AD_ENTITY = "TYPE_AD_ENTITY";
    public final static String TYPE_BROWSER = "TYPE_BROWSER";
    public final static String TYPE_BROWSER_VERSION = "TYPE_BROWSER_VERSION";
    public final static String TYPE_DEVICE_CATEGORY = "TYPE_DEVICE_TYPE";
    public final static String TYPE_SPECIFIC_DEVICE_OR_OS = "TYPE_OS";
    public final static String TYPE_GEO = "TYPE_GEO";

    private EntityDefinition entityDefinition;
    private String type;
    private String subType;

    /*
     * This is the actual string name of the metric
     */
    private String name;

    /*
     * This holds the path to the metric split into its folder elements
     */
    private String[] metricFolderPath;


    public EntityDefinition getEntityDefinition() {
        return entityDefinition;
    }

    public void setEntityDefinition(EntityDefinition entityDefinition) {
        this.entityDefinition = entityDefinition;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored array itself, so a change a caller makes to its elements shows up in this
     * object.
     */
    public String[] getMetricFolderPath() {
        return metricFolderPath;
    }

    public void setMetricFolderPath(String[] metricFolderPath) {
        this.metricFolderPath = metricFolderPath;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    /*
     * Helper method for joining up path elements into a easier to read string
     */
    public static String getPathAsString(String[] metricFolderPath) {
        // Adds " > " only once the string is non-empty: {"A","B","C"} gives "A > B > C", an empty
        // array gives "", and a null array throws NullPointerException in the loop.
        String pathString = "";
        for (String pathElement : metricFolderPath) {
            if(pathString.length() > 0) pathString += " > ";
            pathString += pathElement;
        }
        return pathString;
    }

}
