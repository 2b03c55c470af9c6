/*
 * Keeps named continuous task runners, starts each on the shared task thread pool, and on every
 * call to run() checks each one. A runner that has gone silent too long or run too long is
 * stopped, and a runner that is not running is resubmitted to the pool. Restarting a flagged
 * runner that is still running takes two checks: the first stops it, and a later check resubmits
 * it once its run has finished. Registering, removing and checking are synchronized on this
 * monitor, so the map does not change during a check.
 */
package com.fenvetra.ee.agent.systemagent.components.monitormanager.managed;

import com.fenvetra.ee.agent.systemagent.task.TaskThreadPools;
import com.fenvetra.ee.util.javaspecific.threads.IAgentRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class ContinuousTaskMonitor implements IAgentRunnable
{

	private static Logger logger = Logger.getLogger(ContinuousTaskMonitor.class.getName());

	/**
	 * Keyed by task name; registering a name replaces the runner stored under it.
	 */
	private final Map<String, ContinuousTaskRunner> continousTasks = new HashMap<String, ContinuousTaskRunner>();

	public synchronized void runTaskAndMonitor(String taskName, ContinuousTaskRunner taskRunner)
	{
		continousTasks.put(taskName, taskRunner);

		// The runner is stored before it is submitted, so the next check already sees it.
		TaskThreadPools.getTaskThreadPool().execute(taskRunner);
		logger.info("Continous Task [" + taskName + "] Started");

	}

	public synchronized void stopAndRemoveTask(String taskName)
	{
		// remove returns null for an unknown name, so stopping a name that was never registered
		// does nothing.
		ContinuousTaskRunner taskRunner = continousTasks.remove(taskName);
		if (taskRunner != null)
			taskRunner.stop();
	}

	private synchronized void monitorTasks()
	{
		for (String taskName : continousTasks.keySet())
		{
			ContinuousTaskRunner taskRunner = continousTasks.get(taskName);

			logger.debug("Checking on task [" + taskName + "] running: " + taskRunner.isTaskRunning());

			boolean restartProcess = false;

			// A threshold of -1 turns the silence check off. Example: with a threshold of 60 and
			// the last message 75000 ms ago, 75000 > 60000, so a restart is flagged.
			if (taskRunner.getManagedMonitorTaskMetaData().getMessageSilenceThresholdInSeconds() != -1)
			{
				if(System.currentTimeMillis() - taskRunner.getLastMessageReceivedTime() > taskRunner.getManagedMonitorTaskMetaData().getMessageSilenceThresholdInSeconds()*1000){
					logger.info("Task ["+taskName+"] has not received a message for ["+(System.currentTimeMillis() - taskRunner.getLastMessageReceivedTime())/1000+"] seconds. (Threshold is: ["+taskRunner.getManagedMonitorTaskMetaData().getMessageSilenceThresholdInSeconds()+"] seconds). Will restart.");
					restartProcess = true;
				}else{
					logger.debug("Last message was received: ["+(System.currentTimeMillis() - taskRunner.getLastMessageReceivedTime())/1000+"] seconds ago. Threshold is ["+taskRunner.getManagedMonitorTaskMetaData().getMessageSilenceThresholdInSeconds()+"] seconds.");
				}
			}else{
				logger.debug("last message check disabled.");
			}

			// A value of -1 turns the uptime watchdog off. Example: with 3600 seconds, an uptime
			// of 3600001 ms is greater than 3600000 ms, so a restart is flagged.
			if(taskRunner.getManagedMonitorTaskMetaData().getRestartProcessInSeconds() != -1){
				logger.info("Task ["+taskName+"] running for: ["+taskRunner.getUptime()/1000+"] seconds. Will restart after: ["+taskRunner.getManagedMonitorTaskMetaData().getRestartProcessInSeconds()+"] seconds");
				if(taskRunner.getUptime() > taskRunner.getManagedMonitorTaskMetaData().getRestartProcessInSeconds()*1000){
					restartProcess = true;
				}
			}else{
				logger.debug("process kill after timeout watchdog disabled.");
			}

			// Only a running runner is stopped here. A flagged runner that has already stopped
			// falls through and is resubmitted in this same pass.
			if (restartProcess && taskRunner.isTaskRunning())
			{
				logger.info("Restarting the process. Expect exception with exit code.");
				taskRunner.stop();
				// let the stopped run unwind; it is resubmitted on a later check
				continue;
			}
			// Catches runners that ended on their own, through an error or by finishing, as well
			// as those stopped in an earlier pass.
			if (!taskRunner.isTaskRunning())
			{
				logger.warn("Continous Task [" + taskName + "] stopped, restarting..");
				TaskThreadPools.getTaskThreadPool().execute(taskRunner);
				logger.info("Continous Task [" + taskName + "] Restarted");
			}
		}
	}

	@Override
	public void run()
	{
		// Any Throwable from a check is logged and never reaches the caller of run().
		try
		{
			monitorTasks();
		}
		catch (Throwable e)
		{
			logger.error("Error monitoring tasks", e);
		}
	}

	public boolean taskExists(String taskName)
	{
		return continousTasks.keySet().contains(taskName);
	}

	/**
	 * Stops and unregisters every runner. Afterwards, checks find an empty map.
	 */
	public void shutdown()
	{
		// iterate over a copy, stopAndRemoveTask removes entries from the map
		for(String task : new ArrayList<String>(continousTasks.keySet()))
		{
			logger.info("Shutting down continous task [" + task +"]");
			stopAndRemoveTask(task);
		}
	}

}
