/*
 * Serves agent requests under "/agent/monitor" and hands monitor work to a NodeMonitorManager.
 * init builds the monitors directory path from the install directory. It takes the scheduler,
 * identity and skew handler from the handler context, then creates and starts that manager. GET
 * reports whether a monitor's directory exists, and DELETE removes a monitor through the manager.
 * POST and PUT are rejected. Machine events and shutdown are forwarded to the manager, so init
 * must run before any of these calls.
 */
package com.fenvetra.ee.agent.systemagent.components.monitormanager;

import com.fenvetra.ee.agent.commonservices.timeskewhandling.AControllerTimeSkewHandler;
import com.fenvetra.ee.agent.configuration.identity.AgentIdentity;
import com.fenvetra.ee.agent.systemagent.components.AAgentComponent;
import com.fenvetra.ee.agent.systemagent.components.monitormanager.exception.InvalidMonitorConfigException;
import com.fenvetra.ee.agent.systemagent.handler.HandlerException;
import com.fenvetra.ee.agent.systemagent.handler.RequestHandlerContext;
import com.fenvetra.ee.events.MachineEventData;
import com.fenvetra.ee.rest.RESTResponse;
import com.fenvetra.ee.rest.RequestReadException;
import com.fenvetra.ee.rest.agent.request.MonitorDeleteRequest;
import com.fenvetra.ee.util.io.Chmod;
import com.fenvetra.ee.util.log4j.Log4JLogger;
import com.fenvetra.ee.util.logging.ILogger;
import com.fenvetra.ee.util.spi.IAgentScheduledExecutorService;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class AgentMonitorManager extends AAgentComponent {

    private static Logger logger = Logger.getLogger(AgentMonitorManager.class.getName());
    private static final ILogger iLogger = new Log4JLogger(logger);
    public static final String MONITOR_DIR = "monitors";
    private String monitorsDir;
    /**
     * Volatile so the instance created in init is seen by threads that later serve requests or
     * call shutdown.
     */
    private volatile NodeMonitorManager systemMonitorManager;

    public AgentMonitorManager(String nodeId, String controllerHostName, int controllerPort, RequestHandlerContext handlerContext) throws MalformedURLException {
        super(nodeId, controllerHostName, controllerPort, handlerContext);
    }


    @Override
    protected void init(RequestHandlerContext handlerContext) {
        super.init(handlerContext);
        // GET requests resolve monitor names as subdirectories of this path.
        this.monitorsDir = getInstallDir() + File.separator + MONITOR_DIR;
        // The three collaborators are read by fixed attribute names and cast; a value of another
        // type makes the cast throw ClassCastException.
        IAgentScheduledExecutorService scheduler = (IAgentScheduledExecutorService) handlerContext.getAttribute("Agent-Scheduler");
        AgentIdentity systemIdentity = (AgentIdentity) handlerContext.getAttribute("Agent-Identity");
        AControllerTimeSkewHandler skewHandler = (AControllerTimeSkewHandler) handlerContext.getAttribute("skew-handler");
        systemMonitorManager = new NodeMonitorManager(getInstallDir() + File.separator + MONITOR_DIR, systemIdentity, skewHandler);
        // The manager receives the scheduler through its own init, after construction.
        systemMonitorManager.init(scheduler);
        logger.info("Initialized System Monitor Manager with directory [" + this.monitorsDir + "]");
    }

    @Override
    public String getContextForRequests() {
        return "/agent/monitor";
    }

    public void addMachineAgentEvent(MachineEventData machineEventData) {
        systemMonitorManager.addMachineAgentEvent(machineEventData);
    }

    @Override
    public void handleDeleteRequest(String uri, HttpServletRequest request, HttpServletResponse response) throws HandlerException, IOException {
        String monitorName = null;
        try {
            // Building the request can throw RequestReadException, which is answered below with a
            // failure response.
            MonitorDeleteRequest deleteRequest = new MonitorDeleteRequest(request, new Log4JLogger(logger));
            monitorName = deleteRequest.getMonitorName();
            String nodeName = deleteRequest.getNodeName();

            // Only requests without a node name remove a monitor; when a node name is given, this
            // method writes no response at all.
            if (nodeName == null) {
                systemMonitorManager.removeMonitor(monitorName);
                RESTResponse.sendSuccessResponse(response, "Removed Managed Monitor [" + monitorName + "] successfully from the Agent", iLogger);
            }
        } catch (IOException e) {
            // Any IOException raised in the try block is reported as a failed directory deletion.
            logger.warn("Could not delete monitor directory" + e.getMessage(), e);
            RESTResponse.sendFailureResponse(response, "Could not delete monitor directory ", iLogger);
        } catch (RequestReadException e) {
            logger.warn("Could not remove monitor [" + monitorName + "] " + e.getMessage(), e);
            RESTResponse.sendFailureResponse(response, "Could not delete monitor directory ", iLogger);

        }
    }

    @Override
    public void handlePostRequest(String uri, HttpServletRequest request, HttpServletResponse response) throws HandlerException, IOException {
        // POST fails with an unchecked exception, unlike PUT, which throws HandlerException.
        throw new UnsupportedOperationException();
    }

    @Override
    public void handleGetRequest(String uri, HttpServletRequest request, HttpServletResponse response) throws HandlerException, IOException {
        try {
            // Takes the text after the last slash as the monitor name, so "/agent/monitor/cpu"
            // gives "cpu". A URI with no slash is used whole, since lastIndexOf returns -1. A
            // trailing slash gives an empty name, which resolves to the monitors directory itself.
            String monitorName = uri.substring(uri.lastIndexOf("/") + 1, uri.length());
            String monitorDir = monitorsDir + File.separator + monitorName;
            if (new File(monitorDir).exists()) {
                // Both outcomes go out as success responses; only the message tells whether the
                // directory exists.
                RESTResponse.sendSuccessResponse(response, "Found Directory for Monitor [" + monitorName + "]", iLogger);
            } else {
                RESTResponse.sendSuccessResponse(response, "Could not find Directory for Monitor [" + monitorName + "]", iLogger);
            }
        } catch (StringIndexOutOfBoundsException e) {
            RESTResponse.sendSuccessResponse(response, "Invalid URI to get Monitor [" + monitorsDir + "]", iLogger);
        }
    }

    @Override
    public void shutdown() {
        systemMonitorManager.shutdown();
    }

    /**
     * Changes monitorArguments in place. Each property with no value in the map gets its default.
     * A required property without a default throws, and entries added before the throw stay in the
     * map. For example, with an empty map, a (required, default "1") and b (optional, no default)
     * give {a=1, b=null}.
     */
    private void combineTaskArguments(Map<String, String> monitorArguments,
                                      List<MonitorConfigProperty> configProperties) throws InvalidMonitorConfigException {
        for (MonitorConfigProperty configProperty : configProperties) {

            if (monitorArguments.get(configProperty.getName()) == null) {
                if (configProperty.getDefaultValue() == null && configProperty.isRequired()) {
                    throw new InvalidMonitorConfigException(
                            "Required Task Argument [" + configProperty.getName() + "] does not have a value, cannot run task");
                }

                monitorArguments.put(configProperty.getName(), configProperty.getDefaultValue());
            }
        }
    }

    /**
     * On IOException the empty map created above is returned and the failure is logged only at
     * debug level.
     */
    private Map<String, String> readMonitorPropertiesFromDisk(String monitorDir) {
        Map<String, String> map = new HashMap<String, String>();
        try {
            MonitorPropertiesFile propsFile = new MonitorPropertiesFile(monitorDir);
            map = propsFile.getProperties();
        } catch (IOException e) {
            logger.debug("Could not find properties file in monitor directory [" + monitorDir + "]");
        }
        return map;
    }

    /**
     * Logs only when Chmod returns true. An IOException is logged at debug and swallowed, while
     * InterruptedException reaches the caller.
     */
    private void applyPermissionsIfNotWindows(File monitorDir)
            throws InterruptedException {
        try {
            if (Chmod.applyAllPermissionsToDirRecursively(monitorDir)) {
                logger.debug("Ran CHMOD on directory -" + monitorDir);
            }
        } catch (IOException e) {
            logger.debug("Error setting up permissions on monitor directory" + monitorDir);
        }
    }

    @Override
    public void handlePutRequest(String uri, HttpServletRequest request,
                                 HttpServletResponse response) throws HandlerException, IOException {
        throw new HandlerException("PUT operation not supported by Agent Monitor Manager.");
    }


}
