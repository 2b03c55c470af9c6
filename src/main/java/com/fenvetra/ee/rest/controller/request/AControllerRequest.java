/*
 * Builds, sends and answers the requests that pass between an agent and the controller. Agent-side
 * constructors build the target URL from host and port. The controller-side constructor reads the
 * machine id back out of the URI. Named values (node id, account key, status and so on) are stored
 * as request arguments through putValue/getValue, while the piggy-back object lives in the
 * inherited payload map. The agent calls sendRequest, which sets credentials first. The controller
 * replies with sendSuccessMessage or sendErrorMessage, which write status values into this same
 * request and send it back. setupHttpClientWrapper should run before any URL is built, because
 * getControllerBaseURL takes its scheme from the shared wrapper.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.agent.AgentAccountInfoStore;
import com.fenvetra.ee.agent.resolver.AgentAccountInfo;
import com.fenvetra.ee.agent.resolver.ControllerInfo;
import com.fenvetra.ee.events.ResponsePiggyBackObject;
import com.fenvetra.ee.rest.RESTRequest;
import com.fenvetra.ee.rest.RequestReadException;
import com.fenvetra.ee.rest.controller.request.spi.controller.IAgentControllerRequest;
import com.fenvetra.ee.util.httpclient.HttpClientWrapper;
import com.fenvetra.ee.util.httpclient.HttpExecutionResponse;
import com.fenvetra.ee.util.httpclient.SimpleHttpClientWrapper;
import com.fenvetra.ee.util.logging.ILogger;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.httpclient.HttpClient;

/**
 * Base of the requests an agent sends to the controller. Agent side, a request is built from the
 * controller host, port and machine id and posted to
 * <code>http[s]://host:port/controller/instance/&lt;machine id&gt;/&lt;suffix&gt;</code>; controller side,
 * the same request is rebuilt from the servlet request, reading the machine id back from the URI.
 */
public abstract class AControllerRequest extends RESTRequest implements IAgentControllerRequest
{
    public static final String CONTROLLER_URI_PREFIX = "/controller/instance/";
    /**
     * Worked out once so readMachineId can slice without recounting; the prefix is 21 characters
     * long.
     */
    public static final int CONTROLLER_URI_PREFIX_LENGTH = CONTROLLER_URI_PREFIX.length();
    public static final String FILE_DOWNLOAD_URI = "/controller/FileDownloadServlet";

    /**
     * Argument names under which the getters and setters below store their values; the piggy-back
     * key names an entry of the payload map instead.
     */
    private static final String NODE_ID_ARG = "node-id";
    private static final String ACCOUNT_KEY_ARG = "account-key";
    private static final String CONTEXTUAL_LOGGING_ARG = "contextual-logging";
    private static final String STATUS_SUCCESS_ARG = "status-success";
    private static final String STATUS_MESSAGE_ARG = "status-message";
    private static final String PIGGY_BACK_KEY = "piggy-back-object";

    /**
     * Null for file-download requests and for requests built with only a logger.
     */
    protected String machineId;
    /**
     * Set only by the agent-side constructors; authenticateHost does nothing while it is null.
     */
    private String controllerHost;
    private int controllerPort;

    protected AControllerRequest(ILogger logger)
    {
        super(logger);
    }

    /**
     * The URL ends with the machine id. Host and port are kept so authenticateHost can register
     * credentials for that exact endpoint.
     */
    protected AControllerRequest(String controllerHost, int port, String machineId, ILogger logger)
    {
        super(getControllerBaseURL(controllerHost, port) + CONTROLLER_URI_PREFIX + machineId, logger);
        this.controllerHost = controllerHost;
        this.controllerPort = port;
        this.machineId = machineId;
    }

    /**
     * Targets the file download servlet with the file id as a query parameter; machineId stays
     * null here.
     */
    protected AControllerRequest(String controllerHost, int port, long fileId, ILogger logger)
    {
        super(getControllerBaseURL(controllerHost, port) + FILE_DOWNLOAD_URI + "?file-id=" + fileId, logger);
        this.controllerHost = controllerHost;
        this.controllerPort = port;
    }

    /**
     * Controller side: a URI that does not start with CONTROLLER_URI_PREFIX makes readMachineId
     * throw, which aborts construction.
     */
    protected AControllerRequest(HttpServletRequest servletRequest, ILogger logger) throws RequestReadException
    {
        super(servletRequest, logger);
        this.machineId = readMachineId(url);
    }

