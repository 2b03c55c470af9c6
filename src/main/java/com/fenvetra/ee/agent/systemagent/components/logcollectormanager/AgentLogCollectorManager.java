/*
 * Runs one repeating log-monitoring task per log collector and keeps the stored collector
 * configuration in step with it. At construction, init reads logcollector.xml from the install
 * directory and schedules each entry; POST adds or replaces a collector by name, DELETE cancels
 * one and drops it from the configuration, and GET returns the configuration as text.
 * scheduledLogTasks, keyed by collector name, holds each running task's future and decides which
 * names POST and DELETE treat as existing. shutdown cancels every task but leaves the
 * configuration alone.
 */
package com.fenvetra.ee.agent.systemagent.components.logcollectormanager;

import com.fenvetra.ee.agent.configuration.ConfigException;
import com.fenvetra.ee.agent.systemagent.components.AAgentComponent;
import com.fenvetra.ee.agent.systemagent.components.logcollectormanager.config.Configuration;
import com.fenvetra.ee.agent.systemagent.components.logcollectormanager.config.IConfigManager;
import com.fenvetra.ee.agent.systemagent.components.logcollectormanager.config.LogCollector;
import com.fenvetra.ee.agent.systemagent.components.logcollectormanager.config.LogCollectorConfig;
import com.fenvetra.ee.agent.systemagent.handler.HandlerException;
import com.fenvetra.ee.agent.systemagent.handler.RequestHandlerContext;
import com.fenvetra.ee.rest.RESTResponse;
import com.fenvetra.ee.rest.RequestReadException;
import com.fenvetra.ee.rest.agent.request.LogCollectorDeleteRequest;
import com.fenvetra.ee.util.javaspecific.threads.IAgentRunnable;
import com.fenvetra.ee.util.log4j.Log4JLogger;
import com.fenvetra.ee.util.logging.ILogger;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.IAgentScheduledFuture;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * Class that is responsible for collecting different log files on the agent machine
 *
 * <p/>
 * The agent log collector manager schedules the tasks that collect the deltas of different log files
 * and report them to the controller. Each log collector is read from the log collector xml or added
 * through a POST request, and is run periodically on the agent scheduler.
 */
public class AgentLogCollectorManager extends AAgentComponent {

    private static final Logger logger = Logger.getLogger(AgentLogCollectorManager.class.getName());

    private static final ILogger iLogger = new Log4JLogger(logger);

    public static final String LOG_COLLECTOR_DIR = "logcollector";

    /**
     * Used when a collector's frequency is -1, meaning not given; see addLogFileToMonitor.
     */
    public static final int DEFAULT_LOG_FILE_MONITORING_FREQUENCY_IN_SECONDS = 60;

    /**
     * Default compression threshold of 4096 bytes, which LogMonitoringTask applies when a
     * collector gives -1.
     */
    public static final int DEFAULT_COMPRESS_THRESHOLD_IN_BYTES = 4 * 1024;

    /**
     * LogMonitoringTask clamps a given compression threshold into 1024..65536 bytes with these two
     * limits, e.g. 100 becomes 1024 and 100000 becomes 65536.
     */
    public static final int COMPRESSED_THRESHOLD_MIN_ALLOWED = 1 * 1024;

    public static final int COMPRESSED_THRESHOLD_MAX_ALLOWED = 64 * 1024;

    /**
     * Truncate threshold limits, 1024 to 1048576 bytes, applied by LogMonitoringTask the same way.
     */
    public static final int TRUNCATE_THRESHOLD_MIN_ALLOWED = 1 * 1024;

    public static final int TRUNCATE_THRESHOLD_MAX_ALLOWED = 1 * 1024 * 1024;

    /**
     * Default truncate threshold of 65536 bytes for collectors that give -1.
     */
    public static final int DEFAULT_TRUNCATE_THRESHOLD_IN_BYTES = 1*64*1024;

    private Map<String, IAgentScheduledFuture> scheduledLogTasks; // set in init(), which the super constructor calls

    // Reads and updates the log collector configuration
    private IConfigManager configManager;

    public AgentLogCollectorManager(String machineInstanceID,
                                    String controllerHost,
                                    int controllerPort,
                                    RequestHandlerContext handlerContext) throws MalformedURLException {
        super(machineInstanceID, controllerHost, controllerPort, handlerContext);
    }

