/*
 * Runs managed monitors for the machine agent and forwards what they produce to the controller
 * over HTTP. The constructor builds the metric, event and environment-property services and wires
 * each to an inner subscriber that turns a finished timeslice into a controller request. It also
 * schedules the continuous-task watchdog and may start a local upload listener. initializeMonitor
 * runs a monitor's optional init task once, then starts its run task as periodic, scheduled or
 * continuous. Periodic runners are tracked in scheduledTasks and continuous ones in the continuous
 * monitor, both keyed by monitor name, and stopMonitor and shutdown cancel through those two
 * registries.
 */
package com.fenvetra.ee.agent.systemagent.components.monitormanager.managed;

import com.fenvetra.ee.agent.commonservices.eventgeneration.EventGenerationService;
import com.fenvetra.ee.agent.commonservices.eventgeneration.IEventGenerationService;
import com.fenvetra.ee.agent.commonservices.eventgeneration.events.EventsForTimeslice;
import com.fenvetra.ee.agent.commonservices.eventgeneration.events.IEventSubscriber;
import com.fenvetra.ee.agent.commonservices.metricgeneration.MetricGenerationService;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.IMetricAggregatorFactory;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.AgentRawMetricData;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.IMetricSubscriber;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricRegistrationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricsForTimeslice;
import com.fenvetra.ee.agent.commonservices.propertygeneration.EnvironmentPropertiesService;
import com.fenvetra.ee.agent.commonservices.propertygeneration.properties.EnvPropertiesForTimeslice;
import com.fenvetra.ee.agent.commonservices.propertygeneration.properties.IEnvPropertySubscriber;
import com.fenvetra.ee.agent.commonservices.timeskewhandling.AControllerTimeSkewHandler;
import com.fenvetra.ee.agent.systemagent.api.ISelfManagedTask;
import com.fenvetra.ee.agent.systemagent.api.ITask;
import com.fenvetra.ee.agent.systemagent.api.TaskExecutionContext;
import com.fenvetra.ee.agent.systemagent.api.exception.TaskInstantiationException;
import com.fenvetra.ee.agent.systemagent.components.monitormanager.IMonitorDelegate;
import com.fenvetra.ee.agent.systemagent.components.monitormanager.ManagedMonitorMetaData;
import com.fenvetra.ee.agent.systemagent.components.monitormanager.MonitorMetaData;
import com.fenvetra.ee.agent.systemagent.components.monitormanager.MonitorType;
import com.fenvetra.ee.agent.systemagent.components.monitormanager.exception.MonitorInitializationException;
import com.fenvetra.ee.agent.systemagent.datapublish.MetricAndEventPublisher;
import com.fenvetra.ee.agent.systemagent.task.ExecTask;
import com.fenvetra.ee.agent.systemagent.task.JavaTaskCreator;
import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.dto.RawMetricIdentifier;
import com.fenvetra.ee.rest.ResponseReadException;
import com.fenvetra.ee.rest.controller.request.EventDataRequest;
import com.fenvetra.ee.rest.controller.request.MetricDataBinaryRequest;
import com.fenvetra.ee.rest.controller.request.MetricRegistrationRequest;
import com.fenvetra.ee.rest.controller.request.MetricStringDataRequest;
import com.fenvetra.ee.task.ExecTaskMetaData;
import com.fenvetra.ee.task.JavaTaskMetaData;
import com.fenvetra.ee.task.TaskMetaData;
import com.fenvetra.ee.task.TaskType;
import com.fenvetra.ee.util.collections.CollectionHelper;
import com.fenvetra.ee.util.httpclient.HttpExecutionResponse;
import com.fenvetra.ee.util.log4j.Log4JLogger;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.IAgentScheduledExecutorService;
import com.fenvetra.ee.util.spi.IAgentScheduledFuture;
import com.fenvetra.ee.util.string.StringOperations;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

/**
 * Manages tasks created from managed monitor task definitions.
 *
 */
public class ManagedMonitorDelegate implements IMonitorDelegate {
	
