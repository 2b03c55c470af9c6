/*
 * Asks an agent to remove a named log collector by sending a DELETE to the collector URL, with the
 * name as the last path segment. The servlet constructor recovers that name from the text after
 * the URL's last slash.
 */
package com.fenvetra.ee.rest.agent.request;

import com.fenvetra.ee.rest.RequestReadException;
import com.fenvetra.ee.util.httpclient.HttpOperation;
import com.fenvetra.ee.util.logging.ILogger;

import javax.servlet.http.HttpServletRequest;

public class LogCollectorDeleteRequest extends AAgentRequest {
    private String logCollectorName;

    public static final String LOG_COLLECTOR_DELETE_URL_SUFFIX = "/agent/logcollector/";

    public LogCollectorDeleteRequest(HttpServletRequest servletRequest, ILogger logger) throws RequestReadException {
        super(servletRequest, logger);
        logCollectorName = url.substring(url.lastIndexOf("/") + 1, url.length());
    }

    public LogCollectorDeleteRequest(long machineId, String logCollectorName, ILogger logger) {
        super(machineId, logger);
        url = LOG_COLLECTOR_DELETE_URL_SUFFIX + logCollectorName;
        operation = HttpOperation.DELETE;
        this.logCollectorName = logCollectorName;
    }

    public String getLogCollectorName() {
        return logCollectorName;
    }
}
