/*
 * Base for agent components that serve HTTP requests: the constructor stores the controller's
 * address, builds its base URL and then calls init, which pulls the install and temp directories,
 * the scheduler and the identity manager out of the handler context. handleRequest picks one of
 * four abstract per-verb methods, so a subclass only fills in those, its URL context and shutdown.
 * Subclasses reach the shared settings through protected fields and getters.
 */
package com.fenvetra.ee.agent.systemagent.components;

import com.fenvetra.ee.agent.configuration.identity.IIdentityManager;
import com.fenvetra.ee.agent.systemagent.handler.HandlerException;
import com.fenvetra.ee.agent.systemagent.handler.IRequestHandler;
import com.fenvetra.ee.agent.systemagent.handler.RequestHandlerContext;
import com.fenvetra.ee.util.httpclient.HttpOperation;
import com.fenvetra.ee.util.spi.IAgentScheduledExecutorService;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * Base class for all agent side components used to carry out an agent's work.
 */
public abstract class AAgentComponent implements IRequestHandler {

    protected final String machineInstanceID;

    protected final String controllerHost;

    protected final int controllerPort;

    protected String installDir;

    protected String tempDir;

    protected IAgentScheduledExecutorService scheduler;

    protected IIdentityManager identityManager;

    protected final String controllerURL;

    private static Logger logger = Logger.getLogger(AAgentComponent.class.getName());

    public AAgentComponent(String machineInstanceID, String controllerHost, int controllerPort,
                           RequestHandlerContext handlerContext) throws MalformedURLException {
        this.machineInstanceID = machineInstanceID;
        this.controllerHost = controllerHost;
        this.controllerPort = controllerPort;
        this.controllerURL = new URL("http", controllerHost, controllerPort, "").toExternalForm();
        // init is overridable and runs here, before any subclass constructor body or field
        // initializer; the final controller fields above are already set, but a subclass field
        // that init assigns must not have an initializer, or it would be reset after this
        // constructor returns.
        init(handlerContext);
    }

    /**
     * Overrides must call super.init first, since subclasses build on installDir and scheduler.
     * Each attribute is cast to its expected type, so a value of another type throws
     * ClassCastException.
     */
    protected void init(RequestHandlerContext handlerContext) {
        installDir = (String) handlerContext.getAttribute("Agent-Install-Dir");
        tempDir = (String) handlerContext.getAttribute("Agent-Temp-Dir");
        scheduler = (IAgentScheduledExecutorService) handlerContext.getAttribute("Agent-Scheduler");
        identityManager = (IIdentityManager) handlerContext.getAttribute("Config-Manager");
    }

    public void handleRequest(final String uri,
                              final HttpServletRequest request,
                              final HttpOperation operation,
                              final HttpServletResponse response)
            throws HandlerException, IOException {

        if (operation == HttpOperation.POST) {
            handlePostRequest(uri, request, response);
        } else if (operation == HttpOperation.PUT) {
            handlePutRequest(uri, request, response);
        } else if (operation == HttpOperation.GET) {
            handleGetRequest(uri, request, response);
        } else if (operation == HttpOperation.DELETE) {
            handleDeleteRequest(uri, request, response);
        } else {
            // Any operation other than these four is logged and rejected with HandlerException.
            logger.warn("Invalid HTTP Operation for handler :" + operation);
            throw new HandlerException("Invalid HTTP Operation " + operation);
        }
    }

    public abstract String getContextForRequests();

    public abstract void handlePostRequest(String uri, HttpServletRequest request, HttpServletResponse response) throws HandlerException, IOException;

    public abstract void handlePutRequest(String uri, HttpServletRequest request, HttpServletResponse response) throws HandlerException, IOException;

    public abstract void handleGetRequest(String uri, HttpServletRequest request, HttpServletResponse response) throws HandlerException, IOException;

    public abstract void handleDeleteRequest(String uri, HttpServletRequest request, HttpServletResponse response) throws HandlerException, IOException;

    public abstract void shutdown();

    /**
     * Same value as getMachineInstanceID, for use inside subclasses.
     */
    protected String getAgentID() {
        return machineInstanceID;
    }

    protected String getControllerHost() {
        return controllerHost;
    }

    protected int getControllerPort() {
        return controllerPort;
    }

    public String getMachineInstanceID() {
        return machineInstanceID;
    }

    public String getInstallDir() {
        return installDir;
    }

    public String getTempDir() {
        return tempDir;
    }

    public String getControllerURL() {
        return controllerURL;
    }

    public IAgentScheduledExecutorService getScheduler() {
        return scheduler;
    }

    /**
     * Returns the identity manager read from the "Config-Manager" context attribute.
     */
    public IIdentityManager getConfigManager() {
        return identityManager;
    }
}
