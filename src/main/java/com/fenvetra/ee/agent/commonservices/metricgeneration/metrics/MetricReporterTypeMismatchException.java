/*
 * Final checked exception raised when a metric is requested with an aggregator type other than the
 * one already registered for it.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics;

public final class MetricReporterTypeMismatchException extends Exception
{
    private static final long serialVersionUID = -2878538066184438845L;

    public MetricReporterTypeMismatchException()
    {
        super();
    }

    public MetricReporterTypeMismatchException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public MetricReporterTypeMismatchException(String message)
    {
        super(message);
    }

    public MetricReporterTypeMismatchException(Throwable cause)
    {
        // A null cause yields an empty message rather than the text null; otherwise the cause's
        // toString becomes the message.
        super(cause == null ? "" : cause.toString(), cause);
    }
}
