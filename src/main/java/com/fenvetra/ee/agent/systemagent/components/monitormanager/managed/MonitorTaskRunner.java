/*
 * Turns one ManagedMonitorTaskMetaData into a task, wires the task's output into metrics, and runs
 * it. setupMetricFeed and runTask both take the ITask returned by createTask. Task arguments are
 * resolved from task.properties in the task directory, falling back to each argument's default;
 * this happens in runTask and, for executable tasks, again in createTask. Executable tasks have
 * stdout and stderr polled by readers on the shared output-capture pool. Java tasks push their
 * output to the consumer directly.
 */
package com.fenvetra.ee.agent.systemagent.components.monitormanager.managed;

import com.fenvetra.ee.agent.commonservices.metricgeneration.MetricGenerationService;
import com.fenvetra.ee.agent.commonservices.propertygeneration.EnvironmentPropertiesService;
import com.fenvetra.ee.agent.systemagent.api.AJavaTask;
import com.fenvetra.ee.agent.systemagent.api.ISelfManagedTask;
import com.fenvetra.ee.agent.systemagent.api.IStreamConsumer;
import com.fenvetra.ee.agent.systemagent.api.ITask;
import com.fenvetra.ee.agent.systemagent.api.TaskExecutionContext;
import com.fenvetra.ee.agent.systemagent.api.exception.TaskExecutionException;
import com.fenvetra.ee.agent.systemagent.api.exception.TaskInstantiationException;
import com.fenvetra.ee.agent.systemagent.task.ExecTask;
import com.fenvetra.ee.agent.systemagent.task.JavaTaskCreator;
import com.fenvetra.ee.agent.systemagent.task.StreamReaderRunnable;
import com.fenvetra.ee.agent.systemagent.task.TaskThreadPools;
import com.fenvetra.ee.task.ArgumentMetaData;
import com.fenvetra.ee.task.ExecTaskMetaData;
import com.fenvetra.ee.task.JavaTaskMetaData;
import com.fenvetra.ee.task.TaskMetaData;
import com.fenvetra.ee.task.TaskType;
import com.fenvetra.ee.util.spi.IAgentScheduledExecutorService;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public class MonitorTaskRunner {

	/**
	 * Looked up directly under the task directory named in the task metadata.
	 */
	public static final String TASK_PROPERTIES_FILE = "task.properties";
	
	private static final Logger logger = Logger.getLogger(MonitorTaskRunner.class.getName());

	private final ManagedMonitorTaskMetaData managedMonitorTaskMetaData;
		
	private final MetricGenerationService metricService;
	
	private final EnvironmentPropertiesService envPropertiesService;
	
	/**
	 * Used only to initialise Java tasks that implement ISelfManagedTask.
	 */
	private IAgentScheduledExecutorService scheduler;
	
	public MonitorTaskRunner(ManagedMonitorTaskMetaData managedMonitorTaskMetaData,
			MetricGenerationService metricService, EnvironmentPropertiesService envPropertiesService,
			IAgentScheduledExecutorService scheduler) {
		this.managedMonitorTaskMetaData = managedMonitorTaskMetaData;
		this.metricService = metricService;
		this.envPropertiesService = envPropertiesService;
		this.scheduler = scheduler;
	}

	public ManagedMonitorTaskMetaData getManagedMonitorTaskMetaData() {
		return managedMonitorTaskMetaData;
	}

	/**
	 * Executable tasks resolve their arguments here, so a missing required argument already throws
	 * TaskInstantiationException at creation. Java tasks are built by JavaTaskCreator, and
	 * self-managed ones get the aggregator factory and scheduler before being returned. Any other
	 * type throws.
	 */
	public ITask createTask() throws TaskInstantiationException {
		TaskMetaData taskMetaData = managedMonitorTaskMetaData.getTaskMetaData();
		if(taskMetaData.getTaskType().equals(TaskType.EXECUTABLE)) {
			ExecTaskMetaData execData = (ExecTaskMetaData)taskMetaData;
			return new ExecTask(execData, getTaskArguments());
		} else if(taskMetaData.getTaskType().equals(TaskType.JAVA)) {
			JavaTaskMetaData javaTaskData = (JavaTaskMetaData)taskMetaData;
			JavaTaskCreator javaTaskCreator = new JavaTaskCreator(javaTaskData);
			ITask task = javaTaskCreator.createJavaTask();
			if (task instanceof ISelfManagedTask) {
				((ISelfManagedTask)task).init(metricService.getMetricAggregatorFactory(), scheduler);
			}
			return task;
		} else {
			throw new TaskInstantiationException("Invalid Task Type in task meta data " + taskMetaData); 
		}
	}
	
	/**
	 * Dispatches on the metadata's task type rather than on the task's class, so the task must
	 * come from this runner's createTask or the cast fails. Every non-EXECUTABLE type takes the
	 * Java path.
	 */
	public MonitorStreamConsumer setupMetricFeed(ITask task) {
		if(managedMonitorTaskMetaData.getTaskMetaData().getTaskType().equals(TaskType.EXECUTABLE)) {
			return setupMetricFeed((ExecTask)task);
		} else {
			return setupMetricFeed((AJavaTask)task);
		}
	}
	
	/**
	 * Only stdout feeds the monitor consumer, so metrics and properties are parsed from stdout
	 * alone.
	 */
	private MonitorStreamConsumer setupMetricFeed(ExecTask execTask) {
		final MonitorStreamConsumer monitorConsumer = new MonitorStreamConsumer(
				metricService.getMetricReporterFactory(), envPropertiesService);
		//consumer for stdout
		StreamReaderRunnable reader = new StreamReaderRunnable(execTask.getOutputReader());
		//consumer for stderr
		final StreamReaderRunnable ereader = new StreamReaderRunnable(execTask.getErrorReader());
		
		reader.addStreamConsumer(monitorConsumer);
		// stderr lines are only logged. isActive mirrors the monitor consumer, so both readers go
		// inactive together after stop or timeOut.
		ereader.addStreamConsumer(new IStreamConsumer() {
			private Logger eLogger = Logger.getLogger(this.getClass().getName());
			@Override
			public void consumeLine(String line) {
				eLogger.warn("ignoring error line:[" + line + "]");
			}

			@Override
			public boolean isActive() {
				return monitorConsumer.isActive();
			}
		});
		
		// Each reader first runs 100 ms after scheduling and then 50 ms after each run ends.
		// Registering the future with its reader lets stop cancel the polling and do a final
		// drain.
		monitorConsumer.addOutputCaptureSchedule(
				TaskThreadPools.getOutputCaptureThreadPool().
                	scheduleWithFixedDelay(reader,
                        100, 50,
                        TimeUnit.MILLISECONDS), reader);
		monitorConsumer.addOutputCaptureSchedule(
				TaskThreadPools.getOutputCaptureThreadPool().
            		scheduleWithFixedDelay(ereader,
                        100, 50,
                        TimeUnit.MILLISECONDS), ereader);
		return monitorConsumer;
	}
	
	/**
	 * No polling is set up here: the task pushes output lines to the consumer, and no schedules
	 * are registered, so stop only clears its flag.
	 */
	private MonitorStreamConsumer setupMetricFeed(AJavaTask javaTask) {
		final MonitorStreamConsumer monitorConsumer = new MonitorStreamConsumer(
				metricService.getMetricReporterFactory(), envPropertiesService);
		javaTask.addOutStreamConsumer(monitorConsumer);
		return monitorConsumer;
	}
	
	/**
	 * Arguments are reread from task.properties on every run. A missing required argument surfaces
	 * as TaskExecutionException wrapping the TaskInstantiationException.
	 */
	public void runTask(ITask task) throws TaskExecutionException {
		try {
			TaskExecutionContext context = new TaskExecutionContext();
			context.setTaskDir(managedMonitorTaskMetaData.getTaskMetaData().getTaskDir());
			task.execute(getTaskArguments(), context);
		} catch (TaskInstantiationException e) {
			throw new TaskExecutionException("Error loading task arguments", e);
		}
	}
	
	/**
	 * A missing or unreadable properties file leaves props empty and is logged only at debug; the
	 * stream is closed in finally, and close errors are ignored. Every declared argument then gets
	 * a value from the file, else its default, else null. A required argument that ends up null
	 * throws, while an optional one is stored with a null value. For example, with no file, an
	 * argument "port" whose default is "8080" gives {port=8080}.
	 */
	private Map<String, String> getTaskArguments() throws TaskInstantiationException {
		String taskPropertiesFile = managedMonitorTaskMetaData.getTaskMetaData().
				getTaskDir() + File.separator + TASK_PROPERTIES_FILE;
		Properties props = new Properties();
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(taskPropertiesFile);
			props.load(fis);
		} catch (IOException e) {
			//Has to be debug because a task may not need a task.properties file
			// after all values in it can be defaults
			logger.debug("No task.properties file found for task");
		} finally {
			if(fis != null) {
				try { fis.close(); } catch (Exception e) {}
			}
		}
		
		Map<String, String> taskArguments = new HashMap<String, String>();
		List<ArgumentMetaData> argsMetaDataList = managedMonitorTaskMetaData.
				getTaskMetaData().getArgsMetaData();
		for (ArgumentMetaData argumentMetaData : argsMetaDataList) {
			String argValue = getArgValue(props, argumentMetaData);
			if(argValue == null && argumentMetaData.isRequired()) {
				throw new TaskInstantiationException("Required Task Argument [" + 
						argumentMetaData.getName() + 
						"] does not have a value, configure value in " + TASK_PROPERTIES_FILE);
			}
			taskArguments.put(argumentMetaData.getName(), argValue);
		}
		if(logger.isDebugEnabled()) {
			logger.debug("Task arguments found [" + taskArguments + "]");
		}
		return taskArguments;
	}
	
	/**
	 * Only a missing key falls back to the default; a key present with an empty value returns "".
	 */
	private String getArgValue(Properties props, ArgumentMetaData argumentMetaData) {
		String argValue = props.getProperty(argumentMetaData.getName());
		if(argValue == null) {
			return argumentMetaData.getDefaultValue();
		}
		
		return argValue;
	}
}
