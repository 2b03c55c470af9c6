/*
 * Extends monitor metadata with two optional task descriptions, one for initialising the monitor
 * and one for stopping it. Both stay null until their setters are called.
 */
package com.fenvetra.ee.agent.systemagent.components.monitormanager;

import com.fenvetra.ee.task.TaskMetaData;

public class UnmanagedMonitorMetaData extends MonitorMetaData
{

	/**
	 * Null unless set after construction, since the constructor takes only name, display name and
	 * description.
	 */
	private TaskMetaData initTaskMetaData;
	private TaskMetaData stopTaskMetaData;

	public UnmanagedMonitorMetaData(String name, String displayName, String description)
	{
		super(name, displayName, description);
	}

	public TaskMetaData getInitTaskMetaData()
	{
		return initTaskMetaData;
	}

	public void setInitTaskMetaData(TaskMetaData initTaskMetaData)
	{
		this.initTaskMetaData = initTaskMetaData;
	}

	public TaskMetaData getStopTaskMetaData()
	{
		return stopTaskMetaData;
	}

	public void setStopTaskMetaData(TaskMetaData stopTaskMetaData)
	{
		this.stopTaskMetaData = stopTaskMetaData;
	}

}
