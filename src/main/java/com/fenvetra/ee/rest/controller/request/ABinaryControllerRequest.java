/*
 * Carries a controller request's payload map as one serialized binary body in both directions. Of
 * the four constructors, two build outgoing requests and two rebuild the payload by unmarshalling
 * bytes with the shared ObjectSerializer, either from a controller's HTTP response or from an
 * incoming servlet request. On the way out, generateRequest sends the map as the body object and
 * asks for a binary reply, and writeToResponseTracked marshals the same map back into a servlet
 * response.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.rest.RequestReadException;
import com.fenvetra.ee.rest.ResponseReadException;
import com.fenvetra.ee.util.httpclient.HttpExecutionRequest;
import com.fenvetra.ee.util.io.FileUtil;
import com.fenvetra.ee.util.logging.ILogger;
import com.fenvetra.ee.util.serialize.ObjectSerializer;
import com.fenvetra.ee.util.serialize.ObjectSerializerFactory;
import com.fenvetra.ee.util.spi.IHttpExecutionResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A controller request whose body is the serialized payload map instead of argument XML, both ways.
 */
public abstract class ABinaryControllerRequest extends AControllerRequest
{
    protected ABinaryControllerRequest(ILogger logger)
    {
        super(logger);
    }

    protected ABinaryControllerRequest(String controllerHost, int port, String machineId, ILogger logger)
    {
        super(controllerHost, port, machineId, logger);
    }

    protected ABinaryControllerRequest(IHttpExecutionResponse response, ILogger logger) throws ResponseReadException
    {
        super(logger);
        // Checked before parsing so that a reply without bytes fails with its own message rather
        // than inside the serializer.
        if (response.getResponseBytes() == null)
        {
            throw new ResponseReadException("No binary content in the controller response");
        }
        try
        {
            readPayload(response.getResponseBytes());
        }
        catch (Exception e)
        {
            logger.warn("Error reading binary response for " + getName(), e);
            throw new ResponseReadException(e);
        }
    }

    protected ABinaryControllerRequest(HttpServletRequest servletRequest, ILogger logger) throws RequestReadException
    {
        super(logger);
        this.servletRequest = servletRequest;
        // url is set first because readMachineId and the warning below both use it.
        this.url = servletRequest.getRequestURI();
        this.machineId = readMachineId(url);
        try
        {
            readPayload(FileUtil.inputStreamToByteArray(servletRequest.getInputStream()));
        }
        catch (Exception e)
        {
            logger.warn("Error reading binary request " + url, e);
            throw new RequestReadException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private void readPayload(byte[] bytes) throws Exception
    {
        // putAll merges into whatever the payload already holds. A deserialized object that is not
        // a Map fails the cast with ClassCastException, which both calling constructors wrap as a
        // read exception.
        payload.putAll((Map<String, Object>) ObjectSerializerFactory.getSerializer().unmarshalObject(bytes));
    }

    @Override
    protected HttpExecutionRequest generateRequest()
    {
        // The Object cast makes the compiler choose the constructor overload that takes a plain
        // Object.
        HttpExecutionRequest request = new HttpExecutionRequest(url, (Object) payload);
        request.setResponseInBinary(true);
        return request;
    }

    @Override
    protected int writeToResponseTracked(HttpServletResponse response) throws IOException
    {
        ObjectSerializer serializer = ObjectSerializerFactory.getSerializer();
        // Marshalling happens before any status or header is set, so a serialization failure
        // leaves them unset here.
        byte[] bytes = serializer.marshalObject(payload);
        response.setStatus(HttpServletResponse.SC_OK);
        response.setContentType(serializer.getContentType());
        response.setContentLength(bytes.length);
        OutputStream out = response.getOutputStream();
        out.write(bytes);
        out.flush();
        return bytes.length;
    }

    @Override
    protected void putValue(String name, String value)
    {
        payload.put(name, value);
    }

    @Override
    protected String getValue(String name)
    {
        Object value = payload.get(name);
        // Values read from a deserialized payload need not be strings, so toString gives their
        // text; for example, a Long 42 reads as 42.
        return value == null ? null : value.toString();
    }

    /**
     * Reads a long kept in the payload either as a number or as its string form; 0 when absent.
     */
    protected long extractLongValue(String key)
    {
        Object value = payload.get(key);
        if (value == null)
        {
            return 0L;
        }
        if (value instanceof Number)
        {
            return ((Number) value).longValue();
        }
        // For example, Integer 7 gives 7, Double 3.9 gives 3 by truncation, the string 12 gives
        // 12, and a non-numeric string throws NumberFormatException.
        return Long.parseLong(value.toString());
    }

    @Override
    public String toStringPayload()
    {
        return payload.toString();
    }
}
