package com.fenvetra.ee.agent.systemagent.handler;

import com.fenvetra.ee.util.httpclient.HttpOperation;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Contract for components that serve agent requests. The servlet returns the first registered
 * component whose context is a prefix of the request URI, so overlapping contexts are resolved by
 * registration order.
 */
public interface IRequestHandler
{
    /**
     * Returns the context in the form of a uri
     * pattern for which this handler handles requests.
     * Request URI-s will be mapped to this pattern in the form of
     * <code>requestUri.startsWith(getContextForRequests())</code>
     *
     * @return the context for which this handler handles requests
     */
    String getContextForRequests();

    /**
     * Handle the request
     *
     * @param requestURI          URI of the request
     * @param httpServletRequest  Request object
     * @param operation           HTTP Operation requested
     * @param httpServletResponse Response object
     * @throws HandlerException   On errors while handling the request
     * @throws java.io.IOException            not handled here
     */
    void handleRequest(String requestURI, HttpServletRequest httpServletRequest,
                       HttpOperation operation,
                       HttpServletResponse httpServletResponse)
            throws HandlerException, IOException;
}
