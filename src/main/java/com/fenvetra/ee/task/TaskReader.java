/*
 * Turns a task XML document into a TaskMetaData object. A file is parsed into a DOM document, and
 * its root element is treated as the task element. getTaskMetaData then picks the subclass from
 * the "type" tag: an ExecTaskMetaData built from "executable-task" or a JavaTaskMetaData built
 * from "java-task". The common fields, the optional verifier and the argument list are then set on
 * that same object. Structural problems surface as InvalidTaskMetaDataException, while a missing
 * task type raises IllegalArgumentException instead.
 */
package com.fenvetra.ee.task;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Document;
import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.xml.sax.SAXException;
import com.fenvetra.ee.util.OSNameUtil;
import com.fenvetra.ee.util.xml.XMLParseUtility;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The Reader which can read the TaskMetaData information from XML doc
 */
public class TaskReader implements TaskTagNames {
    public TaskReader() {
    }

    /**
     * Wraps the three parse failures, IOException, SAXException and ParserConfigurationException,
     * in InvalidTaskMetaDataException with the original as cause, so callers handle one checked
     * type.
     */
    public TaskMetaData readTaskFromFile(String taskDir, File taskFile) throws InvalidTaskMetaDataException {

        try {
            Document xmlDoc = XMLParseUtility.getXmlDocumentFromFile(taskFile);
            return this.readTaskFromDocument(xmlDoc, taskDir);
        } catch (IOException e) {

            throw new InvalidTaskMetaDataException(e);
        } catch (SAXException e) {

            throw new InvalidTaskMetaDataException(e);
        } catch (ParserConfigurationException e) {

            throw new InvalidTaskMetaDataException(e);
        }

    }


    public TaskMetaData readTaskFromDocument(Document xmlDoc, String taskDir) throws InvalidTaskMetaDataException {

        // Uses the document's root element, so the task definition must be the top-level element
        // of the file.
        Element rootElement = xmlDoc.getDocumentElement();
        return this.readFromTaskElement(rootElement, taskDir);

    }

    public TaskMetaData readFromTaskElement(Element taskElement, String taskDir) throws InvalidTaskMetaDataException {

        // The subclass is created first because the type decides which class to instantiate; the
        // common setters below then write into that instance.
        TaskMetaData taskMetaData = this.getTaskMetaData(taskElement);
        // taskDir comes from the caller, not from the XML.
        taskMetaData.setTaskDir(taskDir);
        taskMetaData.setName(XMLParseUtility.getTextForTagForElement(taskElement, "name"));
        taskMetaData.setDescription(XMLParseUtility.getTextForTagForElement(taskElement, "description"));        
        taskMetaData.setDisplayName(XMLParseUtility.getTextForTagForElement(taskElement, "display-name"));
        taskMetaData.setExecutionTimeOutInSeconds(XMLParseUtility.safeParseIntValue(taskElement, "execution-timeout-in-secs"));
        // Boolean.parseBoolean yields false for a missing tag or for any text other than "true"
        // ignoring case, so verifiers are off by default.
        boolean verifierEnabled = Boolean.parseBoolean(XMLParseUtility.getTextForTagForElement(taskElement, "verifier-enabled"));
        taskMetaData.setVerifierEnabled(verifierEnabled);

        // Default to true for outputCaptureEnabled
        String outputCaptureEnabledStr = XMLParseUtility.getTextForTagForElement(taskElement, "output-capture-enabled");
        // Only a missing or empty tag gets the true default; any other text that isn't "true",
        // such as "yes", turns capture off.
        if (outputCaptureEnabledStr == null || "".equals(outputCaptureEnabledStr)) {
            taskMetaData.setOutputCaptureEnabled(true);
        } else {
            taskMetaData.setOutputCaptureEnabled(Boolean.parseBoolean(outputCaptureEnabledStr));
        }
        taskMetaData.setOutputCaptureTimePeriod(XMLParseUtility.safeParseIntValue(taskElement, "output-capture-timeperiod-in-secs"));

        // The element is looked up even when verification is off but used only when it is on. A
        // disabled task may therefore omit it, while an enabled task without it fails in
        // getVerifierData.
        Element verifierData = XMLParseUtility.getFirstDirectChildUnderWithName(taskElement, "verifier");
        if (verifierEnabled) {
            taskMetaData.setVerifierData(this.getVerifierData(verifierData));
        }
        taskMetaData.setArgsMetaData(getArgsMetaData(taskElement));
        taskMetaData.setCustomTaskHandler(XMLParseUtility.getTextForTagForElement(taskElement, "custom-task-handler"));

        return taskMetaData;
    }