	/**
	 * Used when a periodic task's metadata gives -1 as its frequency; converted to milliseconds
	 * before scheduling.
	 */
	public static final int DEFAULT_PERIODIC_TASK_EXECUTION_FREQUENCY_IN_SECONDS = 60;
	/**
	 * Both the initial delay and the period of the continuous-task watchdog: 30 * 1000 = 30000 ms.
	 */
	public static final int DEFAULT_CONTINOUS_TASK_MONITORING_FREQUENCY_IN_SECONDS = 30;
	private static final int DEFAULT_MAX_PUBLISH_QUEUE_LENGTH = 5;
	private static final int DEFAULT_MAX_METRICS_ALLOWED = 200;
	private static final int DEFAULT_MAX_INACTIVE_INTERVAL = 30;
	/**
	 * Fallback for the aggregation frequency property and the fixed bucket length passed to the
	 * event service.
	 */
	private static final int DEFAULT_AGGREGATION_FREQUENCY_IN_MILLIS = 60 * 1000; //1 minute
	private static final String AGGREGATION_FREQUENCY_PARAM = "envmonitor.aggregation.frequency";
	
    private Logger logger = Logger.getLogger(ManagedMonitorDelegate.class.getName());
    
    /**
     * Names of monitors that finished initializeMonitor successfully; synchronized because it is
     * exposed live through getInstalledMonitors, so callers iterating it must hold its lock.
     */
    private final Set<String> managedMonitors = Collections.synchronizedSet(new HashSet<String>());
    
    //A task can be scheduled or run indefinitely. So keep track of them
    private final Map<String, PeriodicTaskRunnerInFlightState> scheduledTasks = new ConcurrentHashMap<String, PeriodicTaskRunnerInFlightState>();
    
    private final MetricGenerationService metricService;
    
    private final IEventGenerationService eventService;
    
    private final EnvironmentPropertiesService envPropertiesService;
    
    private final ContinuousTaskMonitor continousTaskMonitor;
    
    private final IAgentScheduledExecutorService scheduler;
    
    private final String controllerHost;
    
    private final int controllerPort; 
    
    private final String machineID;

    /**
     * Not final because the six-argument constructor assigns it after delegating; subscribers add
     * it to requests only when it is non-null.
     */
    private String nodeID;
    
    /**
     * Stays null unless the upload listener starts successfully; shutdown checks this before
     * stopping it.
     */
    private MetricAndEventPublisher publisher;
    
	/**
	 * Order matters: each service gets its subscriber right after construction, and the listener
	 * starts last because it reads metricService and eventService.
	 */
	public ManagedMonitorDelegate(IAgentScheduledExecutorService scheduler, String controllerHost, int controllerPort, String machineID, AControllerTimeSkewHandler skewHandler) {
		this.scheduler = scheduler;
		this.controllerHost = controllerHost;
		this.controllerPort = controllerPort;
		this.machineID = machineID;
		// The raw property value goes to readFrequency, which treats it as milliseconds and falls
		// back to 60000 when it is absent or not an integer.
		String frequencyStr = System.getProperty(AGGREGATION_FREQUENCY_PARAM);
		int frequency = readFrequency(frequencyStr);
		metricService = new MetricGenerationService(DEFAULT_MAX_INACTIVE_INTERVAL, DEFAULT_MAX_METRICS_ALLOWED, DEFAULT_MAX_PUBLISH_QUEUE_LENGTH, 
				frequency, new Log4JLogger(logger), skewHandler);
		metricService.setMetricSubscriber(new MetricSender());
		logger.info("Started Agent Metric Generation Service");
		eventService = new EventGenerationService(new Log4JLogger(logger), DEFAULT_AGGREGATION_FREQUENCY_IN_MILLIS, scheduler, skewHandler);
		eventService.setEventSubscriber(new EventSender());
		envPropertiesService = new EnvironmentPropertiesService(new Log4JLogger(logger), frequency, scheduler, skewHandler);
		envPropertiesService.setPropertySubscriber(new EnvPropertiesSubscriber());
		logger.info("Started Agent Env Properties Service");
		continousTaskMonitor = new ContinuousTaskMonitor();
		long delay = DEFAULT_CONTINOUS_TASK_MONITORING_FREQUENCY_IN_SECONDS * 1000;
		// Runs the watchdog every 30000 ms after an initial 30000 ms wait on the shared agent
		// scheduler.
		scheduler.scheduleAtFixedRate(continousTaskMonitor, delay, delay, AgentTimeUnit.MILLISECONDS);
		logger.info("Scheduled Continuous Task Monitor with frequency [" + delay + "]ms");
		startMetricServlet();
		
	}
	
