/*
 * Wraps one monitor task so that it can be run again and again on a thread pool. The constructor
 * builds a MonitorTaskRunner and creates the first task. Each run() creates a new task if the
 * previous one was cleared, sets up the metric feed consumer, marks itself alive and calls
 * runTask. The finally block then stops the task and the consumer and clears the alive flag. The
 * monitor thread reads the alive flag, the uptime and the last message time while a pool thread
 * executes run(), and stop() may end the task from outside.
 */
package com.fenvetra.ee.agent.systemagent.components.monitormanager.managed;

import com.fenvetra.ee.agent.commonservices.metricgeneration.MetricGenerationService;
import com.fenvetra.ee.agent.commonservices.propertygeneration.EnvironmentPropertiesService;
import com.fenvetra.ee.agent.systemagent.api.ITask;
import com.fenvetra.ee.agent.systemagent.api.exception.TaskExecutionException;
import com.fenvetra.ee.agent.systemagent.api.exception.TaskInstantiationException;
import com.fenvetra.ee.util.spi.IAgentScheduledExecutorService;

import org.apache.log4j.Logger;

public class ContinuousTaskRunner implements Runnable
{

	private Logger logger = Logger.getLogger(ContinuousTaskRunner.class.getName());

	/**
	 * Volatile because the pool thread writes it while the monitor thread reads it.
	 */
	private volatile boolean isAlive;

    private volatile ITask task = null;

    private final MonitorTaskRunner taskRunner;

	/**
	 * Reset at the start of each run, so uptime counts from zero again after every restart.
	 */
	private long startTime;
	
	private MonitorStreamConsumer consumer;

  private IAgentScheduledExecutorService scheduler;
	
	public ContinuousTaskRunner(ManagedMonitorTaskMetaData managedMonitorTaskMetaData,
			MetricGenerationService metricService,
            EnvironmentPropertiesService envPropertiesService,IAgentScheduledExecutorService scheduler) throws TaskInstantiationException
	{
        taskRunner = new MonitorTaskRunner(managedMonitorTaskMetaData,
                metricService,
                envPropertiesService,
                scheduler);

        // Creating the task here means a bad setup fails construction with
        // TaskInstantiationException before anything is submitted.
        task = taskRunner.createTask();

        this.scheduler=scheduler;
	}

	public ManagedMonitorTaskMetaData getManagedMonitorTaskMetaData(){
		return this.taskRunner.getManagedMonitorTaskMetaData();
	}

	public void run()
	{

		try
		{
			startTime = System.currentTimeMillis();
			// A finished run or stop() leaves task null, so each later run gets a new task.
			if (task == null)
			{
				task = taskRunner.createTask();
			}

            consumer = taskRunner.setupMetricFeed(task);


			// Set only after the feed is in place; it stays true until runTask returns or throws.
			isAlive = true;
            taskRunner.runTask(task);

		} catch (TaskInstantiationException e)
	        {
			logger.error("Error creating environment task ", e);
	        } catch (TaskExecutionException e)
	        {
	            logger.error("Error running environment task ", e);
	        } finally
	        {
	    		// Cleared however runTask ends, including by exception, so the monitor's next
	    		// check sees the runner as stopped and resubmits it.
	    		isAlive = false;
	    		if (task != null)
	    		{
	    		    task.stop();
	    			task = null;
	    		}
                if (consumer != null)
                {
                    consumer.stop();
                }
	        }
	}

	public boolean isTaskRunning()
	{
		return isAlive;
	}

	public void stop()
	{
		logger.debug("cleaning up continuous script,Stopping output handler for continuous task");
		// Guarded by the task reference, so calling stop on a runner whose run already finished
		// does nothing.
		if (task != null)
		{
			task.stop();
			isAlive = false;
			task = null;
			consumer.stop();
			consumer = null;
		}
	}

	public long getLastMessageReceivedTime()
	{
		// Read once into a local because stop() can set the field to null at any moment. With no
		// consumer, the current time is returned, so the silence check sees zero elapsed time.
		MonitorStreamConsumer current = consumer;
		if (current == null)
		{
			return System.currentTimeMillis();
		}
		return current.getLastMessageReceivedTime();
	}

	/**
	 * Measured from the latest run start. If run() has never executed, startTime is 0 and this
	 * returns the current epoch milliseconds.
	 */
	public long getUptime()
	{
		return System.currentTimeMillis() - startTime;
	}


}
