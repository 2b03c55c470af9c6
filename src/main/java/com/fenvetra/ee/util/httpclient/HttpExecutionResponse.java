/*
 * Carries the outcome of an HTTP call as a mutable bean: the status code, the body as a string, a
 * stream or bytes, whether an exception occurred along with its message, and the request's content
 * length.
 */
package com.fenvetra.ee.util.httpclient;

import com.fenvetra.ee.util.spi.IHttpExecutionResponse;

import java.io.InputStream;
import java.io.Serializable;

public class HttpExecutionResponse implements Serializable,IHttpExecutionResponse
{
    private static final long serialVersionUID = 1L;
    private int statusCode;
    private String responseBody;
    private boolean exceptionHappened;
    private String exceptionMessage;
    private InputStream responseBodyStream;
    private byte[] responseBytes;
    private long requestContentLegth;
    
    public long getRequestContentLegth() {
		return requestContentLegth;
	}

	public void setRequestContentLegth(long requestContentLegth) {
		this.requestContentLegth = requestContentLegth;
	}

	public int getStatusCode()
    {
        return statusCode;
    }

    public void setStatusCode(int statusCode)
    {
        this.statusCode = statusCode;
    }

    public String getResponseBody()
    {
        return responseBody;
    }

    public void setResponseBody(String responseBody)
    {
        this.responseBody = responseBody;
    }
    
    public InputStream getResponseBodyAsStream() {
		return responseBodyStream;
	}

	public void setResponseBodyAsStream(InputStream responseStream) {
		this.responseBodyStream = responseStream;
	}
	
	public byte[] getResponseBytes() {
		return responseBytes;
	}

	public void setResponseBytes(byte[] responseBytes) {
		this.responseBytes = responseBytes;
	}

	public boolean isExceptionHappened()
    {
        return exceptionHappened;
    }

    public void setExceptionHappened(boolean exceptionHappened)
    {
        this.exceptionHappened = exceptionHappened;
    }

    public String getExceptionMessage()
    {
        return exceptionMessage;
    }

    public void setExceptionMessage(String exceptionMessage)
    {
        this.exceptionMessage = exceptionMessage;
    }

    /**
     * Only exactly 200 counts as OK, so 201 or 204 make this return true.
     */
    public boolean isStatusNotOk(){
    	return statusCode != 200;
    }

	/**
	 * Always throws UnsupportedOperationException; callers must use the string, stream or byte
	 * getters instead.
	 */
	public Object getResponseProtobuf() {
		throw new UnsupportedOperationException();
	}
}