	/**
	 * Builds and starts everything through the five-argument constructor first, so nodeID is null
	 * until that call returns.
	 */
	public ManagedMonitorDelegate(IAgentScheduledExecutorService scheduler, String controllerHost, int controllerPort, String machineID, String nodeID, AControllerTimeSkewHandler skewHandler) {
		this(scheduler, controllerHost, controllerPort, machineID, skewHandler);
		this.nodeID = nodeID;
	}

	public MonitorType getType() {
		return MonitorType.MANAGED;
	}

	/**
	 * A disabled monitor returns without running anything and is not added to managedMonitors. The
	 * metadata must actually be ManagedMonitorMetaData or the cast fails.
	 */
	public void initializeMonitor(MonitorMetaData monitorMetaData, Map<String, String>  monitorConfig) throws MonitorInitializationException  {
		
		if (!monitorMetaData.isEnabled()) {
			logger.info("Not initializing managed monitor [" + monitorMetaData.getName() + "] - Disabled in configuration file.");
			return;
		}
		logger.info("Initializing managed monitor [" + monitorMetaData.getName() + "]");
		ManagedMonitorMetaData metaData = (ManagedMonitorMetaData) monitorMetaData;
		TaskMetaData initTaskMetaData = metaData.getInitTaskMetaData();
		// The init task runs once, synchronously, with the same config map as the run task; any
		// failure aborts initialization before the run task is set up.
		if (initTaskMetaData != null) {
			
			try {
				logger.info("Initializing managed monitor [" + monitorMetaData.getName() + "], init task name [" + initTaskMetaData.getName() + "]"); 
				ITask task = createTask(initTaskMetaData, monitorConfig);
				task.execute(monitorConfig, new TaskExecutionContext());
			}  catch (Throwable e) {
				logger.warn("Error initializing managed monitor [" + monitorMetaData.getName() + "], init task name [" + initTaskMetaData.getName() + "]", e); 
				throw new MonitorInitializationException(e);
			}
		} 
		ManagedMonitorTaskMetaData runTaskMetaData = metaData.getRunMonitorMetaData();
		try {
			logger.info("Executing managed monitor [" + monitorMetaData.getName() + "], task name [" + runTaskMetaData.getTaskMetaData().getName() + "]");
			setupEnvTask(monitorMetaData.getName(), runTaskMetaData);
		} catch (Throwable e) {
			logger.warn("Error executing managed monitor [" + monitorMetaData.getName() + "], task name [" + runTaskMetaData.getTaskMetaData().getName() + "]", e);
			throw new MonitorInitializationException(e);
		}
		// Reached only when both the init task and the run-task setup succeeded, so the installed
		// set never lists a monitor whose setup threw.
		managedMonitors.add(monitorMetaData.getName());
	}

	public boolean stopMonitor(String monitorName, Map<String, String> monitorConfig) {
		// The name leaves the installed set even if no running task is found; the result is always
		// true.
		managedMonitors.remove(monitorName);
		return stopTaskIfExists(monitorName);
	}
	
