/*
 * Runs a monitor task on each scheduled invocation, creating it in the constructor and reusing it
 * afterwards. Tasks that are not self-managed get a metric feed set up before every run, and the
 * feed object returned is discarded here.
 */
package com.fenvetra.ee.agent.systemagent.components.monitormanager.managed;

import com.fenvetra.ee.agent.commonservices.metricgeneration.MetricGenerationService;
import com.fenvetra.ee.agent.commonservices.propertygeneration.EnvironmentPropertiesService;
import com.fenvetra.ee.agent.systemagent.api.ISelfManagedTask;
import com.fenvetra.ee.agent.systemagent.api.ITask;
import com.fenvetra.ee.agent.systemagent.api.exception.TaskExecutionException;
import com.fenvetra.ee.agent.systemagent.api.exception.TaskInstantiationException;
import com.fenvetra.ee.util.javaspecific.threads.IAgentRunnable;
import com.fenvetra.ee.util.spi.IAgentScheduledExecutorService;

public class ScheduledTaskRunner implements IAgentRunnable
{
	private MonitorTaskRunner taskRunner;
	private IAgentScheduledExecutorService scheduler;
	private ITask task;
	
	public ScheduledTaskRunner(ManagedMonitorTaskMetaData envTaskMetaData, MetricGenerationService metricService,
			EnvironmentPropertiesService envPropertiesService,
			IAgentScheduledExecutorService scheduler) throws TaskInstantiationException {
		taskRunner = new MonitorTaskRunner(envTaskMetaData, metricService, envPropertiesService, scheduler);
	    task = taskRunner.createTask();
	    this.scheduler = scheduler;
	}
	
	public void run(){
        try
        {
        	// If createTask returned null, creation is retried on each run until it yields a task.
        	if (task == null) {
        		task = taskRunner.createTask();
        	}
        	if (!(task instanceof ISelfManagedTask)) {
        		taskRunner.setupMetricFeed(task); // self-managed tasks report on their own, others through their output
        	}
			taskRunner.runTask(task);
		} catch (TaskExecutionException e) {
			e.printStackTrace();
		} catch (TaskInstantiationException e) {
			e.printStackTrace();
		}
	}

}