    @Override
    protected void init(RequestHandlerContext handlerContext) {
        // Must come first: readConfig below needs installDir and the scheduler set here.
        super.init(handlerContext);
        // Created before readConfig, since scheduling each configured collector puts its future
        // into this map.
        scheduledLogTasks = new ConcurrentHashMap<String, IAgentScheduledFuture>();
        configManager = Configuration.getConfigManager();
        readConfig();
    }


    @Override
    public String getContextForRequests() {
        return "/agent/logcollector";
    }

    private void readConfig() {

        // E.g. install dir "/opt/agent" gives "/opt/agent/logcollector/logcollector.xml".
        String logMonitorConfigFilePath =
                getInstallDir() + File.separator + LOG_COLLECTOR_DIR + File.separator + "logcollector.xml";
        try {
            LogCollectorConfig logCollectorConfig = configManager.configure(logMonitorConfigFilePath);

            logger.debug("Log Monitor Config Read :" + logCollectorConfig);

            LogCollector[] logEntries = logCollectorConfig.getLogMonitorEntries();
            for (LogCollector logEntry : logEntries) {
                // Caught per entry, so a collector whose task cannot be built is logged and
                // skipped while the rest are still scheduled; such an entry stays out of
                // scheduledLogTasks.
                try {
                    addLogFileToMonitor(logEntry);
                } catch (IOException e) {
                    logger.error(
                            "Could not set log file for monitoring [" + logEntry.getName() + "-File Path" + logEntry.getLogFilePath() + "]",
                            e);
                }
            }
        } catch (ConfigException e) {
            // On a bad or unreadable file nothing is scheduled, but the component is still
            // constructed.
            logger.error("Error reading logcollector.xml, Cannot initialize log monitoring functionality", e);
        }
    }

    /**
     * Schedule  a log file for monitoring, adds the log file to the monitor list of log files maintained by the agent
     * @param logEntry - Representation of the log file  by the log collector
     * @throws IOException
     */
    private void addLogFileToMonitor(LogCollector logEntry) throws IOException {
        // -1 means use the default, so e.g. -1 runs every 60 s and 30 runs every 30 s.
        int frequencyInSeconds = logEntry.getFrequencyInSeconds();
        if (logEntry.getFrequencyInSeconds() == -1) {
            frequencyInSeconds = DEFAULT_LOG_FILE_MONITORING_FREQUENCY_IN_SECONDS;
        }
        // Seconds to milliseconds, e.g. 30 becomes 30000.
        final long monitoringFrequency = frequencyInSeconds * 1000;
        // The task constructor may throw IOException while setting up its LogFileMonitor; then
        // nothing is scheduled or recorded.
        IAgentRunnable logTask = new LogMonitoringTask(controllerHost, controllerPort, machineInstanceID, logEntry);
        // The first run waits one full interval, and the same interval is used as the delay
        // between runs.
        IAgentScheduledFuture scheduledFuture = scheduler.scheduleWithFixedDelay(logTask, monitoringFrequency,
                monitoringFrequency, AgentTimeUnit.MILLISECONDS);
        // put replaces any future already stored under this name without cancelling it, so callers
        // must remove an existing name first, as handlePostRequest does.
        scheduledLogTasks.put(logEntry.getName(), scheduledFuture);
        logger.debug("Scheduled Log File to monitor [" + logEntry.getLogFilePath() + "]");
    }

    /**
     * Stop monitoring a log file
     * @param logIdentifier the log file identifier
     */

    private void removeLogFile(String logIdentifier) {
        // The name is dropped from the map before its future is cancelled; an unknown name returns
        // null and nothing else happens.
        IAgentScheduledFuture logTask = scheduledLogTasks.remove(logIdentifier);
        if (logTask != null) {
            logger.debug("Removing monitored log file [" + logIdentifier + "]");
            logTask.cancel(false);
        }
    }