	/**
	 * Picks one of three runners from the execution style; any style other than PERIODIC or
	 * SCHEDULED is handled as continuous.
	 */
	private void setupEnvTask(String monitorName, ManagedMonitorTaskMetaData envTaskMetaData) throws TaskInstantiationException {
		
		
		if (envTaskMetaData.getExecutionStyle().equals(ExecutionStyle.PERIODIC)) {
			logger.info("Task [" + envTaskMetaData.getTaskMetaData().getName() + "] is periodic");
			PeriodicTaskRunner periodicTaskRunner = new PeriodicTaskRunner(envTaskMetaData, metricService, envPropertiesService, scheduler);
			int execFrequency = envTaskMetaData.getExecutionFrequency();
			// Example: metadata frequency -1 becomes 60 seconds, giving a period of 60000 ms; the
			// first run follows 5000 ms after scheduling.
			if (execFrequency == -1) {
				execFrequency = DEFAULT_PERIODIC_TASK_EXECUTION_FREQUENCY_IN_SECONDS;
			}
			long delay = execFrequency * 1000;
			IAgentScheduledFuture scheduledFuture = scheduler.scheduleAtFixedRate(periodicTaskRunner, 5000, delay, AgentTimeUnit.MILLISECONDS);
			PeriodicTaskRunnerInFlightState inFlightState = new PeriodicTaskRunnerInFlightState(periodicTaskRunner, scheduledFuture);
			// Recording the future alongside the runner lets cancelTask stop both the schedule and
			// the runner; a second setup under the same name replaces the entry.
			scheduledTasks.put(monitorName, inFlightState);
			logger.debug("Scheduled Environment Task ["+envTaskMetaData.getTaskMetaData().getName() + "Frequency -" + delay + "ms]");
		} else if (envTaskMetaData.getExecutionStyle().equals(ExecutionStyle.SCHEDULED)) {
			logger.info("Task ["+envTaskMetaData.getTaskMetaData().getName() + "] for monitor [" + monitorName +"] is SCHEDULED");
			ScheduledTaskRunner runner = new ScheduledTaskRunner(envTaskMetaData, metricService, envPropertiesService, scheduler);
			// Runs on the caller's thread and is not recorded, so stopMonitor has nothing to
			// cancel for this style.
			runner.run();
		} else { //should be continous
			logger.info("Task ["+envTaskMetaData.getTaskMetaData().getName() + "] for monitor [" + monitorName +"] is continuous");
			ContinuousTaskRunner continousTaskRunner = new ContinuousTaskRunner(envTaskMetaData, metricService, envPropertiesService, scheduler);
			// The continuous monitor starts the runner and keeps it under the monitor name for
			// later checks and removal.
			continousTaskMonitor.runTaskAndMonitor(monitorName, continousTaskRunner);
		}
	}

	public Set<String> getInstalledMonitors() {
		return managedMonitors;
	}
	
	public IEventGenerationService getEventService() {
		return eventService;
	}
	
	/**
	 * Checks periodic tasks first and returns after cancelling one, so a continuous task under the
	 * same name is left alone by this method. It returns false, with a warning, only when neither
	 * registry has the name.
	 */
	private boolean cancelTask(String monitorName) {
		boolean taskExists = scheduledTasks.get(monitorName) != null;
		if (taskExists) {
			PeriodicTaskRunnerInFlightState inflightState = scheduledTasks.remove(monitorName);
		    logger.info("Removing Scheduled Periodic Task " + monitorName);
			inflightState.cancel();
			return true;
		} 
		taskExists = continousTaskMonitor.taskExists(monitorName);
		if (taskExists) {
			continousTaskMonitor.stopAndRemoveTask(monitorName);
			return true;
		} 
		logger.warn("Could not find task [" + monitorName + "] to remove");
		return false;
	}
	
	/**
	 * Unlike cancelTask, checks both registries independently, so a name present in both has both
	 * stopped. Always returns true.
	 */
	private boolean stopTaskIfExists(String monitorName) {
		if (scheduledTasks.containsKey(monitorName)) {
			cancelTask(monitorName);
		} 
		if (continousTaskMonitor.taskExists(monitorName)) {
			continousTaskMonitor.stopAndRemoveTask(monitorName);
		} 
		return true;
	}
	
	public void shutdown() {
		// ConcurrentHashMap's key-set iterator tolerates cancelTask removing entries during the
		// loop.
		for (String task : scheduledTasks.keySet()) {
			cancelTask(task);
		}
		continousTaskMonitor.shutdown();
		// Null when the listener was never enabled or failed to start.
		if(publisher != null){
			publisher.stopServer();
		}
	}
	
