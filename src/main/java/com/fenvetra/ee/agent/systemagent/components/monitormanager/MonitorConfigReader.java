/*
 * Parses one monitor's XML definition file into metadata at construction time, so callers only
 * read the result through the getters. The constructor parses the document, then sets the monitor
 * type from the root's type tag, then branches to the managed or the unmanaged reader. Both
 * readers share the parsed document and working directory, and both take name, display name,
 * description and configuration properties from the root. Task elements under the root become task
 * metadata, and parse, I/O and task errors all reach the caller as InvalidMonitorConfigException.
 */
package com.fenvetra.ee.agent.systemagent.components.monitormanager;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Document;
import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.xml.sax.SAXException;
import com.fenvetra.ee.agent.systemagent.components.monitormanager.exception.InvalidMonitorConfigException;
import com.fenvetra.ee.agent.systemagent.components.monitormanager.managed.ManagedMonitorTaskMetaData;
import com.fenvetra.ee.agent.systemagent.components.monitormanager.managed.MonitorTaskReader;
import com.fenvetra.ee.task.InvalidTaskMetaDataException;
import com.fenvetra.ee.task.TaskMetaData;
import com.fenvetra.ee.task.TaskReader;
import com.fenvetra.ee.util.OSNameUtil;
import com.fenvetra.ee.util.string.StringOperations;
import com.fenvetra.ee.util.xml.XMLParseUtility;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class MonitorConfigReader implements MonitorTagNames {
    private static Logger logger = Logger.getLogger(MonitorConfigReader.class.getName());

    /**
     * Passed to every task reader call along with the task element being read.
     */
    private String monitorWorkingDir;
    /**
     * Set once in the constructor and read by every other method, so setMonitorType and both
     * readers depend on parsing having happened first.
     */
    private Document xmlDoc;
    private MonitorMetaData monitorMetaData;
    private MonitorType monitorType;

    public MonitorConfigReader(String monitorConfigFile, String monitorWorkingDir) throws InvalidMonitorConfigException {
        this.monitorWorkingDir = monitorWorkingDir;
        try {
            logger.info("Reading monitor config file:" + monitorConfigFile);
            xmlDoc = XMLParseUtility.getXmlDocumentFromFile(new File(monitorConfigFile));
            // Must run after parsing and before the branch below, since setMonitorType reads
            // xmlDoc and the branch reads monitorType.
            setMonitorType();
            if (monitorType == MonitorType.MANAGED) {
                monitorMetaData = readManagedMonitorMetaData();
            } else {
                monitorMetaData = readUnmanagedMonitorMetaData();
            }
        } catch (IOException e) {
            logger.warn("Error reading monitor configuration from file", e);
            throw new InvalidMonitorConfigException("Error reading monitor configuration from file", e);
        } catch (SAXException e) {
            logger.warn("Error reading monitor configuration from file", e);
            throw new InvalidMonitorConfigException("Error reading monitor configuration from file", e);
        } catch (ParserConfigurationException e) {
            logger.warn("Error reading monitor configuration from file", e);
            throw new InvalidMonitorConfigException("Error reading monitor configuration from file", e);
        }
    }

    public MonitorMetaData getMonitorMetaData() {
        return monitorMetaData;
    }

    public MonitorType getMonitorType() {
        return monitorType;
    }

    /**
     * Matching is case-insensitive against the enum name, and anything other than managed falls to
     * UNMANAGED: 'Managed' gives MANAGED, while 'unmanaged' and an unknown value such as 'foo'
     * both give UNMANAGED.
     */
    public void setMonitorType() throws InvalidMonitorConfigException {
        String type = XMLParseUtility.getTextForTagForElement(xmlDoc.getDocumentElement(), "type");
        if (type == null) {
            // no type given: treated as managed
            monitorType = MonitorType.MANAGED;
            return;
        }
        if (type.equalsIgnoreCase(MonitorType.MANAGED.toString())) {
            monitorType = MonitorType.MANAGED;
        } else {
            monitorType = MonitorType.UNMANAGED;
        }
    }

    private MonitorMetaData readUnmanagedMonitorMetaData() throws InvalidMonitorConfigException {
        try {
            String name = XMLParseUtility.getTextForTagForElement(xmlDoc.getDocumentElement(), "name");
            String displayName = XMLParseUtility.getTextForTagForElement(xmlDoc.getDocumentElement(), "display-name");
            String desc = XMLParseUtility.getTextForTagForElement(xmlDoc.getDocumentElement(), "description");

            // A missing description becomes the fixed text Monitor; name and display name are
            // passed on as read, even when absent.
            if (desc == null) {
                desc = "Monitor";
            }
            UnmanagedMonitorMetaData monitorMetaData = new UnmanagedMonitorMetaData(name, displayName, desc);
            // No enabled tag or enable-override is read on this path; only configuration
            // properties and the init and stop tasks are.
            monitorMetaData.setConfiguration(getMonitorConfigProperties(xmlDoc.getDocumentElement()));

            // Get the Task that handles the initialization of the unmanaged monitor
            Element initTaskElement = XMLParseUtility.getFirstDirectChildUnderWithName(xmlDoc.getDocumentElement(), MONITOR_INIT_TASK);
            // Unlike the managed path, an unmanaged monitor without an init task is rejected
            // outright.
            if (initTaskElement == null) {
                throw new InvalidMonitorConfigException("Could not find initialization task for unmanaged monitor");
            }
            TaskMetaData taskMetaData = new TaskReader().readFromTaskElement(initTaskElement, monitorWorkingDir);
            monitorMetaData.setInitTaskMetaData(taskMetaData);

            // Get the Task that handles the shutdown of the unmanaged monitor
            Element stopTaskElement = XMLParseUtility.getFirstDirectChildUnderWithName(xmlDoc.getDocumentElement(), MONITOR_STOP_TASK);
            TaskMetaData stopTaskMetaData = new TaskReader().readFromTaskElement(stopTaskElement, monitorWorkingDir);
            monitorMetaData.setStopTaskMetaData(stopTaskMetaData);
            return monitorMetaData;
        } catch (InvalidTaskMetaDataException e) {
            // A task metadata error from either task read rejects the whole monitor.
            throw new InvalidMonitorConfigException(e);
        }
    }


    private MonitorMetaData readManagedMonitorMetaData() throws InvalidMonitorConfigException {
        try {
            // Logs the OS name and version that the enable-override rules below are matched
            // against.
            logger.info("os name [" + OSNameUtil.getName() + "] version [" + OSNameUtil.getVersion() + "]");

            String name = XMLParseUtility.getTextForTagForElement(xmlDoc.getDocumentElement(), "name");
            String displayName = XMLParseUtility.getTextForTagForElement(xmlDoc.getDocumentElement(), "display-name");
            String desc = XMLParseUtility.getTextForTagForElement(xmlDoc.getDocumentElement(), "description");

            // The enabled tag sets the starting value of the flag, and the overrides below may
            // flip it.
            boolean enabled = StringOperations.safeParseBoolean(XMLParseUtility.getTextForTagForElement(xmlDoc.getDocumentElement(), "enabled"), true);

            // check for any enableOverrides
            Collection<Element> enableOverrides = XMLParseUtility.getListOfDirectSiblingsUnderWithName(xmlDoc.getDocumentElement(), "enable-override");

            // Overrides are only searched for the opposite of the configured value, so any match
            // flips the flag: with enabled true, an enable-override whose text is false and whose
            // os-type matches the host turns the monitor off.
            if (enableOverrides != null && enableOverrides.size() > 0) {
                logger.debug("evaluating enableOverrides");
                boolean override = evaluateEnableOverride(enableOverrides, !enabled);
                if (override) {
                    enabled = !enabled;
                    logger.info("Overriding enabled tag. new value = " + enabled);
                }
            } else {
                logger.debug("No enableOverrides found!");
            }

            if (desc == null) {
                desc = "Monitor";
            }
            ManagedMonitorMetaData monitorMetaData = new ManagedMonitorMetaData(name, displayName, desc);
            monitorMetaData.setEnabled(enabled);
            monitorMetaData.setConfiguration(getMonitorConfigProperties(xmlDoc.getDocumentElement()));
            // Get the Task that handles the initialization of the managed monitor
            Element initTaskElement = XMLParseUtility.getFirstDirectChildUnderWithName(xmlDoc.getDocumentElement(), MONITOR_INIT_TASK);
            // The init task is optional here: a missing element is skipped and an unreadable one
            // is only logged at debug level, so the monitor still loads.
            if (initTaskElement != null) {
                try {
                    TaskMetaData initTaskMetaData = new TaskReader().readFromTaskElement(initTaskElement, monitorWorkingDir);
                    monitorMetaData.setInitTaskMetaData(initTaskMetaData);
                } catch (InvalidTaskMetaDataException e) {
                    logger.debug("Init Task could not be read");
                }
            }

            // Get the Task that is used to run the managed monitor
            Element runTaskElement = XMLParseUtility.getFirstDirectChildUnderWithName(xmlDoc.getDocumentElement(), MONITOR_RUN_TASK);
            // A managed monitor must have a run task, which is read by MonitorTaskReader rather
            // than TaskReader.
            if (runTaskElement == null) {
                throw new InvalidMonitorConfigException("Could not find start task for managed monitor");
            }
            // Unlike the init task, a run task that fails to read propagates to the catch below
            // and rejects the whole monitor.
            ManagedMonitorTaskMetaData taskMetaData = new MonitorTaskReader().readEnvTask(runTaskElement, monitorWorkingDir);
            monitorMetaData.setRunMonitorMetaData(taskMetaData);
            // No stop task is read for managed monitors.
            return monitorMetaData;
        } catch (InvalidTaskMetaDataException e) {
            throw new InvalidMonitorConfigException(e);
        }
    }

    /**
     * look for enableOverrides in the config
     *
     * @return - true if there is an override, false otherwise
     */
    private boolean evaluateEnableOverride(Collection<Element> enableOverrides, boolean lookFor) {
        // Returns true on the first enable-override whose text parses to lookFor, whose os-type is
        // a case-insensitive substring of the host OS name, and whose optional os-version-pattern,
        // if present, matches the whole host version as a regular expression; for example os-type
        // linux matches a host named Linux, and pattern 2\.6.* matches version 2.6.32.
        logger.debug("evaluateEnableOverride looking for " + lookFor);
        for (Element enableOverrideElement : enableOverrides) {
            String valueString = XMLParseUtility.getElementValue(enableOverrideElement);
            logger.debug("evaluateEnableOverride value = " + valueString);
            // Overrides with no text value are skipped.
            if (valueString != null) {
                boolean value = StringOperations.parseBooleanStr(valueString);
                if (value == lookFor) {
                    Map<String, String> attrMap = XMLParseUtility.getAttributeMapForElement(enableOverrideElement);
                    String requiredOS = attrMap.get("os-type");
                    String requiredOSVersion = attrMap.get("os-version-pattern");
                    logger.debug("evaluateEnableOverride os = " + requiredOS + " ver " + requiredOSVersion);
                    if (OSNameUtil.getName().toLowerCase().contains(requiredOS.toLowerCase()) &&
                            (requiredOSVersion == null || OSNameUtil.getVersion().matches(requiredOSVersion))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Returns an empty list, never null, when the root has no monitor-configuration child.
     */
    private List<MonitorConfigProperty> getMonitorConfigProperties(Element monitorElement) {
        Element monitorConfigElement = XMLParseUtility.getFirstDirectChildUnderWithName(monitorElement, MONITOR_CONFIGURATION);
        List<MonitorConfigProperty> monitorConfigProperties = new ArrayList<MonitorConfigProperty>();
        if (monitorConfigElement == null) {
            return monitorConfigProperties;
        }
        List<Element> propElements = XMLParseUtility.getListOfDirectSiblingsUnderWithName(monitorConfigElement, "property");
        for (Element propertyElement : propElements) {
            Map<String, String> attrMap = XMLParseUtility.getAttributeMapForElement(propertyElement);
            String name = attrMap.get(MONITOR_CONFIG_PROPERTY_NAME_ATTR);
            // Boolean.parseBoolean gives true only for the text true in any letter case, so an
            // absent or other is-required value means not required.
            boolean isRequired = Boolean.parseBoolean(attrMap.get(MONITOR_CONFIG_PROPERTY_IS_REQUIRED_ATTR));
            String defaultValue = attrMap.get(MONITOR_CONFIG_PROPERTY_DEFAULT_VALUE_ATTR);
            // The type attribute is upper-cased and looked up by enum constant name, so a value
            // such as abc is looked up as ABC; a name with no matching constant makes valueOf
            // throw IllegalArgumentException, which is not caught here.
            MonitorConfigPropertyType type = MonitorConfigPropertyType.valueOf(attrMap.get("type").toUpperCase());
            MonitorConfigProperty configProp = new MonitorConfigProperty(name, isRequired, defaultValue, type);
            monitorConfigProperties.add(configProp);
        }

        return monitorConfigProperties;
    }
}
