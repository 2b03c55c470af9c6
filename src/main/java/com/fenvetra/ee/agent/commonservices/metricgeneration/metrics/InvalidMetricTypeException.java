/*
 * Checked exception for a metric of an invalid type, offering the usual message and cause
 * constructors.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics;

/**
 * Thrown when a specified metric is of an invalid type
 *
 */
public class InvalidMetricTypeException extends Exception
{
    private static final long serialVersionUID = -7992206258336828142L;

    public InvalidMetricTypeException()
    {
        super();
    }

    public InvalidMetricTypeException(String message)
    {
        super(message);
    }

    public InvalidMetricTypeException(Throwable cause)
    {
        // A null cause yields an empty message rather than the text null; otherwise the cause's
        // toString becomes the message.
        super(cause == null ? "" : cause.toString(), cause);
    }

    public InvalidMetricTypeException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
