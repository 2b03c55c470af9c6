package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.SystemTaskType;
import com.fenvetra.ee.controller.api.constants.TaskExecutionStatus;

import java.util.Date;

/**
 * A value object class that captures the type and status of a system task execution
 * instance
 */
public class SystemTaskExecution extends APersistentObject {

	private SystemTaskType type;
	private TaskExecutionStatus status;
	private Date startTime;
	private Date finishTime;

	/**
	 * Gets the system task type
	 * 
	 * @return The system task type
	 */
	public SystemTaskType getType() {
		return type;
	}

	/**
	 * Sets the system task type
	 * 
	 * @param type
	 *            The system task type
	 */
	public void setType(SystemTaskType type) {
		this.type = type;
	}

	/**
	 * Gets the status of task execution
	 * 
	 * @return The system task execution status
	 */
	public TaskExecutionStatus getStatus() {
		return status;
	}

	/**
	 * Sets the status of task execution
	 * 
	 * @param status
	 *            The system task execution status
	 */
	public void setStatus(TaskExecutionStatus status) {
		this.status = status;
	}

	/**
	 * Gets the start time of this system task execution
	 * 
	 * @return The start date time
	 */
	public Date getStartTime() {
		return startTime;
	}

	/**
	 * Sets the start time of this system task execution
	 * 
	 * @param startTime
	 *            The start date time
	 */
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	/**
	 * Gets the finish time of this system task execution
	 * 
	 * @return The finish date time
	 */
	public Date getFinishTime() {
		return finishTime;
	}

	/**
	 * Sets the finish time of this system task execution
	 * 
	 * @param finishTime
	 *            The finish date time
	 */
	public void setFinishTime(Date finishTime) {
		this.finishTime = finishTime;
	}

	@Override
	public String toString() {
		final String TAB = "    ";

		String retValue = "";

		retValue = "SystemTaskExecution ( "
				+ "id = "
				+ this.getId()
				+ TAB
				+ "type = " + this.type 
				+ TAB
				+ "status = " + this.status 
				+ TAB
				+ "startTime = " + this.startTime 
				+ TAB
				+ "finishTime = " + this.finishTime 
				+ TAB
				+ " )";

		return retValue;
	}

	
}
