/*
 * Turns an XML task request read from a stream into a TaskExecutionData: the text of the task-name
 * element under the root becomes the name, and each argument element directly under the root adds
 * one name/value pair taken from its attributes. Parse, I/O and parser setup failures are each
 * logged and rethrown wrapped in XMLParseException.
 */
package com.fenvetra.ee.agent.systemagent.components.controlchannel.task;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Document;
import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.xml.sax.SAXException;
import com.fenvetra.ee.util.xml.XMLParseException;
import com.fenvetra.ee.util.xml.XMLParseUtility;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Helper class for reading the task execution data from the request stream
 */
public class RequestReader {

    private static Logger logger = Logger.getLogger(RequestReader.class.getName());

    public static TaskExecutionData getTaskExecutionData(InputStream in) throws XMLParseException {

        try {
            Document xmlDoc = XMLParseUtility.getXmlDocumentFromInputStream(in);

            logger.debug("Task Execution XML -:" + xmlDoc.getDocumentElement());

            String taskName = XMLParseUtility.getTextForTagForElement(xmlDoc.getDocumentElement(),
                TaskRequestTagNames.TASK_NAME);
            // LinkedHashMap keeps arguments in document order; a repeated name keeps its first
            // position but takes the last value, e.g. a=1, b=2, a=3 gives {a=3, b=2}.
            Map<String, String> taskArguments = new LinkedHashMap<String, String>();
            List<Element> argumentList =
                XMLParseUtility.getListOfDirectSiblingsUnderWithName(xmlDoc.getDocumentElement(), TaskRequestTagNames.ARGUMENT);
            for (Element argumentElement : argumentList) {
                String key = argumentElement.getAttribute(TaskRequestTagNames.NAME);
                String value = argumentElement.getAttribute(TaskRequestTagNames.VALUE);
                taskArguments.put(key, value);
            }
            TaskExecutionData data = new TaskExecutionData(taskName, taskArguments);
            return data;
        } catch (SAXException exc) {
            logger.warn("Error reading request for task execution data", exc);
            // The original exception stays as the cause, so callers handle a single exception type
            // for all three failures.
            throw new XMLParseException(exc);
        } catch (IOException exc) {
            logger.warn("Error reading request for task execution data", exc);
            throw new XMLParseException(exc);
        } catch (ParserConfigurationException exc) {
            logger.warn("Parser Configuration error", exc);
            throw new XMLParseException(exc);
        }
    }
}