    /**
     * Points the shared http client at the controller, so that requests with a relative URL reach it too.
     */
    public static void setupHttpClientWrapper(ControllerInfo controllerInfo, ILogger logger)
    {
        // The scheme follows the controller's SSL flag and goes both into the host configuration
        // and into the new wrapper.
        boolean ssl = controllerInfo.isSSLEnabled();
        HttpClient httpClient = HttpClientWrapper.getDefaultHttpClient();
        httpClient.getHostConfiguration().setHost(controllerInfo.getControllerHostName(),
                controllerInfo.getControllerPort(), ssl ? "https" : "http");
        // Replaces the shared wrapper instance, so every later getControllerBaseURL and
        // authenticateHost call uses this client.
        HttpClientWrapper.setInstance(new SimpleHttpClientWrapper(httpClient, ssl));
        // Runs after setInstance, so the logged URL already shows the new scheme.
        logger.info("Controller connection set to " + getControllerBaseURL(controllerInfo.getControllerHostName(),
                controllerInfo.getControllerPort()));
    }

    protected static String getControllerBaseURL(String host, int port)
    {
        // The scheme comes from whichever wrapper instance is current, not from a parameter, so
        // URLs built before setupHttpClientWrapper may carry the wrong scheme.
        return (HttpClientWrapper.getInstance().isSSLEnabled() ? "https://" : "http://") + host + ":" + port;
    }

    protected static String readMachineId(String uri) throws RequestReadException
    {
        if (uri == null || !uri.startsWith(CONTROLLER_URI_PREFIX))
        {
            throw new RequestReadException("Not a controller request URI: " + uri);
        }
        // Searches for the next '/' after the prefix. For "/controller/instance/m-7/heartbeat" the
        // slash is at 24, so the id is substring(21, 24) = "m-7". For "/controller/instance/m-7"
        // there is no slash and the rest, "m-7", is returned. A bare prefix yields an empty id.
        int end = uri.indexOf('/', CONTROLLER_URI_PREFIX_LENGTH);
        return end < 0 ? uri.substring(CONTROLLER_URI_PREFIX_LENGTH) : uri.substring(CONTROLLER_URI_PREFIX_LENGTH, end);
    }

    @Override
    public HttpExecutionResponse sendRequest()
    {
        // Credentials must be on the client before the request goes out; otherwise the controller
        // receives an unauthenticated call.
        authenticateHost();
        return super.sendRequest();
    }

    /**
     * Sets the account name and access key of this agent as the credentials for the controller host.
     */
    protected void authenticateHost()
    {
        AgentAccountInfoStore accountInfo = AgentAccountInfoStore.getInstance();
        // Skipped on the controller side (no host) and until an account name has been stored.
        if (controllerHost != null && accountInfo.getAccountName() != null)
        {
            HttpClientWrapper.getInstance().authenticateHost(controllerHost, controllerPort, null,
                    accountInfo.getAccountName(), accountInfo.getAccountAccessKey(), true);
        }
    }

    /**
     * Keeps the account key the controller handed out; later requests authenticate with it.
     */
    protected void registerAccountKey(String accountName, String accountKey)
    {
        // A null key leaves the stored account info unchanged.
        if (accountKey != null)
        {
            AgentAccountInfoStore.getInstance().setAgentAccountInfo(new AgentAccountInfo(accountName, accountKey, false));
        }
    }

    /** Stores a single value of the request (an argument here, a payload entry in binary requests). */
    protected void putValue(String name, String value)
    {
        addArgumentWithNoAttributes(name, value);
    }

    protected String getValue(String name)
    {
        // With no arguments parsed or added yet, simpleArgs is null, and null is returned instead
        // of calling the lookup.
        return simpleArgs == null ? null : getValueForArgument(name);
    }

    protected String getName()
    {
        return getClass().getSimpleName();
    }

    public String getMachineId()
    {
        return machineId;
    }

    public long getComponentNodeId()
    {
        String nodeId = getValue(NODE_ID_ARG);
        // An absent node id reads as 0; a value that is not numeric throws NumberFormatException.
        return nodeId == null ? 0L : Long.parseLong(nodeId);
    }

    public void setComponentNodeId(String componentNodeId)
    {
        putValue(NODE_ID_ARG, componentNodeId);
    }

