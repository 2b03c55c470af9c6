/*
 * Checked exception signaling that metrics went past a cap; its four constructors forward message
 * and cause unchanged to Exception.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics;

public class MetricOverflowException extends Exception
{
    public MetricOverflowException()
    {
    }

    public MetricOverflowException(String s)
    {
        super(s);
    }

    public MetricOverflowException(String s, Throwable throwable)
    {
        super(s, throwable);
    }

    public MetricOverflowException(Throwable throwable)
    {
        super(throwable);
    }
}