    /**
     *
     * @param rootElement
     * @return List of ArgumentMetaData
     */
    private List<ArgumentMetaData> getArgsMetaData(Element rootElement) throws InvalidTaskMetaDataException {

        // Returns an empty list rather than null when the "task-arguments" element is absent, so
        // callers can iterate without a check.
        List<ArgumentMetaData> argMetaDataList = new ArrayList<ArgumentMetaData>();

        Element envParamNode = XMLParseUtility.getFirstDirectChildUnderWithName(rootElement, "task-arguments");
        if (envParamNode == null) {
            return argMetaDataList;
        }

        List<Element> argElements = XMLParseUtility.getListOfDirectSiblingsUnderWithName(envParamNode, "argument");

        for (Element argElement : argElements) {

            // Under the DOM Element contract, getAttribute gives an empty string for a missing
            // attribute. An argument without default-value therefore gets "" rather than null, and
            // a missing is-required parses as false.
            String name = argElement.getAttribute("name");
            boolean isRequired = Boolean.parseBoolean(argElement.getAttribute("is-required"));
            String defaultValue = argElement.getAttribute("default-value");
            ArgumentMetaData argMetaData;
            argMetaData = new ArgumentMetaData(name,isRequired,defaultValue);
            argMetaDataList.add(argMetaData);
        }

        return argMetaDataList;
    }

    private TaskMetaData getTaskMetaData(Element element) throws InvalidTaskMetaDataException {

        TaskMetaData taskMetaData = null;
        // The type text is compared ignoring case against the string form of each TaskType
        // constant, so any letter case selects the same branch; any other value is rejected as
        // unsupported.
        String taskTypeStr = XMLParseUtility.getTextForTagForElement(element, "type");

        // A missing type throws the unchecked IllegalArgumentException, not
        // InvalidTaskMetaDataException, so it passes through callers that catch only the latter.
        if(taskTypeStr == null) {
            throw new IllegalArgumentException("Task type is not specified");
        }

        if (taskTypeStr.equalsIgnoreCase(TaskType.EXECUTABLE.toString())) {
            Element execTaskElement = XMLParseUtility.getFirstDirectChildUnderWithName(element, "executable-task");
            // The kind-specific child must be a direct child of the task element; without it there
            // is nothing to build the subclass from.
            if (execTaskElement == null) {
                throw new InvalidTaskMetaDataException("Invalid Task XML, task defined as executable, but does not have the 'executable-task' element");
            }
            taskMetaData = this.getExecTaskData(execTaskElement);

        } else if (taskTypeStr.equalsIgnoreCase(TaskType.JAVA.toString())) {

            Element execTaskElement = XMLParseUtility.getFirstDirectChildUnderWithName(element, "java-task");
            if (execTaskElement == null) {
                throw new InvalidTaskMetaDataException("Invalid Task XML, task defined as executable, but does not have the 'java-task' element");
            }
            taskMetaData = this.getJavaTaskData(execTaskElement);

        } else {
            throw new InvalidTaskMetaDataException("Unsupported task type : " + taskTypeStr);
        }

        return taskMetaData;
    }

