package com.fenvetra.ee.transport.onewayagent;

import com.fenvetra.ee.util.httpclient.HttpExecutionResponse;

import java.io.Serializable;

/**
 * Wraps a Response (from an agent) with the correlation Id of the request it answers, so the
 * response can be relayed to the client that sent that request
 */
public class ResponseWrapper implements Serializable
{
    private static final long serialVersionUID = 1L;
    private HttpExecutionResponse response;
    private String correlationId;

    /**
     * Both arguments are required.
     */
    public ResponseWrapper(HttpExecutionResponse response, RequestWrapper requestWrapper)
    {
        if (response == null)
        {
            throw new NullPointerException("response is null");
        }

        if (requestWrapper == null)
        {
            throw new NullPointerException("requestWrapper is null");
        }

        this.response = response;
        // Only the correlation id is taken from the request wrapper; the server uses it to find
        // the waiting client. The request itself is not carried back.
        this.correlationId = requestWrapper.getCorrelationId();
    }

    public HttpExecutionResponse getResponse()
    {
        return response;
    }

    public String getCorrelationId()
    {
        return correlationId;
    }
}
