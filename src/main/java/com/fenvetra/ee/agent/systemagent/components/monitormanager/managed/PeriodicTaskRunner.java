/*
 * Runs one monitor task on each scheduled invocation, connecting its output to a metric feed
 * first. The constructor builds a MonitorTaskRunner and creates the task once, so every run reuses
 * the same task object. For EXECUTABLE tasks, each run opens a fresh stream consumer and schedules
 * a timeout against it, then stops that consumer one second after the run ends. For other types,
 * the feed is set up only on the first run and kept. cancel stops the task from outside the run
 * cycle.
 */
package com.fenvetra.ee.agent.systemagent.components.monitormanager.managed;

import com.fenvetra.ee.agent.commonservices.metricgeneration.MetricGenerationService;
import com.fenvetra.ee.agent.commonservices.propertygeneration.EnvironmentPropertiesService;
import com.fenvetra.ee.agent.systemagent.api.ITask;
import com.fenvetra.ee.agent.systemagent.api.exception.TaskExecutionException;
import com.fenvetra.ee.agent.systemagent.api.exception.TaskInstantiationException;
import com.fenvetra.ee.agent.systemagent.task.TimeoutTask;
import com.fenvetra.ee.task.TaskType;
import com.fenvetra.ee.util.javaspecific.threads.IAgentRunnable;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.IAgentScheduledExecutorService;

import org.apache.log4j.Logger;

public class PeriodicTaskRunner implements IAgentRunnable
{
	private Logger logger = Logger.getLogger(PeriodicTaskRunner.class.getName());
	private final ManagedMonitorTaskMetaData managedMonitorTaskMetaData;
	private final IAgentScheduledExecutorService scheduler;
	private final ITask task;
	private final MonitorTaskRunner taskRunner;
	/**
	 * Volatile flag set after the first non-EXECUTABLE feed setup so later runs skip it;
	 * EXECUTABLE runs never read it.
	 */
	private volatile boolean initialized;
	private MonitorStreamConsumer monitorConsumer = null;
	
    public PeriodicTaskRunner(ManagedMonitorTaskMetaData managedMonitorTaskMetaData, MetricGenerationService metricService, 
    		EnvironmentPropertiesService envPropertieService, IAgentScheduledExecutorService scheduler) throws TaskInstantiationException
    {
    	this.managedMonitorTaskMetaData = managedMonitorTaskMetaData;
    	this.scheduler = scheduler;
    	//just construct it here and it will be run in run()
    	taskRunner = new MonitorTaskRunner(managedMonitorTaskMetaData, metricService, envPropertieService, scheduler);
    	task = taskRunner.createTask();
    }
    
	public void run()
	{
		try
		{
			// Setup comes before runTask so the consumer exists before the task runs. Any
			// Throwable from either step, including task execution errors, is logged here and not
			// rethrown.
			setupTask();
			runTask();
		}
		catch(Throwable e)
		{
			logger.error("Error creating environment task ", e);
		} finally {
			if (monitorConsumer != null) {
				if(managedMonitorTaskMetaData.getTaskMetaData().getTaskType() == TaskType.EXECUTABLE) { 
					try {
						// Waits one second before stopping the consumer; an interrupt during the
						// wait is ignored and the stop still happens.
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						//ignore
					}
					monitorConsumer.stop();	
				}
			}
		}
	}
	
	private void setupTask()
	{
		if(managedMonitorTaskMetaData.getTaskMetaData().getTaskType() == TaskType.EXECUTABLE)
		{
			monitorConsumer = taskRunner.setupMetricFeed(task);
			logger.info("Periodic Task - setup metric feed for [" + managedMonitorTaskMetaData.getTaskMetaData().getName() + "]");
			TimeoutTask timerTask = new TimeoutTask(monitorConsumer);
			// The configured timeout is in seconds; getTimeOut converts it to the milliseconds
			// this call expects.
			scheduler.schedule(timerTask, getTimeOut(managedMonitorTaskMetaData.getTaskMetaData().getExecutionTimeOutInSeconds()), AgentTimeUnit.MILLISECONDS);
		} else
        {
        	if(!initialized)
			{
				monitorConsumer = taskRunner.setupMetricFeed(task);
				logger.info("Periodic Task - setup metric feed for [" + managedMonitorTaskMetaData.getTaskMetaData().getName() + "]");
				initialized = true;
			}
        }
		
	}
	
	private void runTask() throws TaskExecutionException {
		taskRunner.runTask(task);
		
	}
	
	public boolean cancel()
	{
		try
		{
			task.stop();
		}
		catch(Throwable e)
		{
			logger.warn("Error stopping task", e);
		}
		// Returns true in every case, even when stopping the task threw and only a warning was
		// logged.
		return true;
	}

	/**
	 * Converts seconds to milliseconds, with -1 meaning a default of 120000 ms; for example, 30
	 * gives 30000. The product is computed as an int before being widened to long.
	 */
	private long getTimeOut(int valueRead){
		long timeout;
		if (valueRead == -1){
			timeout = 120000;
		}
		else{
			timeout = valueRead * 1000;
		}
		  logger.info("Returning time out value of [" + timeout + "] ms for monitor task [" +  managedMonitorTaskMetaData.getTaskMetaData().getName() +  "]");
		  return timeout;
	}
	
}
