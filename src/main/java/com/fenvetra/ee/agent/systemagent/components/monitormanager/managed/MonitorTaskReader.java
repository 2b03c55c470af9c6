/*
 * Builds ManagedMonitorTaskMetaData from an XML task definition held in a file, a parsed Document,
 * or an Element. TaskReader reads the base task fields. The monitor-specific tags (execution
 * style, frequency, restart time and silence threshold) are then read from the same element. Read
 * and parse failures on the file path are logged and rethrown as InvalidTaskMetaDataException.
 * Only the Element variant also tells continuous and periodic executable tasks to wait for their
 * process to exit.
 */
package com.fenvetra.ee.agent.systemagent.components.monitormanager.managed;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Document;
import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.xml.sax.SAXException;
import com.fenvetra.ee.task.ExecTaskMetaData;
import com.fenvetra.ee.task.InvalidTaskMetaDataException;
import com.fenvetra.ee.task.TaskMetaData;
import com.fenvetra.ee.task.TaskReader;
import com.fenvetra.ee.task.TaskType;
import com.fenvetra.ee.util.xml.XMLParseUtility;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Logger;

public class MonitorTaskReader {

	private static Logger logger = Logger.getLogger(MonitorTaskReader.class.getName());
	
	/**
	 * taskDir becomes the task's working directory. Each of the three I/O and parse failure kinds
	 * is logged and wrapped in the same exception type.
	 */
	public ManagedMonitorTaskMetaData readEnvTaskFromFile(
			String taskDir, File taskFile) throws InvalidTaskMetaDataException {
		try {
			Document xmlDoc = XMLParseUtility.getXmlDocumentFromFile(taskFile);
			return readEnvTask(xmlDoc, taskDir);
		} catch (IOException e) {
			logger.warn("Error reading task definition from file", e);
			throw new InvalidTaskMetaDataException(e);
		} catch (SAXException e) {
			logger.warn("Error reading task definition from file", e);
			throw new InvalidTaskMetaDataException(e);
		} catch (ParserConfigurationException e) {
			logger.warn("Error reading task definition from file", e);
			throw new InvalidTaskMetaDataException(e);
		}
	}
	
	/**
	 * Reads every tag from the document root. Frequency uses the two-argument safeParseIntValue
	 * with no explicit default, while restart time and silence threshold fall back to -1. Unlike
	 * the Element variant, this path never sets wait-for-process-exit.
	 */
	public ManagedMonitorTaskMetaData readEnvTask(Document xmlDoc, 
			String monitorWorkingDir) throws InvalidTaskMetaDataException { 
		TaskReader taskReader = new TaskReader();
		TaskMetaData taskMetaData = taskReader.readTaskFromDocument(xmlDoc, monitorWorkingDir);
		String executionStyle = XMLParseUtility.getTextForTagForElement(xmlDoc.getDocumentElement(),
				ManagedMonitorTaskMetaData.EXECUTION_STYLE_TAG);
		int executionFrequency = XMLParseUtility.safeParseIntValue(xmlDoc.getDocumentElement(), 
				ManagedMonitorTaskMetaData.EXECUTION_FREQUENCY_IN_SECONDS_TAG);
		ManagedMonitorTaskMetaData metaData = new ManagedMonitorTaskMetaData(taskMetaData, 
				getExecutionStyle(executionStyle), executionFrequency);
		metaData.setRestartProcessInSeconds(XMLParseUtility.
				safeParseIntValue(xmlDoc.getDocumentElement(), ManagedMonitorTaskMetaData.RESTART_TIME_IN_SECONDS,
						ManagedMonitorTaskMetaData.RESTART_TIME_IN_SECONDS_DEFAULT));
		
		metaData.setMessageSilenceThresholdInSeconds(XMLParseUtility.
				safeParseIntValue(xmlDoc.getDocumentElement(), ManagedMonitorTaskMetaData.MESSAGE_SILENCE_THRESHOLD_IN_SECONDS,
						ManagedMonitorTaskMetaData.MESSAGE_SILENCE_THRESHOLD_DEFAULT));
		return metaData;
	}
	
	public ManagedMonitorTaskMetaData readEnvTask(Element element, 
			String monitorWorkingDir) throws InvalidTaskMetaDataException { 
		TaskReader taskReader = new TaskReader();
		TaskMetaData taskMetaData = taskReader.readFromTaskElement(element, monitorWorkingDir);
		String executionStyle = XMLParseUtility.getTextForTagForElement(element,
				ManagedMonitorTaskMetaData.EXECUTION_STYLE_TAG);
		ExecutionStyle execStyle = getExecutionStyle(executionStyle);
		// The cast relies on EXECUTABLE tasks carrying ExecTaskMetaData, as
		// MonitorTaskRunner.createTask also assumes; SCHEDULED tasks leave the flag untouched.
		if((execStyle == ExecutionStyle.CONTINUOUS || 
				execStyle == ExecutionStyle.PERIODIC) && 
				taskMetaData.getTaskType() == TaskType.EXECUTABLE) {
			//continuous and periodic exec tasks wait for the process to exit
			((ExecTaskMetaData)taskMetaData).setWaitForProcessExit(true);
		}
		int executionFrequency = XMLParseUtility.safeParseIntValue(element, 
				ManagedMonitorTaskMetaData.EXECUTION_FREQUENCY_IN_SECONDS_TAG);
		ManagedMonitorTaskMetaData mmTaskMetaData = new ManagedMonitorTaskMetaData(taskMetaData, 
				execStyle, executionFrequency);

		mmTaskMetaData.setRestartProcessInSeconds(XMLParseUtility.
				safeParseIntValue(element, ManagedMonitorTaskMetaData.RESTART_TIME_IN_SECONDS,
						ManagedMonitorTaskMetaData.RESTART_TIME_IN_SECONDS_DEFAULT));
		
		mmTaskMetaData.setMessageSilenceThresholdInSeconds(XMLParseUtility.
				safeParseIntValue(element, ManagedMonitorTaskMetaData.MESSAGE_SILENCE_THRESHOLD_IN_SECONDS,
						ManagedMonitorTaskMetaData.MESSAGE_SILENCE_THRESHOLD_DEFAULT));
		return mmTaskMetaData;
	}
	
	/**
	 * Compares case-insensitively against each constant's toString: "continuous" gives CONTINUOUS
	 * and "Scheduled" gives SCHEDULED, while "hourly" or "" gives PERIODIC. The text must not be
	 * null, since toUpperCase is called on it.
	 */
	private ExecutionStyle getExecutionStyle(String executionStyle) {
		if(ExecutionStyle.CONTINUOUS.toString().equals(executionStyle.toUpperCase())) {
			return ExecutionStyle.CONTINUOUS;
		} else if(ExecutionStyle.SCHEDULED.toString().equals(executionStyle.toUpperCase())) {
			return ExecutionStyle.SCHEDULED;
		} else {
			// All other values default to Periodic
			return ExecutionStyle.PERIODIC;
		}
	}
}
