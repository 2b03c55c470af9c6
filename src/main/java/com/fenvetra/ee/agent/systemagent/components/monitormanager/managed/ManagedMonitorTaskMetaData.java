/*
 * Holds the settings of one managed monitor task: the base TaskMetaData plus how it runs
 * (execution style and frequency), a restart time and a message silence threshold. The tag-name
 * constants are the XML element names that MonitorTaskReader looks up, and the two -1 constants
 * are the values it falls back to when those tags are absent. The constructor sets only the first
 * three values, so the restart time and the silence threshold stay 0 until their setters are
 * called.
 */
package com.fenvetra.ee.agent.systemagent.components.monitormanager.managed;

import com.fenvetra.ee.task.TaskMetaData;

public class ManagedMonitorTaskMetaData {
	
	/**
	 * XML tag names read by MonitorTaskReader; the two *_IN_SECONDS keys are paired with the -1
	 * defaults below.
	 */
	public static final String EXECUTION_STYLE_TAG = "execution-style";
	
	public static final String EXECUTION_FREQUENCY_IN_SECONDS_TAG = "execution-frequency-in-seconds";
	
	public static final String RESTART_TIME_IN_SECONDS = "restart-time-in-seconds";
	
	public static final int RESTART_TIME_IN_SECONDS_DEFAULT = -1;
	
	public static final String MESSAGE_SILENCE_THRESHOLD_IN_SECONDS = "message-silence-threshold-in-seconds";
	
	public static final int MESSAGE_SILENCE_THRESHOLD_DEFAULT = -1;
	
	private TaskMetaData taskMetaData;
	
	private ExecutionStyle executionStyle;
	
	private int executionFrequency;
	
	/**
	 * Not set by the constructor; MonitorTaskReader always fills it, using -1 when the tag is
	 * missing.
	 */
	private int restartProcessInSeconds;
	
	/**
	 * Held as a long, although MonitorTaskReader parses it as an int and widens it.
	 */
	private long messageSilenceThresholdInSeconds;

	public ManagedMonitorTaskMetaData(TaskMetaData taskMetaData,
			ExecutionStyle executionStyle, int executionFrequency) {
		this.taskMetaData = taskMetaData;
		this.executionStyle = executionStyle;
		this.executionFrequency = executionFrequency;
	}

	public TaskMetaData getTaskMetaData() {
		return taskMetaData;
	}

	public void setTaskMetaData(TaskMetaData taskMetaData) {
		this.taskMetaData = taskMetaData;
	}

	public ExecutionStyle getExecutionStyle() {
		return executionStyle;
	}

	public void setExecutionStyle(ExecutionStyle executionStyle) {
		this.executionStyle = executionStyle;
	}

	public int getExecutionFrequency() {
		return executionFrequency;
	}

	public void setExecutionFrequency(int executionFrequency) {
		this.executionFrequency = executionFrequency;
	}

	public int getRestartProcessInSeconds() {
		return restartProcessInSeconds;
	}

	public void setRestartProcessInSeconds(int restartProcessInSeconds) {
		this.restartProcessInSeconds = restartProcessInSeconds;
	}

	public void setMessageSilenceThresholdInSeconds(
			long messageSilenceThresholdInSeconds) {
		this.messageSilenceThresholdInSeconds = messageSilenceThresholdInSeconds;		
	}

	public long getMessageSilenceThresholdInSeconds() {
		return messageSilenceThresholdInSeconds;
	}
}
