package com.fenvetra.ee.agent.systemagent.task.sigar;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.IMetricAggregatorFactory;
import com.fenvetra.ee.agent.systemagent.api.ISelfManagedTask;
import com.fenvetra.ee.agent.systemagent.api.TaskExecutionContext;
import com.fenvetra.ee.agent.systemagent.api.TaskOutput;
import com.fenvetra.ee.agent.systemagent.api.exception.TaskExecutionException;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.IAgentScheduledExecutorService;
import com.fenvetra.ee.util.spi.IAgentScheduledFuture;

import java.util.Map;

import org.apache.log4j.Logger;
import org.hyperic.sigar.OperatingSystem;

/**
 * Manages its own schedules rather than returning metrics. init must run before execute, which
 * uses the tasks and the scheduler that init sets.
 */
public class SigarDelegate implements ISelfManagedTask {

	private Logger logger = Logger.getLogger(SigarDelegate.class.getName());

	private SigarSecondTask avgTask;
	private SigarMinuteTask cumulativeTask;
	private IAgentScheduledFuture minuteFuture;
	private IAgentScheduledFuture secondFuture;
	private IAgentScheduledExecutorService scheduler;

	public TaskOutput execute(Map<String, String> taskArguments,
			TaskExecutionContext taskContext) throws TaskExecutionException {

		String osName;
		try {
            // Sigar JNI code may throw objects that are not Exceptions
            // when running on an unsupported OS.
			OperatingSystem os = OperatingSystem.getInstance();
			osName = os.getName();
		} catch (Throwable e) {
			logger.error("Error determining the OS. [" + e.getMessage() + "]");
			return new TaskOutput("Sigar tasks could not be scheduled, operating system is not supported.");
		}
		if (OperatingSystem.isSupported(osName)) {

			SigarConfig config = new SigarConfig(taskContext.getTaskDir());

			logger.info("Operating system is supported [" + osName + "]");
			// Both tasks get the config before scheduling, so no scheduled run starts without one.
			avgTask.setConfig(config);
			cumulativeTask.setConfig(config);
			// The second task runs 2 s after each run ends. The minute task runs every 60 s, first
			// at 15 s.
			secondFuture = scheduler.scheduleWithFixedDelay(avgTask, 2, 2,
					AgentTimeUnit.SECONDS);
			minuteFuture = scheduler.scheduleAtFixedRate(cumulativeTask, 15,
					60, AgentTimeUnit.SECONDS);
			// Runs each task once now on this thread, so values exist before the first scheduled
			// run.
			avgTask.run();
			cumulativeTask.run();

            // Written after the minute run, which has just filled the disk and network entries of
            // the template.
            config.writeTemplate();

            return new TaskOutput("Sigar tasks Scheduled!");
		} else {
			logger
					.warn("Operating system is NOT supported ["
							+ osName
							+ "] Please set enabled flag in HardwareMonitors/monitor.xml file.");
			return new TaskOutput("Sigar tasks could not be scheduled, operating system is not supported.");
		}
	}

	public void stop() {
		if (secondFuture != null) {
			// cancel(false) lets a run in progress finish. The null checks cover stop being called
			// without a successful execute.
			secondFuture.cancel(false);
		}
		if (minuteFuture != null) {
			minuteFuture.cancel(false);
		}
		// this is sort of supposed to make sure this method does not return
		// before the stop method was fully executed on the target.
		// not sure this is the best way of doing this. it seems like a problem
		// that should be handled on a higher level.
		synchronized (this) {
			notify();
		}
	}

	public void init(IMetricAggregatorFactory metricAggregatorFactory,
			IAgentScheduledExecutorService scheduler) {
		avgTask = new SigarSecondTask(metricAggregatorFactory);
		cumulativeTask = new SigarMinuteTask(metricAggregatorFactory);
		this.scheduler = scheduler;
	}
}
