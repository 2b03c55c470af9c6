/*
 * Contract for an HTTP client: run a request and return its response, register host credentials,
 * report SSL use, and release resources.
 */
package com.fenvetra.ee.util.httpclient;

import com.fenvetra.ee.util.logging.ILogger;

public interface IHttpClientWrapper{
    HttpExecutionResponse executeHttpOperation(final HttpExecutionRequest executionRequest, ILogger logger);

    boolean authenticateHost(String hostName, int port, String realm, String username, String password,
            boolean preemptive);

    void shutdown();
    
    boolean isSSLEnabled();
}
