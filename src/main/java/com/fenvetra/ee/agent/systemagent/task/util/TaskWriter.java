/*
 * Builds an XML task definition in memory and writes it to a file on request. Each constructor
 * calls saveBasicTaskData first, because that step creates the writer and the root "task" element
 * that every later step appends to. The root then gets the common details, a task-arguments block
 * and a verifier block. The exec or java block is added last, so it is always the root's final
 * child. saveTaskDefinitionToFile only serializes the tree that was built during construction.
 */
package com.fenvetra.ee.agent.systemagent.task.util;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.task.ArgumentMetaData;
import com.fenvetra.ee.task.ExecTaskMetaData;
import com.fenvetra.ee.task.ExecTaskType;
import com.fenvetra.ee.task.JavaTaskMetaData;
import com.fenvetra.ee.task.LogMessageVerifierData;
import com.fenvetra.ee.task.TaskMetaData;
import com.fenvetra.ee.task.TaskTagNames;
import com.fenvetra.ee.task.VerifierData;
import com.fenvetra.ee.task.VerifierType;
import com.fenvetra.ee.util.xml.XMLWriteException;
import com.fenvetra.ee.util.xml.XMLWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskWriter implements TaskTagNames {

	/**
	 * Both fields are set in saveBasicTaskData, and every other saver needs them to be non-null.
	 */
	private XMLWriter writer;
	private Element rootElement;

	/**
	 * The exec details are appended after the verifier element, so executable-task ends up as the
	 * last child of the root.
	 */
	public TaskWriter(ExecTaskMetaData execMetaData) throws ParserConfigurationException {
		this.saveBasicTaskData(execMetaData);
		this.saveExecTaskDetails(execMetaData);
	}


	public TaskWriter(JavaTaskMetaData javaTaskMetaData) throws ParserConfigurationException {
		this.saveBasicTaskData(javaTaskMetaData);
		this.saveJavaTaskDetails(javaTaskMetaData);
	}

	/**
	 * Must run before any other saver. Calling it again would replace the writer and root element,
	 * discarding the earlier tree.
	 */
	private void saveBasicTaskData(TaskMetaData taskMetaData) throws ParserConfigurationException {
		this.writer = new XMLWriter();
		this.rootElement = writer.getDocument().createElement("task");
		writer.getDocument().appendChild(rootElement);
		this.saveBasicTaskDetails(taskMetaData);
		this.saveTaskArguments(taskMetaData.getArgsMetaData());
		this.saveVerifierData(taskMetaData.getVerifierData());
	}

	/**
	 * Can be called more than once with different paths, because the tree is not changed here. An
	 * XMLWriteException is printed rather than rethrown, so only an IOException reaches the
	 * caller.
	 */
	public void saveTaskDefinitionToFile(String filePath) throws IOException {
		try {
			this.writer.saveToFile(filePath);
		} catch (XMLWriteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A value of zero means unset for the execution timeout and the capture period, and their
	 * elements are then left out. For example, a timeout of 30 writes execution-timeout-in-secs
	 * 30, while 0 writes nothing. The task type is written as its lowercased enum name.
	 */
	private void saveBasicTaskDetails(TaskMetaData taskMetaData) {
		writer.addTextNode(rootElement, "name", taskMetaData.getName());
		writer.addTextNode(rootElement, "type", taskMetaData.getTaskType().name().toLowerCase());
		if (taskMetaData.getExecutionTimeOutInSeconds() != 0) {
			writer.addTextNode(rootElement, "execution-timeout-in-secs", String.valueOf(taskMetaData.getExecutionTimeOutInSeconds()));
		}
		writer.addTextNode(rootElement, "verifier-enabled", String.valueOf(taskMetaData.isVerifierEnabled()));
		writer.addTextNode(rootElement, "output-capture-enabled", String.valueOf(taskMetaData.isOutputCaptureEnabled()));
		if (taskMetaData.getOutputCaptureTimePeriod() != 0) {
			writer.addTextNode(rootElement, "output-capture-timeperiod-in-secs", String.valueOf(taskMetaData.getOutputCaptureTimePeriod()));
		}
	}

	/**
	 * The task-arguments element is appended even for an empty list. Each argument becomes an
	 * attribute-only "argument" element, and default-value is added only when it is non-null.
	 */
	private void saveTaskArguments(List<ArgumentMetaData> argMetaDataList) {
		Element taskArgumentsElement = writer.createElement("task-arguments");
		rootElement.appendChild(taskArgumentsElement);
		for (ArgumentMetaData argument : argMetaDataList) {
			Map<String, String> argElementAttribs = new HashMap<String, String>();
			argElementAttribs.put("name", argument.getName());
			argElementAttribs.put("is-required", String.valueOf(argument.isRequired()));
			if (argument.getDefaultValue() != null) {
				argElementAttribs.put("default-value", argument.getDefaultValue());
			}
			writer.addTextNode(taskArgumentsElement, "argument", argElementAttribs);
		}
	}

	private void saveExecTaskDetails(ExecTaskMetaData execData) {
		Element execTaskElement = writer.createElement("executable-task");
		rootElement.appendChild(execTaskElement);
		writer.addTextNode(execTaskElement, "type", execData.getExecTaskType().name().toLowerCase());

		// When a script map is present, one element is written per OS key, tagged with an os-type
		// attribute, and the single filePath or commandName is not written. In both branches the
		// FILE type produces "file" elements and every other type produces "command" elements.
		if (execData.getScriptMap() != null) { // script(s) provided per OS
			for (String osName : execData.getScriptMap().keySet()) {
				Map<String, String> osScriptMap = new HashMap<String, String>();
				osScriptMap.put("os-type", osName);
				if (execData.getExecTaskType() == ExecTaskType.FILE) {
					writer.addTextNode(execTaskElement, "file", execData.getScriptMap().get(osName), osScriptMap);
				} else {
					writer.addTextNode(execTaskElement, "command", execData.getScriptMap().get(osName), osScriptMap);
				}
			}
		} else { // single script
			if (execData.getExecTaskType() == ExecTaskType.FILE) {
				writer.addTextNode(execTaskElement, "file", execData.getFilePath());
			} else {
				writer.addTextNode(execTaskElement, "command", execData.getCommandName());
			}
		}

		// The arguments pattern and working dir are optional and omitted when null, but
		// wait-for-process-exit is always written.
		if (execData.getArgsPattern() != null) {
			writer.addTextNode(execTaskElement, "arguments-pattern", execData.getArgsPattern());
		}
		if (execData.getWorkingDir() != null) {
			writer.addTextNode(execTaskElement, "working-dir", execData.getWorkingDir());
		}
		writer.addTextNode(execTaskElement, "wait-for-process-exit", String.valueOf(execData.isWaitForProcessExit()));
	}

	/**
	 * The three values are written as given, with no null or zero checks.
	 */
	private void saveJavaTaskDetails(JavaTaskMetaData javaTaskData) {
		Element javaTaskElement = writer.createElement("java-task");
		rootElement.appendChild(javaTaskElement);
		writer.addTextNode(javaTaskElement, "impl-class", javaTaskData.getImplementationClassName());
		writer.addTextNode(javaTaskElement, "classpath", javaTaskData.getClasspath());
		writer.addTextNode(javaTaskElement, "load-jars-in-classpath-dirs", String.valueOf(javaTaskData.isLoadJarsInClassPathDirs()));
	}

	private void saveVerifierData(VerifierData verifierData) {
		Element verifierElement = writer.createElement("verifier");
		rootElement.appendChild(verifierElement);
		// The enum name is lowercased and its underscores become hyphens, so LOG_MESSAGE_VERIFIER
		// is written as log-message-verifier.
		writer.addTextNode(verifierElement, "type", verifierData.getVerifierType().name().toLowerCase().replace('_', '-'));
		if (verifierData.getTimeoutInSecs() != 0) {
			writer.addTextNode(verifierElement, "timeout-in-secs", String.valueOf(verifierData.getTimeoutInSecs()));
		}

		// Only a log message verifier gets a nested block. The cast relies on verifiers of this
		// type being LogMessageVerifierData instances.
		if (verifierData.getVerifierType() == VerifierType.LOG_MESSAGE_VERIFIER) {
			LogMessageVerifierData logVerifierData = (LogMessageVerifierData) verifierData;
			Element logMessageVerifierElement = writer.createElement("log-message-verifier");
			verifierElement.appendChild(logMessageVerifierElement);
			writer.addTextNode(logMessageVerifierElement, "source", logVerifierData.getSource().name().toLowerCase());
			writer.addTextNode(logMessageVerifierElement, "filepath", logVerifierData.getFilePath());
			writer.addTextNode(logMessageVerifierElement, "success-expression", logVerifierData.getSuccessExpression());
			writer.addTextNode(logMessageVerifierElement, "failure-expression", logVerifierData.getFailureExpression());
		}
	}
}
