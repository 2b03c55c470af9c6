/*
 * Checked exception signaling a duplicate metric; all four constructors pass message and cause
 * unchanged to Exception.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics;

public class DuplicateMetricException extends Exception
{
    public DuplicateMetricException()
    {
    }

    public DuplicateMetricException(String s)
    {
        super(s);
    }

    public DuplicateMetricException(String s, Throwable throwable)
    {
        super(s, throwable);
    }

    public DuplicateMetricException(Throwable throwable)
    {
        super(throwable);
    }
}
