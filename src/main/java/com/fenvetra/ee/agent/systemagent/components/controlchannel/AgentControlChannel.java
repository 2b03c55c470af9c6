/*
 * Agent component that answers only GET requests for tasks: init places the task root under the
 * install directory and creates one AgentTaskHandler, and handleGetRequest forwards task URIs to
 * it. Other GET URIs get a failure response, while POST, PUT and DELETE throw HandlerException and
 * shutdown does nothing.
 */
package com.fenvetra.ee.agent.systemagent.components.controlchannel;

import com.fenvetra.ee.agent.systemagent.components.AAgentComponent;
import com.fenvetra.ee.agent.systemagent.handler.HandlerException;
import com.fenvetra.ee.agent.systemagent.handler.RequestHandlerContext;
import com.fenvetra.ee.agent.systemagent.task.util.AgentTaskHandler;
import com.fenvetra.ee.rest.RESTResponse;
import com.fenvetra.ee.util.log4j.Log4JLogger;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * The system agent's control channel.
 *
 * Callers are able to access the channel by making REST calls to specific URLs.
 */
public class AgentControlChannel extends AAgentComponent {

    private static final Logger logger = Logger.getLogger(AgentControlChannel.class.getName());

    private static final Log4JLogger iLogger = new Log4JLogger(logger);

    public static final String CONTROL_CHANNEL_DIR = "controlchannel";

    private String tasksRootDir;

    private AgentTaskHandler agentTaskHandler;

    public AgentControlChannel(String machineInstanceID,
                               String controllerHost,
                               int controllerPort,
                               RequestHandlerContext handlerContext) throws MalformedURLException {
        super(machineInstanceID, controllerHost, controllerPort, handlerContext);
    }

    @Override
    public void init(RequestHandlerContext handlerContext) {
        // Must run first: it sets installDir, which the task root path below is built from.
        super.init(handlerContext);
        // E.g. install dir "/opt/agent" gives "/opt/agent/controlchannel" on a Unix file system.
        tasksRootDir = installDir + File.separator + CONTROL_CHANNEL_DIR;
        // Runs from the base constructor, where controllerHost, controllerPort and
        // machineInstanceID were assigned before init was called, so the handler gets real values.
        agentTaskHandler =
                new AgentTaskHandler(tasksRootDir, controllerHost, controllerPort, machineInstanceID);
    }


    @Override
    public String getContextForRequests() {
        return "/systemagent/controlchannel";
    }

    @Override
    public void handlePostRequest(final String uri,
                                  final HttpServletRequest request,
                                  final HttpServletResponse response) throws HandlerException, IOException {
        throw new HandlerException("Control Channel does not support POST operations");
    }

    public void handleGetRequest(final String uri,
                                 final HttpServletRequest request,
                                 final HttpServletResponse response) throws HandlerException, IOException {
        // A plain prefix test: "/systemagent/controlchannel/task" and anything longer, such as
        // ".../tasks", all go to the task handler.
        if (uri.startsWith("/systemagent/controlchannel/task")) {
            agentTaskHandler.handleTaskGetRequest(uri, response);
        } else {
            logger.debug("Invalid GET URL to get task version" + uri);
            // Unknown GET paths are answered with a failure response instead of an exception,
            // unlike the unsupported verbs.
            RESTResponse.sendFailureResponse(response, "Invalid URI", iLogger);
        }
    }

    @Override
    public void shutdown() {

    }

    @Override
    public void handlePutRequest(String uri, HttpServletRequest request, HttpServletResponse response) throws HandlerException, IOException {
        throw new HandlerException("Control Channel does not support PUT operations");
    }

    @Override
    public void handleDeleteRequest(String uri, HttpServletRequest request, HttpServletResponse response) throws HandlerException, IOException {
        throw new HandlerException("Control Channel does not support DELETE operations");
    }

}
