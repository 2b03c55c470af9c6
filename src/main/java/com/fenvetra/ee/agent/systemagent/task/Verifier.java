/*
 * Receives output lines as a stream consumer and searches each for a success and a failure regular
 * expression, sending the matching status to the controller. A TimeoutTask later calls timeOut,
 * which sends TIMEDOUT only if no match was seen, then leaves the verifier inactive. Success
 * reports carry the gathered output properties; failure and timeout reports carry none.
 */
package com.fenvetra.ee.agent.systemagent.task;

import com.fenvetra.ee.agent.systemagent.api.IOutputPropertyGatherer;
import com.fenvetra.ee.agent.systemagent.api.IStreamConsumer;
import com.fenvetra.ee.controller.api.constants.TaskExecutionStatus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * Generic verifier class which provides the ability to check for a line pattern
 * and send that status to the controller.
 *
 */
public class Verifier implements IStreamConsumer, ITimeout {
    private static Logger logger = Logger.getLogger(Verifier.class.getName());
    private String taskID;
    private ControllerUtil controllerUtil;
    private Pattern successPattern;
    private Pattern failurePattern;
    /**
     * Cleared by any match and by timeOut, so a timeout after a match sends nothing.
     */
    private boolean isActive = true;
    private final IOutputPropertyGatherer outputPropertyGatherer;

    /**
     * A null expression leaves its pattern null and skips that check; an invalid expression throws
     * PatternSyntaxException from the constructor.
     */
    public Verifier(String taskID, String successExpr, String failureExpr, ControllerUtil controllerUtil, IOutputPropertyGatherer outputPropertyGatherer) {
        this.taskID = taskID;
        this.controllerUtil = controllerUtil;
        this.outputPropertyGatherer = outputPropertyGatherer;
        if (successExpr != null) {
            successPattern = Pattern.compile(successExpr);
        }
        if (failureExpr != null) {
            failurePattern = Pattern.compile(failureExpr);
        }
        logger.info("Setup Verifier for task id [" + taskID + "] with success expression [" + successExpr + "] failure expression [" + failureExpr + "]");
    }

    /**
     * find matches anywhere in the line, so "ERROR" also matches "2 ERRORS"; both checks run on
     * every line, so a line matching both sends success and then failure.
     */
    public void consumeLine(String line) {
        if (this.successPattern != null) {
            Matcher successMatcher = successPattern.matcher(line);
            if (successMatcher.find()) {
                logger.debug("Verifier Matched successs line pattern " + line);
                // Send the status to the controller
                logger.debug("Sending Success verification status to controller for taskID [" + this.taskID + "]");
                controllerUtil.sendExecutionStatus(this.taskID, "Task Verified Successfully",
                        TaskExecutionStatus.SUCCESSFUL, true, outputPropertyGatherer.getProperties());
                isActive = false;
            }
        }

        if (this.failurePattern != null) {
            Matcher failureMatcher = failurePattern.matcher(line);
            if (failureMatcher.find()) {
                logger.debug("Verifier Matched failure line pattern " + line);
                // Send the status to the controller
                logger.debug("Sending failure verification status to controller for taskID [" + this.taskID + "]");
                controllerUtil.sendExecutionStatus(this.taskID, "Task Verification failed",
                        TaskExecutionStatus.FAILED, true, null);
                isActive = false;
            }
        }

    }

    public boolean isActive() {
        return isActive;
    }

    /**
     * Marks the verifier inactive whether or not it reported, so a second timeout call sends
     * nothing.
     */
    public void timeOut(long currentTime) {
        if (isActive) {
            logger.info("Task with ID [" + this.taskID + "] verification timedout.");
            // Send the status to the controller
            controllerUtil.sendExecutionStatus(this.taskID, "Task Verification Timedout.",
                    TaskExecutionStatus.TIMEDOUT, true, null);
        }
        isActive = false;
    }
}
