package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.TaskExecutionStatus;

import java.util.Date;

/**
 * Record of one task run: ids default to 0, the workflow flag to false, and text, time and status
 * fields to null until set.
 */
public class TaskExecution extends APersistentObject {

	/**
	 * Kept apart from taskSnapshotId, which names the snapshot this run was made for.
	 */
	private long masterTaskId;
	private long taskSnapshotId;	
	private boolean workflowTaskExecution;
	private String taskName;
	private Date startTime;
	private Date finishTime;
	private TaskExecutionStatus status;
	private long machineId;
	/**
	 * Agent output, task output and error text are held as separate strings.
	 */
	private String agentOutputText;
	private String taskOutputText;
	private String taskErrorText;
	private PropertyBindingValue[] outputPropertyBindingValues;

	public long getMasterTaskId() {
		return masterTaskId;
	}

	public void setMasterTaskId(long masterTaskId) {
		this.masterTaskId = masterTaskId;
	}

	/**
	 * Gets the ID the snapshot for which this task was executed.
	 * @return The ID of the snapshot for this task execution
	 */
	public long getTaskSnapshotId() {
		return taskSnapshotId;
	}

	/**
	 * Sets the ID of the snapshot for which this task execution belongs
	 * @param taskSnapshotId The ID for the snapshot for this task execution
	 */
	public void setTaskSnapshotId(long taskSnapshotId) {
		this.taskSnapshotId = taskSnapshotId;
	}

	/**
	 * Gets the flag indicating whether this instance of a task execution is part
	 * of a workflow execution or a individual task execution
	 * @return <b>true</b> if workflow task execution, <b>false</b> if a
	 * stand alone task execution
	 */
	public boolean isWorkflowTaskExecution() {
		return workflowTaskExecution;
	}

	/**
	 * Sets the flag indicating whether this task execution is from a workflow
	 * execution (<b>true</b>) or a stand alone task execution (<b>false</b>)
	 * @param isWorkflowTaskExecution <b>true</b> if workflow task execution,
	 * <b>false</b> if a stand alone task execution
	 */
	public void setWorkflowTaskExecution(boolean isWorkflowTaskExecution) {
		this.workflowTaskExecution = isWorkflowTaskExecution;
	}

	/**
	 * Gets the name of the task for which this is an execution
	 * @return The name of the task
	 */
	public String getTaskName() {
		return taskName;
	}

	/**
	 * Sets the name of the task for which this is an execution
	 * @param taskName The name of the task
	 */
	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	/**
	 * @return the status
	 */
	public TaskExecutionStatus getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(TaskExecutionStatus status) {
		this.status = status;
	}

	/**
	 * @return the startTime
	 */
	public Date getStartTime() {
		return startTime;
	}

	/**
	 * @param startTime the startTime to set
	 */
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	/**
	 * @return the finishTime
	 */
	public Date getFinishTime() {
		return finishTime;
	}

	/**
	 * @param finishTime the finishTime to set
	 */
	public void setFinishTime(Date finishTime) {
		this.finishTime = finishTime;
	}

	public long getMachineId() {
		return machineId;
	}

	public void setMachineId(long machineId) {
		this.machineId = machineId;
	}
	
	public String getAgentOutputText() {
		return agentOutputText;
	}

	public void setAgentOutputText(String agentOutputText) {
		this.agentOutputText = agentOutputText;
	}

	public String getTaskOutputText() {
		return taskOutputText;
	}

	public void setTaskOutputText(String taskOutputText) {
		this.taskOutputText = taskOutputText;
	}

	public String getTaskErrorText() {
		return taskErrorText;
	}

	public void setTaskErrorText(String taskErrorText) {
		this.taskErrorText = taskErrorText;
	}
	
	/**
	 * Gets the output property binding values for the task execution
	 * @return The output property binding values
	 */
	public PropertyBindingValue[] getOutputPropertyBindingValues() {
		return this.outputPropertyBindingValues;
	}

	/**
	 * Sets the output property binding values for the task execution
	 * @param outputPropertyBindingValues The output property binding values
	 */
	public void setOutputPropertyBindingValues(PropertyBindingValue[] outputPropertyBindingValues) {
		this.outputPropertyBindingValues = outputPropertyBindingValues;
	}
	
	@Override
	public String toString() {
	    final String TAB = "    ";
        String retValue = "";
        retValue = "TaskExecution ( " +
            super.toString() + TAB +
            "id = " + this.getId() + TAB + 
            "masterTaskId = " + this.masterTaskId + TAB +
            "taskSnapshotId = " + this.taskSnapshotId + TAB +
            "workflowTaskExecution = " + this.workflowTaskExecution + TAB +
            "taskName = " + this.taskName + TAB +
            "status = " + this.status + TAB +
            "startTime = " + this.startTime + TAB +
            "finishTime = " + this.finishTime + TAB +
            "machineId = " + this.machineId + TAB +
            "agentOutputText = " + this.agentOutputText + TAB +
            "taskOutputText = " + this.taskOutputText + TAB +
            "taskErrorText = " + this.taskErrorText + TAB +
            " )";
        return retValue;
	}
}
