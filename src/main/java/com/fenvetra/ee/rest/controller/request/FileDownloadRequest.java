/*
 * Sends a plain request to the URL built by the parent class and returns the raw HTTP response,
 * with no payload or parsing.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.util.httpclient.HttpClientWrapper;
import com.fenvetra.ee.util.httpclient.HttpExecutionRequest;
import com.fenvetra.ee.util.httpclient.HttpExecutionResponse;
import com.fenvetra.ee.util.logging.ILogger;

public class FileDownloadRequest extends AControllerRequest
{
    public FileDownloadRequest(String host, int port, long machineId, ILogger log)
    {
        super(host, port, machineId, log);
    }

    /**
     * authenticateHost runs before the URL is read and the request is sent; the response comes
     * back with no status check here.
     */
    @Override
    public HttpExecutionResponse sendRequest()
    {
        authenticateHost();
        HttpExecutionRequest request = new HttpExecutionRequest(getUrl());
        HttpExecutionResponse response = HttpClientWrapper.getInstance().executeHttpOperation(request, logger);
        return response;
    }

}