    /**
     * Get the executable name for OS.
     *
     * @param execTaskType
     * @param element
     * @return
     * @throws InvalidTaskMetaDataException
     */
    private String getExecutableNameForOS(String execTaskType, Element element) throws InvalidTaskMetaDataException {

        // Each element named by execTaskType ("file" or "command") is a candidate. One without
        // os-type is the fallback. One with os-type is used only when the current OS name contains
        // it, ignoring case, and, if os-version-pattern is given, the OS version fully matches
        // that regular expression. Later matches overwrite earlier ones, so the last matching
        // element wins.
        List<Element> executableElements = XMLParseUtility.getListOfDirectSiblingsUnderWithName(element, execTaskType);

        String executableName = null;
        String defaultOSFileName = null;

        for (Element fileElement : executableElements) {

            String requiredOS = XMLParseUtility.getAttributeMapForElement(fileElement).get("os-type");
            String requiredOSVersion = XMLParseUtility.getAttributeMapForElement(fileElement).get("os-version-pattern");

            // If no OS type is given, this is the default for the given task.
            if (requiredOS == null) {
                defaultOSFileName = XMLParseUtility.getElementValue(fileElement);
            } else if (OSNameUtil.getName().toLowerCase().contains(requiredOS.toLowerCase())) {
                // String.matches tests the entire string: pattern 10\..* accepts version 10.4,
                // while pattern 10 rejects it.
                if (requiredOSVersion == null || OSNameUtil.getVersion().matches(requiredOSVersion)) {
                    executableName = XMLParseUtility.getElementValue(fileElement);
                }
            }

        }

        // An OS-specific match takes priority over the default; with neither, reading fails
        // because no executable applies to this machine.
        if (executableName == null) {
            if (defaultOSFileName == null) {
                throw new InvalidTaskMetaDataException("No executable specified for OS " + OSNameUtil.getName() + " or for default OS. Task won't execute.");
            } else {
                executableName = defaultOSFileName;
            }
        }

        return executableName;

    }

    private TaskMetaData getExecTaskData(Element element) throws InvalidTaskMetaDataException {
        ExecTaskMetaData execData = new ExecTaskMetaData();
        // Only "file" (ignoring case) selects FILE; any other type text, including a misspelled
        // one, is treated as COMMAND.
        String execTaskType = XMLParseUtility.getTextForTagForElement(element, "type");
        if (execTaskType.equalsIgnoreCase(ExecTaskType.FILE.toString())) {
            // The tag name passed here is also the element name searched for, so FILE tasks read
            // "file" children and COMMAND tasks read "command" children.
            String fileName = this.getExecutableNameForOS("file", element);
            execData.setExecTaskType(ExecTaskType.FILE);
            execData.setFilePath(fileName);
        } else {
            String command = this.getExecutableNameForOS("command", element);
            execData.setExecTaskType(ExecTaskType.COMMAND);
            execData.setCommandName(command);
        }
        execData.setArgsPattern(XMLParseUtility.getTextForTagForElement(element, "arguments-pattern"));
        execData.setWorkingDir(XMLParseUtility.getTextForTagForElement(element, "working-dir"));
        execData.setWaitForProcessExit(Boolean.parseBoolean(XMLParseUtility.getTextForTagForElement(element, "wait-for-process-exit")));

        return execData;
    }

    private TaskMetaData getJavaTaskData(Element element) {
        JavaTaskMetaData javaTaskData = new JavaTaskMetaData();

        // Declares no checked exception and validates nothing; the tags are copied as given.
        javaTaskData.setImplementationClassName(XMLParseUtility.getTextForTagForElement(element, "impl-class"));
        javaTaskData.setFactoryMethod(XMLParseUtility.getTextForTagForElement(element, "factory-method"));
        javaTaskData.setInvokeMethod(XMLParseUtility.getTextForTagForElement(element, "invoke-method"));
        javaTaskData.setClasspath(XMLParseUtility.getTextForTagForElement(element, "classpath"));
        javaTaskData.setLoadJarsInClassPathDirs(Boolean.parseBoolean(XMLParseUtility.getTextForTagForElement(element, "load-jars-in-classpath-dirs")));

        return javaTaskData;
    }