	/**
	 * Any non-null string that Integer.parseInt rejects, such as "1m", yields 60000; "30000"
	 * yields 30000.
	 */
	private int readFrequency(String frequencyStr) {
		int frequency;
		if (frequencyStr != null) {
			try {
				frequency = Integer.parseInt(frequencyStr);
			} catch (NumberFormatException e) {
				frequency = DEFAULT_AGGREGATION_FREQUENCY_IN_MILLIS;
			}
		} else {
			frequency = DEFAULT_AGGREGATION_FREQUENCY_IN_MILLIS;
		}
		return frequency;
	}
	
	
	/**
	 * EXECUTABLE metadata becomes an ExecTask bound to the monitor config. JAVA metadata is
	 * instantiated reflectively by JavaTaskCreator, and any other type throws.
	 */
	private ITask createTask(TaskMetaData taskMetaData, Map<String, String> monitorConfig) throws TaskInstantiationException {
		if (taskMetaData.getTaskType().equals(TaskType.EXECUTABLE)) {
			ExecTaskMetaData execData = (ExecTaskMetaData) taskMetaData;
			return new ExecTask(execData, monitorConfig);
		} else if (taskMetaData.getTaskType().equals(TaskType.JAVA)) {
			JavaTaskMetaData javaTaskData = (JavaTaskMetaData) taskMetaData;
			JavaTaskCreator javaTaskCreator = new JavaTaskCreator(javaTaskData);
			ITask task = javaTaskCreator.createJavaTask();
			// Self-managed Java tasks get the metric aggregator factory and scheduler before being
			// returned, so they can record metrics and schedule their own work.
			if (task instanceof ISelfManagedTask) {
				((ISelfManagedTask)task).init(metricService.getMetricAggregatorFactory(), scheduler);
			}
			return task;
		} else {
			throw new TaskInstantiationException("Invalid Task Type in task meta data " + taskMetaData);
		}
		
	}

	/**
	 * Pairs a periodic runner with the future from its fixed-rate schedule so both are stopped
	 * together.
	 */
	private static class PeriodicTaskRunnerInFlightState {
		
		private final PeriodicTaskRunner taskRunner;
		private final IAgentScheduledFuture scheduledFuture;
		
		public PeriodicTaskRunnerInFlightState(PeriodicTaskRunner taskRunner  , IAgentScheduledFuture scheduledFuture) {
			this.taskRunner = taskRunner;
			this.scheduledFuture = scheduledFuture;
		}
		
		public PeriodicTaskRunner getTaskRunner() {
			return taskRunner;
		}
		
		public void cancel() {
			// false lets an execution already in progress finish; the runner is then told to
			// cancel so it can stop its own work.
			scheduledFuture.cancel(false);
			taskRunner.cancel();
		}
		
	}
	

	
	/**
	 * Subscriber the metric service calls with each completed timeslice and with metrics that
	 * still need controller IDs.
	 */
	private class MetricSender implements IMetricSubscriber {
		
		public void publish(MetricsForTimeslice metrics) {
			MetricDataBinaryRequest request = new MetricDataBinaryRequest(
					controllerHost,
					controllerPort, 
					machineID, 
					new Log4JLogger(logger));
			// Stamped with the timeslice start timestamp, whereas the event and property requests
			// use the end timestamp.
			request.setTimestamp(metrics.getTimesliceStartTimestamp());
			if(nodeID != null){
				logger.debug("setting node id in the request " + nodeID);
				request.setComponentNodeId(nodeID);
			}
			for (AgentRawMetricData metric : metrics.getMetrics().getRegisteredMetrics()) {
				if (logger.isDebugEnabled()) {
					logger.debug("Adding metric to the Queue to publish [" + metric.getMetricIdentifier().getName() + "]");
				}
				request.addMetric(metric.toDTO());
			}
			// Both branches send; with no metrics the empty request still goes out and serves as
			// the agent's heartbeat.
			if (metrics.getMetrics().getRegisteredMetrics().length > 0) {
				logger.info("Reporting metrics for Timeslice Ending at[" + metrics.getTimesliceStartTimestamp() + "] Number of metrics sent [" + metrics.getMetrics().getRegisteredMetrics().length + "]");
				request.sendRequest();
				logger.info("Reported metrics to controller [" + controllerHost + "] , port [" + controllerPort + "] with machine ID [" + machineID + "]");
			} else {
				logger.info("No Metrics to report in this timeslice.");
				request.sendRequest();
				logger.info("Sending empty metric packet as agent heart beat to controller [" + controllerHost + "] , port [" + controllerPort + "] with machine ID [" + machineID + "]");
			}
		}