    @Override
    public void handlePostRequest(final String uri,
                                  final HttpServletRequest request,
                                  final HttpServletResponse response) throws HandlerException, IOException {
        logger.trace("POST request for adding env script" + uri);
        try {
            // The whole collector definition, including its name, is parsed from the request by
            // the configuration manager.
            LogCollector logEntry = configManager.getLogMonitorTaskEntry(request);
            logger.debug("Log Entry generated :" + logEntry);
            String logCollectorName = logEntry.getName();

            // An existing name means an update: the old task is cancelled and its entry removed
            // from the configuration before the new one is scheduled and stored, so the map never
            // holds two futures for one name.
            if (scheduledLogTasks.get(logCollectorName) != null) {
                logger.info("Updating Log task [" + logCollectorName + "]");
                removeLogFile(logCollectorName);
                configManager.removeLogFile(logCollectorName);
            } else {
                logger.info("Adding Log Collector [" + logCollectorName + "]");
            }
            // Scheduling comes before persisting; if scheduling throws IOException it leaves this
            // method after any old task was already removed, and if addLogFile throws
            // ConfigException the new task stays scheduled while a failure response is sent.
            addLogFileToMonitor(logEntry);
            configManager.addLogFile(logEntry);
            RESTResponse.sendSuccessResponse(response, "Added Log File [" + logEntry.getName() + "]", iLogger);
        } catch (StringIndexOutOfBoundsException e) {
            logger.debug("Error Adding/updating log task to log monitor", e);
            RESTResponse
                    .sendFailureResponse(response, "Invalid POST URL to update log monitoring task" + e.getMessage(),
                                         iLogger);
        } catch (ConfigException e) {
            logger.debug("Error Adding/updating log task to log monitor", e);
            RESTResponse
                    .sendFailureResponse(response, "Could not update Log monitoring task in configuration" + e.getMessage(),
                                         iLogger);
        }
    }

    @Override
    public void handleGetRequest(final String uri,
                                 final HttpServletRequest request,
                                 final HttpServletResponse response) throws HandlerException, IOException {
        logger.trace("GET request for getting log monitor configuration");
        // Same answer for any URI under this context; the request body is not read.
        RESTResponse.sendSuccessResponse(response, configManager.getLogMonitorConfigStringRepresentation(), iLogger);
    }

    @Override
    public void handleDeleteRequest(final String uri,
                                    final HttpServletRequest request,
                                    final HttpServletResponse response) throws HandlerException, IOException {
        logger.trace("DELETE request for removing log monitoring task");
        try {
            LogCollectorDeleteRequest deleteRequest = new LogCollectorDeleteRequest(request, new Log4JLogger(logger));
            logger.trace("Removing Log collector :" + deleteRequest.getLogCollectorName());
            // Existence is checked against the scheduled tasks, not the configuration, so a
            // collector that is configured but failed to schedule is reported as not found.
            if (!scheduledLogTasks.containsKey(deleteRequest.getLogCollectorName())) {
                RESTResponse
                        .sendFailureResponse(response,
                                             "Cannot find log collector [" + deleteRequest.getLogCollectorName() + "] to delete",
                                             iLogger);
            } else {
                // Cancel the task first, then remove the stored entry; if that removal fails the
                // task is already cancelled and a failure response is sent.
                removeLogFile(deleteRequest.getLogCollectorName());
                configManager.removeLogFile(deleteRequest.getLogCollectorName());
                RESTResponse.sendSuccessResponse(response,
                                                 "Removed Log Collector [" + deleteRequest.getLogCollectorName()
                                                         + "]",
                                                 iLogger);

            }
        } catch (RequestReadException e) {
            RESTResponse
                    .sendFailureResponse(response, "Invalid DELETE URL to remove log file" + e.getMessage(), iLogger);
        } catch (ConfigException e) {
            logger.debug("Could not remove log collector  being monitored, from configuration", e);
            RESTResponse
                    .sendFailureResponse(response, "Could not remove log file from configuration" + e.getMessage(),
                                         iLogger);
        }
    }

    @Override
    public void shutdown() {
        // The map is a ConcurrentHashMap, whose key view can be iterated while entries are removed
        // without ConcurrentModificationException.
        for (String task : scheduledLogTasks.keySet()) {
            removeLogFile(task);
        }
    }

    @Override
    public void handlePutRequest(String uri, HttpServletRequest request, HttpServletResponse response) throws HandlerException, IOException {
        // Every PUT is rejected with HandlerException; updates go through POST.
        throw new HandlerException("PUT method not supported but Agent Log Monitor");

    }
}
