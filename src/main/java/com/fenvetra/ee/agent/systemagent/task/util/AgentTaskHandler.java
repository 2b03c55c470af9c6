/*
 * Answers whether a named task is installed by checking for its descriptor file under the tasks
 * root directory. handleTaskGetRequest treats the part of the URI after a fixed prefix as the task
 * name. It sends a success or failure REST response depending on whether
 * tasksRootDir/name/TASK_XML exists. The controller host, port and machine ID are used only in the
 * log line.
 */
package com.fenvetra.ee.agent.systemagent.task.util;

import com.fenvetra.ee.agent.systemagent.handler.HandlerException;
import com.fenvetra.ee.agent.systemagent.task.TaskRunner;
import com.fenvetra.ee.rest.RESTResponse;
import com.fenvetra.ee.util.log4j.Log4JLogger;

import java.io.File;
import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * Answers control channel GET requests about the tasks installed under the tasks root directory:
 * GET /systemagent/controlchannel/task/&lt;task-name&gt; tells whether the task is installed.
 */
public class AgentTaskHandler {

    private static final Logger logger = Logger.getLogger(AgentTaskHandler.class.getName());

    /**
     * Wraps the log4j logger in the form RESTResponse expects.
     */
    private static final Log4JLogger iLogger = new Log4JLogger(logger);

    private static final String TASK_URI_PREFIX = "/systemagent/controlchannel/task/";

    private final String tasksRootDir;
    private final String controllerHost;
    private final int controllerPort;
    private final String machineInstanceID;

    public AgentTaskHandler(String tasksRootDir, String controllerHost, int controllerPort, String machineInstanceID) {
        this.tasksRootDir = tasksRootDir;
        this.controllerHost = controllerHost;
        this.controllerPort = controllerPort;
        this.machineInstanceID = machineInstanceID;
    }

    public void handleTaskGetRequest(String uri, HttpServletResponse response) throws IOException, HandlerException {
        // A URI outside the prefix, or one that ends right after it, has no task name and gets an
        // exception instead of a response.
        if (!uri.startsWith(TASK_URI_PREFIX) || uri.length() == TASK_URI_PREFIX.length()) {
            throw new HandlerException("No task name in URI [" + uri + "]");
        }
        // Everything after the prefix is the name, so /systemagent/controlchannel/task/backup
        // looks up backup/TASK_XML under the tasks root.
        String taskName = uri.substring(TASK_URI_PREFIX.length());
        File taskFile = new File(tasksRootDir + File.separator + taskName + File.separator + TaskRunner.TASK_XML);
        logger.debug("Looking up task [" + taskName + "] for machine [" + machineInstanceID + "] of controller ["
                + controllerHost + ":" + controllerPort + "]");
        // A missing file is answered with a failure response rather than an exception.
        if (taskFile.exists()) {
            RESTResponse.sendSuccessResponse(response, "Found task [" + taskName + "]", iLogger);
        } else {
            RESTResponse.sendFailureResponse(response, "Could not find task [" + taskName + "]", iLogger);
        }
    }
}
