/*
 * Loads the log collector XML file into a DOM document and a LogCollectorConfig, and keeps both in
 * step with the file as log files are added or removed. configure must run first: it stores the
 * file path, document and config that the other instance methods read, and until then those fields
 * are null. addLogFile and removeLogFile change the DOM, save the whole document to the file, then
 * update the in-memory set, undoing the DOM change if saving fails. getLogMonitorTaskEntry only
 * turns an HTTP add request into a LogCollector for a later addLogFile call.
 */
package com.fenvetra.ee.agent.systemagent.components.logcollectormanager.config.xml;

import com.appdynamics.org.w3c.dom.Document;
import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.agent.configuration.ConfigException;
import com.fenvetra.ee.agent.systemagent.components.logcollectormanager.config.IConfigManager;
import com.fenvetra.ee.agent.systemagent.components.logcollectormanager.config.LogCollector;
import com.fenvetra.ee.agent.systemagent.components.logcollectormanager.config.LogCollectorConfig;
import com.fenvetra.ee.rest.RequestReadException;
import com.fenvetra.ee.rest.agent.request.LogCollectorAddRequest;
import com.fenvetra.ee.util.log4j.Log4JLogger;
import com.fenvetra.ee.util.xml.XMLParseException;
import com.fenvetra.ee.util.xml.XMLParseUtility;
import com.fenvetra.ee.util.xml.XMLWriteException;
import com.fenvetra.ee.util.xml.XMLWriter;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public class XMLConfigManager implements TagNames, IConfigManager {

    private Logger logger = Logger.getLogger(XMLConfigManager.class.getName());

    /**
     * The same object configure returns, so callers see later additions and removals.
     */
    private LogCollectorConfig logCollectorConfig;
    private String logMonitorConfigFilePath;
    private Document logMonitorConfigXmlDoc;

    public LogCollectorConfig configure(String xmlFilePath) throws ConfigException {
        // The path is stored before the existence check, so a failed call still replaces the path
        // used by later saves.
        logMonitorConfigFilePath = xmlFilePath;
        if (!new File(logMonitorConfigFilePath).exists()) {
            logger.error("Could not find log collector xml file at :" + logMonitorConfigFilePath);
            throw new ConfigException("Could not find log collector xml file at :" + logMonitorConfigFilePath);
        }
        try {
            // Both fields change only when parsing succeeds; on XMLParseException the earlier
            // document and config stay in place.
            logMonitorConfigXmlDoc = XMLParseUtility.getXMLDocument(logMonitorConfigFilePath, "Agent Log Collector Config File", new Log4JLogger(logger));
            logCollectorConfig = getLogMonitorConfig(logMonitorConfigXmlDoc.getDocumentElement());
        } catch (XMLParseException e) {
            logger.error("Error reading log monitor xml file", e);
            throw new ConfigException(e);
        }
        return logCollectorConfig;
    }

    private LogCollectorConfig getLogMonitorConfig(Element logMonitorElement) {

        LogCollectorConfig logCollectorConfig = new LogCollectorConfig();
        // Only direct children of the root named log-file count; a root with none gives an empty
        // config.
        List<com.appdynamics.org.w3c.dom.Element> logMonitorTaskNodes = XMLParseUtility.getListOfDirectSiblingsUnderWithName(logMonitorElement, LOG_FILE);
        for (Element logMonitorTaskNode : logMonitorTaskNodes) {
            logger.trace("Log collector  node read :" + logMonitorTaskNode);
            logCollectorConfig.addEntry(getLogMonitorEntry(null, logMonitorTaskNode));
        }
        logger.trace("Log monitor info read from logcollector.xml :" + logCollectorConfig);
        return logCollectorConfig;
    }

    public LogCollector getLogMonitorTaskEntry(HttpServletRequest request) throws ConfigException {

        try {
            LogCollectorAddRequest addRequest = new LogCollectorAddRequest(request, new Log4JLogger(logger));
            // Display name is not taken from the request and stays null; the entry is returned
            // without being added to the file or the config.
            return new LogCollector(addRequest.getLogCollectorName(), addRequest.getPath(), addRequest.getFrequencyInSeconds(), addRequest.getFilterExpression(),addRequest.getCompressThresholdInBytes(), addRequest.getTruncateThresholdInBytes());
        } catch (RequestReadException e) {
            throw new ConfigException("Could not read log file data from request", e);
        }
    }

    /**
     * A non-null identifier overrides the name tag, which the load path avoids by passing null;
     * numeric fields go through safeParseIntValue, and display-name is not read.
     */
    private LogCollector getLogMonitorEntry(String identifier, com.appdynamics.org.w3c.dom.Element logMonitorNode) {
        if (identifier == null) {
            identifier = XMLParseUtility.getTextForTagForElement(logMonitorNode, NAME);
        }
        String path = XMLParseUtility.getTextForTagForElement(logMonitorNode, PATH);
        String filterExpression = XMLParseUtility.getTextForTagForElement(logMonitorNode, FILTER_EXPRESSION);
        int frequency = XMLParseUtility.safeParseIntValue(logMonitorNode, FREQUENCY_IN_SECONDS);
        int compressionThreshold = XMLParseUtility.safeParseIntValue(logMonitorNode, THRESHOLD_COMPRESSION);
        int truncateThreshold = XMLParseUtility.safeParseIntValue(logMonitorNode, TRUNCATE_THRESHOLD);

        return new LogCollector(identifier, path, frequency, filterExpression, compressionThreshold, truncateThreshold);
    }

    /**
     * Serialises the current root element, which add and remove keep matching the saved file; a
     * write error is logged and rethrown as an IOException carrying only its message.
     */
    public String getLogMonitorConfigStringRepresentation() throws IOException {
        Element logMonitorElement = logMonitorConfigXmlDoc.getDocumentElement();
        try {
            return XMLWriter.getStringRepresentationForElement(logMonitorElement);
        } catch (XMLWriteException e) {
            logger.warn("Error getting log monitor string representation", e.getCause());
            throw new IOException(e.getLocalizedMessage());
        }
    }

    public void addLogFile(LogCollector logTaskEntry) throws ConfigException {
        XMLWriter writer = new XMLWriter(logMonitorConfigXmlDoc);
        Element logMonitorElement = writer.getDocument().getDocumentElement();
        // Children are written in the order name, path, filter, frequency, compression, truncate;
        // display-name is not written, and numbers become decimal text, e.g. a frequency of 60 is
        // written as "60".
        com.appdynamics.org.w3c.dom.Element logEntryElement = writer.createElement(LOG_FILE);
        writer.addTextNode(logEntryElement, NAME, logTaskEntry.getName());
        writer.addTextNode(logEntryElement, PATH, logTaskEntry.getLogFilePath());
        writer.addTextNode(logEntryElement, FILTER_EXPRESSION, logTaskEntry.getFilterExpression());
        writer.addTextNode(logEntryElement, FREQUENCY_IN_SECONDS, String.valueOf(logTaskEntry.getFrequencyInSeconds()));
        writer.addTextNode(logEntryElement, THRESHOLD_COMPRESSION, String.valueOf(logTaskEntry.getCompressionThreshold()));
        writer.addTextNode(logEntryElement, TRUNCATE_THRESHOLD, String.valueOf(logTaskEntry.getTruncateThreshold()));
        logger.trace("Log monitoring task element created" + logEntryElement);
        // The element goes into the DOM before saving because saveToFile writes the whole
        // document; no existing name is checked, so a repeated name adds a second log-file
        // element.
        logMonitorElement.appendChild(logEntryElement);
        try {
            // Locks the same monitor as removeLogFile, so the file write and set update of one
            // call do not interleave with a removal.
            synchronized (this) {
                writer.saveToFile(logMonitorConfigFilePath);
                logCollectorConfig.addEntry(logTaskEntry);
            }
        } catch (XMLWriteException e) {
            // Taking the element back out keeps the DOM matching the file that failed to save.
            logMonitorElement.removeChild(logEntryElement);
            throw new ConfigException("Could not save log collector xml file", e);
        }
    }

    /**
     * Removes every log-file element whose name text equals the identifier, saving after each one;
     * an unknown identifier writes nothing and throws nothing.
     */
    public synchronized void removeLogFile(String identifer) throws ConfigException {
        XMLWriter writer = new XMLWriter(logMonitorConfigXmlDoc);
        Element logMonitorElement = writer.getDocument().getDocumentElement();
        List<Element> logEntryNodes = XMLParseUtility.getListOfDirectSiblingsUnderWithName(logMonitorElement, LOG_FILE);
        for (Element logEntryNode : logEntryNodes) {
            if (XMLParseUtility.getTextForTagForElement(logEntryNode, NAME).equals(identifer)) {
                logMonitorElement.removeChild(logEntryNode);
                try {
                    writer.saveToFile(logMonitorConfigFilePath);
                    logCollectorConfig.removeEntry(identifer);
                } catch (XMLWriteException e) {
                    // The restored element goes back as the last child, so its place among its
                    // siblings can change, and the exception ends the loop.
                    logMonitorElement.appendChild(logEntryNode);
                    throw new ConfigException("Could not save log collector xml file", e);
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {
        XMLConfigManager configManager = new XMLConfigManager();
        String representation = configManager.getLogMonitorConfigStringRepresentation();
        System.out.println("String Representation ### " + representation);
    }
}
