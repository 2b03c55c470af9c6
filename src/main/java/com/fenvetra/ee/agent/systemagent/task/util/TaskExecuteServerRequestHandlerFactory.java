/*
 * Connects task execution to the one-way agent transport: the factory is located by the request
 * class name and creates a handler for each request. The handler parses the request and builds a
 * ControllerUtil for the controller and machine the request came from. It then starts the task
 * through TaskRunner with the shared scheduler and tasks root. It answers with success once
 * runTask returns, or with failure and the exception message if any step throws.
 */
package com.fenvetra.ee.agent.systemagent.task.util;

import com.fenvetra.ee.agent.systemagent.task.ControllerUtil;
import com.fenvetra.ee.agent.systemagent.task.TaskRunner;
import com.fenvetra.ee.rest.RESTResponse;
import com.fenvetra.ee.rest.agent.request.TaskExecuteRequest;
import com.fenvetra.ee.transport.onewayagent.AServerRequestHandler;
import com.fenvetra.ee.transport.onewayagent.IServerRequestHandlerFactory;
import com.fenvetra.ee.transport.onewayagent.RequestHandlingStrategy;
import com.fenvetra.ee.util.log4j.Log4JLogger;
import com.fenvetra.ee.util.spi.IAgentScheduledExecutorService;

import org.apache.log4j.Logger;

/**
 * Handles the controller's task execution requests arriving over the one-way agent transport: the
 * installed task is started with {@link TaskRunner}, which reports its execution status to the
 * controller. The response only tells whether the task could be started.
 */
public class TaskExecuteServerRequestHandlerFactory implements IServerRequestHandlerFactory<AServerRequestHandler> {

    private static final Logger logger = Logger.getLogger(TaskExecuteServerRequestHandlerFactory.class.getName());

    private final IAgentScheduledExecutorService scheduler;
    private final String tasksRootDir;

    public TaskExecuteServerRequestHandlerFactory(IAgentScheduledExecutorService scheduler, String tasksRootDir) {
        this.scheduler = scheduler;
        this.tasksRootDir = tasksRootDir;
    }

    /**
     * The agent requests are located by the name of their request class.
     */
    public String getLocatorId() {
        // Tied to the class itself, so moving or renaming TaskExecuteRequest changes this id.
        return TaskExecuteRequest.class.getName();
    }

    public AServerRequestHandler newHandlerInstance() {
        // Returns a new handler on each call; none is reused.
        return new TaskExecuteHandler();
    }

    private class TaskExecuteHandler extends AServerRequestHandler {

        public boolean isServerResponseAsynchronous() {
            return false;
        }

        public RequestHandlingStrategy getRequestHandlingStrategy() {
            return RequestHandlingStrategy.ASYNCHRONOUS;
        }

        public void run() {
            try {
                // Parsing the request can throw, which is caught below and turned into a failure
                // response.
                TaskExecuteRequest request = new TaskExecuteRequest(getServerRequest(), new Log4JLogger(logger),
                        tasksRootDir, getControllerHost(), getControllerPort());
                String taskName = request.getTaskName();
                ControllerUtil controllerUtil = new ControllerUtil(getControllerHost(), getControllerPort(), getMachineId());
                new TaskRunner(request.getTaskExecutionId(), tasksRootDir, taskName, request.getTaskArguments(),
                        scheduler, controllerUtil, request.getOutputProperties()).runTask();
                // Sent once runTask has returned; the execution status itself reaches the
                // controller separately through ControllerUtil.
                sendAgentResponse(RESTResponse.createSuccessResponse("Started task [" + taskName + "]"));
            } catch (Exception e) {
                logger.error("Could not start task", e);
                // A null exception message gives the text "Could not start task: null".
                sendAgentResponse(RESTResponse.createFailureResponse("Could not start task: " + e.getMessage()));
            }
        }
    }
}