		/**
		 * Sends the identifiers of unregistered metrics, then copies the IDs from the controller's
		 * name-to-ID map back onto each metric.
		 */
		@SuppressWarnings("unchecked")
		public void registerMetrics(List<AgentRawMetricData> unregisteredMetrics, IMetricAggregatorFactory aggregatorFactory) throws MetricRegistrationException {
			logger.info("Registering metrics [" + new Date(System.currentTimeMillis()) + "]");
		
			MetricRegistrationRequest metricRegistrationRequest = new MetricRegistrationRequest(new Log4JLogger(logger),
					controllerHost, controllerPort, machineID);
			if(nodeID != null){
				logger.debug("setting node id on registration request [" + nodeID + "]");
				metricRegistrationRequest.setComponentNodeId(nodeID);
			}
			List<RawMetricIdentifier> metricIDList = new ArrayList<RawMetricIdentifier>();
			for (AgentRawMetricData metric : unregisteredMetrics) {
				if (logger.isDebugEnabled()) {
					logger.debug("Adding metric to the Queue to register [" + metric.getMetricIdentifier().getName() + "]");
				}
				metricIDList.add(metric.getMetricIdentifier().toDTO());
			}
			metricRegistrationRequest.setUnregisteredMetrics(metricIDList, AgentType.MACHINE_AGENT);
			HttpExecutionResponse response = metricRegistrationRequest.sendRequest();
			
			//exception or an http failure response from controller 
			if(response.isExceptionHappened() || response.isStatusNotOk()){
			
				logger.warn("No metrics were registered with controller since error occurred when sending metric registration request: " + response.getExceptionMessage());
			
			}
			//valid response, read the metric registration response
			else {
				String responseBody = response.getResponseBody();
				try {
					// The same request class parses the response body to extract the name-to-ID
					// map.
					MetricRegistrationRequest registrationResponse = new MetricRegistrationRequest(responseBody, new Log4JLogger(logger));
					Map<String, String> registeredMetrics = registrationResponse.getRegisteredMetrics();
					
					// An empty map means nothing was registered: each metric's aggregation state
					// is purged and an exception is thrown. The catch below catches it, logs it
					// and wraps it in a second MetricRegistrationException.
					if (registeredMetrics != null && registeredMetrics.isEmpty()) {
						List<String> unregisteredNames = new ArrayList<String>(unregisteredMetrics.size());
						for (AgentRawMetricData unregisteredMetric : unregisteredMetrics) {
							unregisteredNames.add(unregisteredMetric.getMetricIdentifier().getName());
							
							if (aggregatorFactory != null) {
								// Nothing was registered, so purge the aggregation state of this metric
								aggregatorFactory.purge(unregisteredMetric.getMetricIdentifier());
							}
						}
						
						throw new MetricRegistrationException("Invalid metric registration response from controller, empty map returned. Metrics sent for registration \n"
								+ CollectionHelper.collectionToString(unregisteredNames) + "\nResponse Object :" + responseBody);
						
					}
					
					
					for (AgentRawMetricData metric : unregisteredMetrics) {
						// A name missing from the map gives null, which makes Long.parseLong throw
						// NumberFormatException; that metric is logged and left without an ID
						// while the others are still processed.
						String idStr = registeredMetrics.get(metric.getMetricIdentifier().getName());
						try {
							long id = Long.parseLong(idStr);
							metric.getMetricIdentifier().setId(id);
							logger.info("Registered Metric [" + metric.getMetricIdentifier().getName() + "] with ID [" + id + "]");
						} catch (NumberFormatException e) {
							logger.warn("Invalid metric id sent by controller for ["+ metric.getMetricIdentifier().getName() + "] - sent back id value [" + idStr + "]" );
						}
					}
					
					logger.info("Registered metrics [" + new Date(System.currentTimeMillis())+ "]");
				} catch (Throwable e) {
					logger.warn("Error registering metrics with controller", e);
					throw new MetricRegistrationException("Error registering metrics with controller", e);
				} 
			}
		}

