/*
 * Holds a request bound for an agent together with its correlation id and locator id. Equality and
 * hash code depend on the correlation id alone, so any equals-based lookup, such as a queue's
 * remove, finds a wrapper by that id.
 */
package com.fenvetra.ee.transport.onewayagent;

import com.fenvetra.ee.util.httpclient.HttpExecutionRequest;

import java.io.Serializable;

/**
 * Wraps a Request (to an agent) with a correlation Id, and a locator Id
 * When a response is returned, it has to be in a ResponseWrapper with the same correlation Id
 */
public class RequestWrapper implements Serializable
{
    private static final long serialVersionUID = 1L;

    private HttpExecutionRequest request;
    private String correlationId;
    private String locatorId;

    public RequestWrapper(HttpExecutionRequest request, String correlationId, String locatorId)
    {
        // Arguments are checked in order and the first null one throws, so a built wrapper never
        // holds a null field; equals and hashCode rely on that.
        if (request == null)
        {
            throw new NullPointerException("request is null");
        }

        if (correlationId == null)
        {
            throw new NullPointerException("correlation id is null");
        }

        if (locatorId == null)
        {
            throw new NullPointerException("locator id is null");
        }

        this.request = request;
        this.correlationId = correlationId;
        this.locatorId = locatorId;
    }

    public HttpExecutionRequest getRequest()
    {
        return request;
    }

    public String getCorrelationId()
    {
        return correlationId;
    }

    public String getLocatorId() { return locatorId; }

    @Override
    public boolean equals(Object object)
    {
        if (object == this)
        {
            return true;
        }

        if (object instanceof RequestWrapper)
        {
            // The request and locator id are ignored here, so wrappers carrying different requests
            // but the same correlation id are equal.
            return this.getCorrelationId().equals(((RequestWrapper) object).getCorrelationId());
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Kept consistent with equals by hashing only the correlation id; an id whose hashCode is
        // 2 gives 17 + 74 = 91.
        return 17 + 37 * this.getCorrelationId().hashCode();
    }
}
