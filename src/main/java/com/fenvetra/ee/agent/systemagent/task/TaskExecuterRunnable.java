/*
 * Runs one task on the calling thread and reports its status to the controller. run schedules
 * timeOut when a positive timeout is set, executes the task, cancels the timer and optionally
 * stops output capture. It then chooses the status: FAILED if execute throws, SUCCESSFUL when
 * verification is off, or the custom verifier's answer if one is set. Otherwise it sends nothing.
 * The volatile timedOut flag makes run skip its own report after timeOut has stopped the task and
 * sent TIMEDOUT. The setters take effect only when called before run.
 */
package com.fenvetra.ee.agent.systemagent.task;

import com.fenvetra.ee.agent.systemagent.api.ITask;
import com.fenvetra.ee.agent.systemagent.api.ITaskVerifier;
import com.fenvetra.ee.agent.systemagent.api.TaskExecutionContext;
import com.fenvetra.ee.controller.api.constants.TaskExecutionStatus;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.IAgentScheduledExecutorService;
import com.fenvetra.ee.util.spi.IAgentScheduledFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;

import org.apache.log4j.Logger;

/**
 * Executes a control channel task and reports its execution status to the controller. The task is
 * stopped and reported as timed out if it runs longer than its execution timeout. When verification
 * is enabled the outcome comes from the custom verifier, or else from the log message verifier,
 * which reports it itself.
 */
public class TaskExecuterRunnable implements Runnable, ITimeout {

    private static Logger logger = Logger.getLogger(TaskExecuterRunnable.class.getName());

    /**
     * Time given to the stream readers to empty the streams before they are cancelled.
     */
    private static final long STREAM_DRAIN_MILLIS = 1000;

    private final ITask task;
    private final String taskID;
    private final Map<String, String> taskArguments;
    private final TaskExecutionContext taskContext;
    private final int executionTimeoutSecs;
    private final ControllerUtil controllerUtil;
    private final IAgentScheduledExecutorService scheduler;
    private final boolean verifierEnabled;
    private final OutputPropertyGatherer outputPropertyGatherer;
    private final List<ScheduledFuture> outputCaptureSchedules = new ArrayList<ScheduledFuture>(2);
    private ITaskVerifier customVerifier;
    private OutputGatherer outputGatherer;
    private OutputGatherer errGatherer;
    /**
     * True by default; a caller that keeps capturing after the task returns turns it off, and then
     * run leaves the readers and gatherers running.
     */
    private boolean stopOutputCaptureWhenTaskExits = true;
    /**
     * Written by the timeout on the scheduler thread and read by run afterwards.
     */
    private volatile boolean timedOut;

    public TaskExecuterRunnable(ITask task, String taskID, Map<String, String> taskArguments,
                                TaskExecutionContext taskContext, int executionTimeoutSecs,
                                ControllerUtil controllerUtil, IAgentScheduledExecutorService scheduler,
                                boolean verifierEnabled, OutputPropertyGatherer outputPropertyGatherer) {
        this.task = task;
        this.taskID = taskID;
        this.taskArguments = taskArguments;
        this.taskContext = taskContext;
        this.executionTimeoutSecs = executionTimeoutSecs;
        this.controllerUtil = controllerUtil;
        this.scheduler = scheduler;
        this.verifierEnabled = verifierEnabled;
        this.outputPropertyGatherer = outputPropertyGatherer;
    }

    public void setCustomVerifier(ITaskVerifier customVerifier) {
        this.customVerifier = customVerifier;
    }

    public void setOutputGatherer(OutputGatherer outputGatherer) {
        this.outputGatherer = outputGatherer;
    }

    public void setErrGatherer(OutputGatherer errGatherer) {
        this.errGatherer = errGatherer;
    }

    public void setStopOutputCaptureWhenTaskExits(boolean stopOutputCaptureWhenTaskExits) {
        this.stopOutputCaptureWhenTaskExits = stopOutputCaptureWhenTaskExits;
    }

    public void addOutputCaptureSchedule(ScheduledFuture outputCaptureSchedule) {
        outputCaptureSchedules.add(outputCaptureSchedule);
    }

    public void run() {
        IAgentScheduledFuture timeoutFuture = null;
        // Zero or a negative value schedules no timeout, so the task may run without limit.
        if (executionTimeoutSecs > 0) {
            timeoutFuture = scheduler.schedule(new TimeoutTask(this), executionTimeoutSecs, AgentTimeUnit.SECONDS);
        }
        String message;
        TaskExecutionStatus status = null;
        try {
            logger.info("Executing task [" + taskID + "]");
            // Only the status message of the result is kept; a null result throws here and the
            // task counts as failed.
            message = task.execute(taskArguments, taskContext).getStatusMessage();
        } catch (Exception e) {
            logger.error("Task [" + taskID + "] failed", e);
            // The exception message may be null, and it is then reported as the message.
            message = e.getMessage();
            status = TaskExecutionStatus.FAILED;
        }
        if (timeoutFuture != null) {
            // With a 30 second limit and a task taking 45 seconds, timeOut has already fired at
            // 30; passing false only avoids interrupting a timeout that is in progress.
            timeoutFuture.cancel(false);
        }
        if (stopOutputCaptureWhenTaskExits) {
            stopOutputCapture();
        }
        // In that case timeOut has already sent TIMEDOUT, so no second status is reported.
        if (timedOut) {
            return;
        }
        // status is still null only when execute returned without throwing.
        if (status == null) {
            if (!verifierEnabled) {
                status = TaskExecutionStatus.SUCCESSFUL;
            } else if (customVerifier != null) {
                status = customVerifier.verify(taskArguments) ? TaskExecutionStatus.SUCCESSFUL : TaskExecutionStatus.FAILED;
            } else {
                return; // the log message verifier reports the status
            }
        }
        // Normal reports include the gathered output properties, while the timeout report sends
        // null instead.
        controllerUtil.sendExecutionStatus(taskID, message, status, true, outputPropertyGatherer.getProperties());
    }

    /**
     * The execution timeout: stops the task and reports it as timed out.
     */
    public void timeOut(long timeOutValue) {
        // Set before task.stop, so run sees it once execute returns and skips its own report.
        timedOut = true;
        logger.warn("Task [" + taskID + "] did not finish within " + executionTimeoutSecs + " seconds, stopping it");
        task.stop();
        controllerUtil.sendExecutionStatus(taskID, "Task execution timed out after " + executionTimeoutSecs + " seconds",
                TaskExecutionStatus.TIMEDOUT, true, null);
    }

    private void stopOutputCapture() {
        if (!outputCaptureSchedules.isEmpty()) {
            try {
                // The one second pause lets the scheduled readers pick up the last lines before
                // their schedules are cancelled; with no schedules there is nothing to wait for.
                Thread.sleep(STREAM_DRAIN_MILLIS);
            } catch (InterruptedException e) {
                // stop right away
            }
            for (ScheduledFuture schedule : outputCaptureSchedules) {
                // false lets a read pass already in progress finish.
                schedule.cancel(false);
            }
        }
        if (outputGatherer != null) {
            // The gatherers then flush what they hold; OutputGatherer ignores the time value
            // passed here.
            outputGatherer.timeOut(System.currentTimeMillis());
        }
        if (errGatherer != null) {
            errGatherer.timeOut(System.currentTimeMillis());
        }
    }
}