		/**
		 * Always true, so the metric service never waits on this subscriber.
		 */
		public boolean isInitialized() {
			return true;
		}
		
	}
	
	private void startMetricServlet(){
		// Boolean.getBoolean is true only when the system property equals "true" ignoring case;
		// otherwise no listener is started.
		if(Boolean.getBoolean("metric.http.listener")){
			// The port comes from a system property, with 8293 as the fallback.
			int webPort = StringOperations.safeParseInteger(System.getProperty("metric.http.listener.port"), 8293 );
			try {
				publisher = new MetricAndEventPublisher(metricService.getMetricReporterFactory(),eventService, machineID);
				publisher.start(webPort);
				logger.info("Started Metric Upload Servlet");
			} catch (Exception e) {
				logger.warn("Could not start upload servlet",e);
			}
		}
	}
	
	private class EventSender implements IEventSubscriber{

		/**
		 * Returns true when there is nothing to send. It returns false only when sending raised an
		 * exception; a response that cannot be read is logged but still returns true.
		 */
		public boolean publish(EventsForTimeslice events) {
			if(!events.hasEventsToPublish()){
				return true;
			}
			EventDataRequest request = new EventDataRequest(
					controllerHost,
					controllerPort, 
					machineID,
					new Log4JLogger(logger));
			request.setTimestamp(events.getTimesliceEndTimestamp());
			// Application and machine events go in the same request, application events first.
			request.addEvents(events.getApplicationEvents());
			request.addEvents(events.getMachineEvents());
			HttpExecutionResponse response = request.sendRequest();

			if (response.isExceptionHappened()) {
				logger.warn("Error sending event data to controller:" + response.getExceptionMessage());
				return false;
			} else {
				try {
					// The response is parsed only to detect read errors; the parsed object is not
					// used afterwards.
					request = new EventDataRequest(response, new Log4JLogger(logger));
					if (logger.isDebugEnabled()) {
						logger.debug("Reported events for Timeslice Ending at[" + events.getTimesliceEndTimestamp() + "]");
					}
				} catch (ResponseReadException e) {
					logger.warn("Error in event data response", e);
					logger.warn("Failed to upload " + events.toString());
				}
			}				
			return true;
		}
		
	}
	
	private class EnvPropertiesSubscriber implements IEnvPropertySubscriber {

		/**
		 * Unlike the metric sender, nothing is sent when the timeslice has no properties.
		 */
		public void publish(EnvPropertiesForTimeslice properties) {

			MetricStringDataRequest request = new MetricStringDataRequest(
					controllerHost,
					controllerPort, 
					machineID, 
					new Log4JLogger(logger));
			request.setTimestamp(properties.getTimesliceEndTimestamp());
			if(nodeID != null){
				logger.debug("setting node id in the request " + nodeID);
				request.setComponentNodeId(nodeID);
			}
			// Each key-value pair is copied into the request as a string property.
			for (String propertyKey : properties.getProperties().keySet()) {
				request.addProperty(propertyKey, properties.getProperties().get(propertyKey));	
										
			}
			if (properties.getProperties().size() > 0) {
				logger.info("Reporting env properties for Timeslice Ending at[" + properties.getTimesliceEndTimestamp() + "]");
				request.sendRequest();
			} else {
				logger.info("No env properties to report in this timeslice.");
				
			}
		}
		
	}

}
