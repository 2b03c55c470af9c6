/*
 * Asks an agent to delete a named monitor by sending a DELETE to the monitor URL that ends in its
 * name. The request can also carry a node name and a managed flag as arguments. The servlet
 * constructor recovers the name from the text after the URL's last slash.
 */
package com.fenvetra.ee.rest.agent.request;

import com.fenvetra.ee.rest.RequestReadException;
import com.fenvetra.ee.util.httpclient.HttpOperation;
import com.fenvetra.ee.util.logging.ILogger;

import javax.servlet.http.HttpServletRequest;

public class MonitorDeleteRequest extends AAgentRequest {
    private String monitorName;

    public static final String MONITOR_DELETE_URL_SUFFIX = "/agent/monitor/";
    public static final String NODE_NAME = "node-name";
    public static final String IS_UNMANAGED = "is-managed";

    /**
     * The Constructor for when the controller receives this request, parse
     * the xml into arguments
     *
     * @param servletRequest the REST HTTP servlet connection request
     */
    public MonitorDeleteRequest(HttpServletRequest servletRequest, ILogger logger) throws RequestReadException {
        super(servletRequest, logger);
        monitorName = url.substring(url.lastIndexOf("/") + 1, url.length());
    }

    public MonitorDeleteRequest(long machineId, String monitorName, ILogger logger) {
        super(machineId, logger);
        url = MONITOR_DELETE_URL_SUFFIX + monitorName;
        operation = HttpOperation.DELETE;
        this.monitorName = monitorName;
    }

    public String getMonitorName() {
        return monitorName;
    }

    public void setNodeName(String name) {
        addArgumentWithNoAttributes(NODE_NAME, name);
    }

    public String getNodeName() {
        return getValueForArgument(NODE_NAME);
    }

    public void setIsUnManaged(boolean unmanaged) {
        addArgumentWithNoAttributes(IS_UNMANAGED, String.valueOf(unmanaged));
    }

    /**
     * Boolean.parseBoolean yields true only for "true" in any case, so a missing or malformed
     * argument reads as false.
     */
    public boolean isUnmanaged() {
        return Boolean.parseBoolean(getValueForArgument(IS_UNMANAGED));
    }
}
