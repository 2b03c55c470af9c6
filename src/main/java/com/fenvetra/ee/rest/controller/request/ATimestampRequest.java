/*
 * Adds a timestamp argument to controller requests; the constructors only pass through to
 * AControllerRequest. The value is stored as decimal text and parsed back on read.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.rest.RequestReadException;
import com.fenvetra.ee.util.logging.ILogger;

import javax.servlet.http.HttpServletRequest;

/**
 * A controller request whose reply carries the controller's current time.
 */
public abstract class ATimestampRequest extends AControllerRequest
{
    private static final String TIMESTAMP_ARG = "timestamp";

    protected ATimestampRequest(String controllerHost, int port, String machineId, ILogger logger)
    {
        super(controllerHost, port, machineId, logger);
    }

    protected ATimestampRequest(ILogger logger)
    {
        super(logger);
    }

    protected ATimestampRequest(HttpServletRequest servletRequest, ILogger logger) throws RequestReadException
    {
        super(servletRequest, logger);
    }

    public void setTimeStamp(long timeStamp)
    {
        putValue(TIMESTAMP_ARG, String.valueOf(timeStamp));
    }

    /**
     * Call this before getTimeStamp, because an absent timestamp makes getTimeStamp throw.
     */
    public boolean isTimeStampAvailable()
    {
        return getValue(TIMESTAMP_ARG) != null;
    }

    public long getTimeStamp()
    {
        // Long.parseLong throws NumberFormatException for a missing or non-numeric value.
        return Long.parseLong(getValue(TIMESTAMP_ARG));
    }
}
