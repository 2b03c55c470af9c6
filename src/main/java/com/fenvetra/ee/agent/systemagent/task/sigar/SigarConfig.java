/*
 * Holds per-device switches for disks and network interfaces, read from task.xml in the task
 * directory. It also collects devices seen at runtime so they can be written to task-template.xml
 * in the same element layout. Loaded entries live in one map keyed "disk:" or "network:" plus the
 * device name, each holding the enabled and aggregate flags in that order. A lookup for a name
 * without an entry answers true for both flags, so an absent or unreadable task.xml enables and
 * aggregates everything. The template maps are filled through the add methods and written only
 * when writeTemplate is called.
 */
package com.fenvetra.ee.agent.systemagent.task.sigar;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Document;
import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.xml.sax.SAXException;
import com.fenvetra.ee.util.string.StringOperations;
import com.fenvetra.ee.util.xml.XMLParseUtility;
import com.fenvetra.ee.util.xml.XMLWriter;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

public class SigarConfig {
    Logger logger = Logger.getLogger(SigarConfig.class);
    File configFile;
    File templateFile;
    /**
     * Each value is a two-element array: index 0 is enabled, index 1 is aggregate.
     * ConcurrentHashMap lets concurrent reads and puts proceed without external locking.
     */
    Map<String, Boolean[]> config = new ConcurrentHashMap<>();
    Map<String, Boolean[]> diskConfigTemplate = new ConcurrentHashMap<>();
    Map<String, Boolean[]> networkConfigTemplate = new ConcurrentHashMap<>();

    /**
     * Loading happens only here. Any read or parse error prints its stack trace and keeps whatever
     * entries were stored before the failure.
     */
    public SigarConfig(String taskDir) {
        configFile = new File(taskDir + File.separatorChar + "task.xml");
        templateFile = new File(taskDir + File.separatorChar + "task-template.xml");
        if (configFile.canRead()) {
            try {
                load(configFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            logger.warn("No task file found. Will use default configuration. " + configFile.getAbsolutePath());
        }
    }

    /**
     * True only when task.xml listed this disk, whatever its flags.
     */
    public boolean containsConfigForDisk(String name) {
        return containsConfig("disk", name);
    }

    public boolean isDiskEnabled(String name) {
        return isEnabled("disk", name);
    }

    public boolean doAggregateDisk(String name) {
        return doAggregate("disk", name);
    }

    
    public boolean containsConfigForNetwork(String name) {
        return containsConfig("network", name);
    }

    public boolean isNetworkEnabled(String name) {
        return isEnabled("network", name);
    }

    public boolean doAggregateNetwork(String name) {
        return doAggregate("network", name);
    }


    private boolean containsConfig(String prefix, String name) {
        return config.containsKey(prefix + ":" + name);
    }

    /**
     * A missing entry defaults to true, so devices not listed in task.xml are enabled.
     */
    private boolean isEnabled(String prefix, String name) {
        Boolean[] enabledAndAggregate = config.get(prefix + ":" + name);
        if (enabledAndAggregate == null) {
            return true;
        }
        return enabledAndAggregate[0];
    }

    /**
     * Same default as isEnabled: devices that are not listed are aggregated.
     */
    private boolean doAggregate(String prefix, String name) {
        Boolean[] enabledAndAggregate = config.get(prefix + ":" + name);
        if (enabledAndAggregate == null) {
            return true;
        }
        return enabledAndAggregate[1];
    }

    /**
     * Reads the disk and network elements under the root. The trimmed element text is the device
     * name, and lookups match it exactly, case included. Under DOM a missing attribute reads as an
     * empty string, which is parsed with true supplied as the fallback. A repeated name overwrites
     * the earlier entry.
     */
    private void load(File file) throws IOException, SAXException, ParserConfigurationException {
        logger.info("Loading file " + file.getAbsolutePath());
        Document doc = XMLParseUtility.getXmlDocumentFromFile(file);
        // disks
        List<Element> disks = XMLParseUtility.getListOfDirectSiblingsUnderWithName(doc.getDocumentElement(), "disk");
        for (Element disk : disks) {
            String diskName = disk.getTextContent().trim();
            boolean enabled = StringOperations.safeParseBoolean(disk.getAttribute("enabled"), true);
            boolean aggregate = StringOperations.safeParseBoolean(disk.getAttribute("aggregate"), true);
            logger.info("disk [" + diskName + "] enabled [" + enabled + "] aggregate [" + aggregate + "]");
            config.put("disk:" + diskName, new Boolean[]{enabled, aggregate});
        }
        // networks
        List<Element> networks = XMLParseUtility.getListOfDirectSiblingsUnderWithName(doc.getDocumentElement(), "network");
        for (Element network : networks) {
            String networkName = network.getTextContent().trim();
            boolean enabled = StringOperations.safeParseBoolean(network.getAttribute("enabled"), true);
            boolean aggregate = StringOperations.safeParseBoolean(network.getAttribute("aggregate"), true);
            logger.info("network [" + networkName + "] enabled [" + enabled + "] aggregate [" + aggregate + "]");
            config.put("network:" + networkName, new Boolean[]{enabled, aggregate});
        }

    }

    /**
     * Keyed by the bare name without the prefix, and re-adding a name replaces its flags. A null
     * name throws, because ConcurrentHashMap rejects null keys.
     */
    public void addToDiskTemplate(String name, boolean enabled, boolean aggregate) {
        diskConfigTemplate.put(name, new Boolean[] {enabled, aggregate});
    }

    public void addToNetworkTemplate(String name, boolean enabled, boolean aggregate) {
        networkConfigTemplate.put(name, new Boolean[] {enabled, aggregate});
    }

    /**
     * Builds a config root with one disk or network element per template entry, writing the flags
     * as "true"/"false" attributes and the name as text, matching what load reads.
     * ConcurrentHashMap iteration order is unspecified, so element order can differ between runs.
     * Any failure is logged as a warning, and no exception reaches the caller.
     */
    public void writeTemplate() {
        XMLWriter xmlWriter = null;
        try {
            xmlWriter = new XMLWriter();
            Document xmlDoc = xmlWriter.getDocument();
            Element rootElement = xmlDoc.createElement("config");
            xmlDoc.appendChild(rootElement);

            for (String diskName : diskConfigTemplate.keySet()) {
                Element element = xmlDoc.createElement("disk");
                Boolean[] flags = diskConfigTemplate.get(diskName);
                element.setAttribute("enabled", flags[0]+"");
                element.setAttribute("aggregate",  flags[1]+"");
                element.appendChild(xmlDoc.createTextNode(diskName));
                rootElement.appendChild(element);
            }

            for (String networkName : networkConfigTemplate.keySet()) {
                Element element = xmlDoc.createElement("network");
                Boolean[] flags = networkConfigTemplate.get(networkName);
                element.setAttribute("enabled", flags[0]+"");
                element.setAttribute("aggregate",  flags[1]+"");
                element.appendChild(xmlDoc.createTextNode(networkName));
                rootElement.appendChild(element);
            }
            XMLWriter.saveToFile(rootElement, templateFile.getAbsolutePath());
        } catch (Exception e) {
            logger.warn("Error writing template file " + templateFile.getAbsolutePath(), e);
        }
    }
}
