/*
 * Outcome of an HTTP call: the status, the body as text, stream or bytes, the request length, an
 * exception flag and message, and a protobuf payload.
 */
package com.fenvetra.ee.util.spi;

import java.io.InputStream;

public interface IHttpExecutionResponse
{
    int getStatusCode();

    String getResponseBody();

    InputStream getResponseBodyAsStream();

    byte[] getResponseBytes();

    long getRequestContentLegth();

    boolean isExceptionHappened();

    String getExceptionMessage();

    boolean isStatusNotOk();

    Object getResponseProtobuf();
}