    private VerifierData getVerifierData(Element verifierElement) throws InvalidTaskMetaDataException {
        // Only reached for enabled verifiers, so a missing element here means the task turned
        // verification on without describing it.
        if (verifierElement == null) {
            throw new InvalidTaskMetaDataException("Invalid Task XML , task verifier defined, but does not have the 'verifier' element");
        }
        String verifierType = XMLParseUtility.getTextForTagForElement(verifierElement, "type");

        VerifierData verifierData = null;

        // Verifier types are compared case-sensitively, unlike task types. For example,
        // "Custom-Verifier" matches neither branch, leaves verifierData null and fails below with
        // the type shown in the message.
        if ("log-message-verifier".equals(verifierType)) {
            Element logMessageVerifierElement = XMLParseUtility.getFirstDirectChildUnderWithName(verifierElement, "log-message-verifier");
            if (logMessageVerifierElement == null) {
                throw new InvalidTaskMetaDataException("Invalid Task XML, task verifier defined , but does not have the 'log-message-verifier' element");
            }
            verifierData = new LogMessageVerifierData();
            LogMessageVerifierData logMsgVerifierData = (LogMessageVerifierData) verifierData;
            logMsgVerifierData.setSuccessExpression(XMLParseUtility.getTextForTagForElement(logMessageVerifierElement, "success-expression"));
            logMsgVerifierData.setFailureExpression(XMLParseUtility.getTextForTagForElement(logMessageVerifierElement, "failure-expression"));
            logMsgVerifierData.setSource(this.getSource(XMLParseUtility.getTextForTagForElement(logMessageVerifierElement, "source")));
            logMsgVerifierData.setFilePath(XMLParseUtility.getTextForTagForElement(logMessageVerifierElement, "filepath"));
        } else if ("custom-verifier".equals(verifierType)) {
            Element customVerifierElement = XMLParseUtility.getFirstDirectChildUnderWithName(verifierElement, "custom-verifier");
            if (customVerifierElement == null) {
                throw new InvalidTaskMetaDataException("Invalid Task XML, task verifier defined , but does not have the 'custom-verifier' element");
            }

            verifierData = new CustomVerifierData();
            CustomVerifierData customVerifierData = (CustomVerifierData) verifierData;
            customVerifierData.setImplementationClassName(XMLParseUtility.getTextForTagForElement(customVerifierElement, "impl-class"));
            customVerifierData.setClasspath(XMLParseUtility.getTextForTagForElement(customVerifierElement, "classpath"));
            customVerifierData.setLoadJarsInClassPathDirs(Boolean.parseBoolean(XMLParseUtility.getTextForTagForElement(customVerifierElement, "load-jars-in-classpath-dirs")));
            customVerifierData.setProperties(XMLParseUtility.getPropertiesForElement(customVerifierElement, "properties"));
        }


        if (verifierData == null) {
            throw new InvalidTaskMetaDataException("Invalid Verifier Type specified [" + verifierType + "]");
        }

        // The timeout is read from the outer verifier element, not from the type-specific child,
        // and is applied only once the type has been accepted.
        verifierData.setTimeoutInSecs(XMLParseUtility.safeParseIntValue(verifierElement, "timeout-in-secs"));

        return verifierData;
    }

    private LogMessageVerifierSource getSource(String type) throws InvalidTaskMetaDataException {
        try {
            // Upper-casing lets "stdout", "Stdout" and "STDOUT" all map to STDOUT, and the
            // IllegalArgumentException that valueOf throws for an unknown name becomes
            // InvalidTaskMetaDataException.
            return LogMessageVerifierSource.valueOf(type.toUpperCase());
        } catch (IllegalArgumentException e) {
            throw new InvalidTaskMetaDataException("Invalid Log Message Verifier Type specified [" + type + "]");
        }
    }

    public static void main(String args[]) throws Exception {
        // Prints the file.separator system property, for example "/" on Unix-like systems, and
        // reads no task.
        System.out.println(System.getProperty("file.separator"));
    }

}
