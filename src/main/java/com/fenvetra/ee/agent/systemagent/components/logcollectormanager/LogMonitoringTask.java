package com.fenvetra.ee.agent.systemagent.components.logcollectormanager;

import com.fenvetra.ee.agent.systemagent.components.logcollectormanager.config.LogCollector;
import com.fenvetra.ee.rest.controller.request.LogDeltaRequest;
import com.fenvetra.ee.util.clock.ClockUtils;
import com.fenvetra.ee.util.javaspecific.threads.IAgentRunnable;
import com.fenvetra.ee.util.log4j.Log4JLogger;
import com.fenvetra.ee.agent.systemagent.components.logcollectormanager.logfile.LogFileDelta;
import com.fenvetra.ee.agent.systemagent.components.logcollectormanager.logfile.LogFileMonitor;

import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * This represents represents an agent side task to monitor a particular log file. The class is responsible for
 * performing a single unit of work to track the log delta
 * This implements the runnable interface so that it can be scheduled on a task executor
 * (as opposed to a separate Thread).
 * Each such task requires log collector information (such as file name,
 * compress threshold etc )
 */
public class LogMonitoringTask implements IAgentRunnable{
    private static Logger logger = Logger.getLogger(LogMonitoringTask.class.getName());
 
    public static final int LOG_DELTA_COMPRESSED = 1;
    public static final int LOG_DELTA_REGULAR = 0;

    public static final int LOG_DELTA_TRUNCATED = 1;

    private LogFileMonitor logFileMonitor;

    private String controllerHost;
    private int controllerPort;
    private String machineInstanceID;
    private LogCollector logTaskEntry;
    private String logFilePath;

    /**
     * The file monitor is built here, so an IOException surfaces when the collector is scheduled
     * rather than on each run.
     */
    public LogMonitoringTask(String controllerHost, int controllerPort, String machineInstanceID, LogCollector logTaskEntry) throws IOException {
        this.controllerHost = controllerHost;
        this.controllerPort = controllerPort;
        this.machineInstanceID = machineInstanceID;
        this.logTaskEntry = logTaskEntry;
        this.logFilePath=logTaskEntry.getLogFilePath();
        initLogFileMonitors();
    }

    /**
     * Initialise details about the log file on the agent that is being tracked and reported to the controller
     *
     * @throws IOException
     */
    private void initLogFileMonitors() throws IOException {
        String filePath = logTaskEntry.getLogFilePath();
        System.out.println("initializing a log file monitor File path ########## ->" + filePath);
        logFileMonitor = new LogFileMonitor(logFilePath, logTaskEntry.getFilterExpression(), getCompressionThreshold(logTaskEntry), getTruncateThreshold(logTaskEntry) );
    }

    /**
     * Catching Throwable keeps any failure, Errors included, from leaving the scheduled run. It is
     * logged, and the next run tries again.
     */
    public void run() {
        logger.trace("Run of Log Monitor task :" + logFilePath);
        try {
            LogFileDelta logDelta = logFileMonitor.getCurrentLogDelta();
            sendDelta(logDelta);
        } catch (Throwable e) {
            logger.warn("Could not send log file delta to the controller for log file[" + logFilePath + "]", e);
        }
    }

    /**
     * Send delta of the log file to the controller. This is the method housing the workflow for this task
     *
     * @param delta - A representation of the delta of the agent side log
     */
    protected void sendDelta(LogFileDelta delta) {
        // A null or empty delta sends no request at all.
        if (delta.getLogData() == null || delta.getLogData().equals("")) {
            logger.info("No Log Data to report for Log Collector Name[" + logFilePath + "]");
            return;
        }
        LogDeltaRequest logDeltaRequest =
                new LogDeltaRequest(controllerHost, controllerPort, machineInstanceID, logTaskEntry.getName(), new Log4JLogger(logger));
        logDeltaRequest.setLogFileName(logTaskEntry.getLogFilePath());
        // A compressed delta carries both original and compressed lengths; a regular one carries
        // neither.
        if (delta.isCompressed()) {
            logDeltaRequest.setCompressedData(delta.getOriginalLength(), delta.getCompressedLength());
        } else {
            logDeltaRequest.setRegularData();
        }
        // The timestamp is taken at send time, after the delta was read.
        logDeltaRequest.setTimeStamp(String.valueOf(ClockUtils.getCurrentTime()));
        logDeltaRequest.setDeltaContent(delta.getLogData());
        logDeltaRequest.setTruncatedFlag(delta.isTruncated());
        logger.debug("Sending log delta for [" + logFilePath + "] -Delta [" + delta.getLogData() +"]");
        logDeltaRequest.sendRequest();
    }

    /**
     * Get the  log truncate limit that will be used for  this task
     *
     * @param logTaskEntry - the log file entry representation
     * @return the truncate limit in bytes
     */
    private int getTruncateThreshold(LogCollector logTaskEntry) {
        // -1 is checked first so an unset value gets the 64 KB default instead of being clamped to
        // the minimum. For example, 2 MB is clamped to 1048576 and 512 bytes is raised to 1024.
        if (logTaskEntry.getTruncateThreshold() == -1) {
            return AgentLogCollectorManager.DEFAULT_TRUNCATE_THRESHOLD_IN_BYTES;
        } else if (logTaskEntry.getTruncateThreshold() > AgentLogCollectorManager.TRUNCATE_THRESHOLD_MAX_ALLOWED) {
            logger.info("Cannot set a truncate threshold more than 1024KB, setting value to 1024KB");
            return AgentLogCollectorManager.TRUNCATE_THRESHOLD_MAX_ALLOWED;
        } else if (logTaskEntry.getTruncateThreshold() < AgentLogCollectorManager.TRUNCATE_THRESHOLD_MIN_ALLOWED) {
            logger.info("Cannot set a truncate threshold less than 1KB, setting value to 1024KB");
            return AgentLogCollectorManager.TRUNCATE_THRESHOLD_MIN_ALLOWED;
        }
        return logTaskEntry.getTruncateThreshold();
    }


    /**
     * Get the compression limit that will be used for  this task
     *
     * @param logTaskEntry - the log file entry representation
     * @return the compression limit in bytes
     */
    private int getCompressionThreshold(LogCollector logTaskEntry) {
        // -1 is checked first and gives 4096. For example, 100000 is clamped to 65536 and 500 is
        // raised to 1024; values in between pass unchanged.
        if (logTaskEntry.getCompressionThreshold() == -1) {
            return AgentLogCollectorManager.DEFAULT_COMPRESS_THRESHOLD_IN_BYTES;
        } else if (logTaskEntry.getCompressionThreshold() > AgentLogCollectorManager.COMPRESSED_THRESHOLD_MAX_ALLOWED) {
            logger.info("Cannot set a compression threshold more than 64KB, setting value to 64KB");
            return AgentLogCollectorManager.COMPRESSED_THRESHOLD_MAX_ALLOWED;
        } else if (logTaskEntry.getCompressionThreshold() < AgentLogCollectorManager.COMPRESSED_THRESHOLD_MIN_ALLOWED) {
            logger.info("Cannot set a truncate threshold less than 1KB, setting value to 1KB");
            return AgentLogCollectorManager.COMPRESSED_THRESHOLD_MIN_ALLOWED;
        }
        return logTaskEntry.getCompressionThreshold();
    }
}