    public boolean isComponentNodeSet()
    {
        // True for any stored value, including "0", so it tells "not sent" apart from "sent as 0".
        return getValue(NODE_ID_ARG) != null;
    }

    public String getAccountKey()
    {
        return getValue(ACCOUNT_KEY_ARG);
    }

    public void setAccountKey(String accountKey)
    {
        putValue(ACCOUNT_KEY_ARG, accountKey);
    }

    public boolean isContextualLoggingEnabled()
    {
        // Boolean.parseBoolean gives false both when the value is missing and when it is anything
        // other than "true" (case ignored).
        return Boolean.parseBoolean(getValue(CONTEXTUAL_LOGGING_ARG));
    }

    public void setContextualLoggingEnabled(boolean enabled)
    {
        putValue(CONTEXTUAL_LOGGING_ARG, String.valueOf(enabled));
    }

    public String getStatusMessage()
    {
        return getValue(STATUS_MESSAGE_ARG);
    }

    public void setStatusMessage(String statusMessage)
    {
        putValue(STATUS_MESSAGE_ARG, statusMessage);
    }

    public boolean isStatusSuccess()
    {
        // Set only by sendStatus, so it reads false on a request that has not been answered yet.
        return Boolean.parseBoolean(getValue(STATUS_SUCCESS_ARG));
    }

    /** The piggy-back object travels in the payload, so only binary requests carry it over the wire. */
    public ResponsePiggyBackObject getPiggyBackObject()
    {
        // Null when absent; anything else stored under the key would throw ClassCastException.
        return (ResponsePiggyBackObject) payload.get(PIGGY_BACK_KEY);
    }

    public void setPiggyBackObject(ResponsePiggyBackObject piggyBackObject)
    {
        payload.put(PIGGY_BACK_KEY, piggyBackObject);
    }

    public void sendSuccessMessage(HttpServletResponse httpResponse, String successMessage, boolean sendPiggyBack)
            throws IOException
    {
        // Removing the entry before sendStatus keeps it out of both the debug log and the written
        // response.
        if (!sendPiggyBack)
        {
            payload.remove(PIGGY_BACK_KEY);
        }
        sendStatus(httpResponse, true, successMessage);
    }

    public void sendErrorMessage(HttpServletResponse httpResponse, String errorMessage) throws IOException
    {
        // Error replies never carry the piggy-back object.
        payload.remove(PIGGY_BACK_KEY);
        sendStatus(httpResponse, false, errorMessage);
    }

    private void sendStatus(HttpServletResponse httpResponse, boolean success, String message) throws IOException
    {
        // Status values are stored before logging and writing, so both show them.
        putValue(STATUS_SUCCESS_ARG, String.valueOf(success));
        setStatusMessage(message);
        // The logged code is always 200, including for errors; failure is signalled only by
        // status-success being false.
        logResponse(HttpServletResponse.SC_OK, getPiggyBackObject() != null);
        writeToResponse(httpResponse);
    }

    public String toStringPayload()
    {
        try
        {
            // Any IOException is turned into its stack trace text, so debug logging never throws.
            return generatePayload();
        }
        catch (IOException e)
        {
            return getExceptionString(e).toString();
        }
    }

    public StringBuilder getExceptionString(Throwable t)
    {
        StringWriter writer = new StringWriter();
        // printStackTrace also writes the cause chain, so the text contains every nested
        // exception.
        t.printStackTrace(new PrintWriter(writer));
        return new StringBuilder(writer.toString());
    }

    public void logRequest(boolean machineIDRequired)
    {
        // Checking the debug level first avoids generating the payload text when it would be
        // thrown away.
        if (logger.isDebugEnabled())
        {
            // Callers pass false for requests without a meaningful machine id, which leaves the
            // machine part out of the line.
            logger.debug("Received " + getName() + " request" + (machineIDRequired ? " from machine [" + machineId + "]" : "")
                    + " :\n" + toStringPayload());
        }
    }

    public void logResponse(int statusCode, boolean sendPiggyBack)
    {
        if (logger.isDebugEnabled())
        {
            // machineId may print as null for requests that never had one, such as file downloads.
            logger.debug("Sending " + getName() + " response for machine [" + machineId + "] status [" + statusCode + "]"
                    + (sendPiggyBack ? " with piggy-back object" : "") + " :\n" + toStringPayload());
        }
    }
}
