/*
 * Checked exception for failures while preprocessing metrics; its four constructors forward
 * message and cause unchanged to Exception.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics;

public class MetricPreProcessingException extends Exception
{
    public MetricPreProcessingException()
    {
    }

    public MetricPreProcessingException(String s)
    {
        super(s);
    }

    public MetricPreProcessingException(String s, Throwable throwable)
    {
        super(s, throwable);
    }

    public MetricPreProcessingException(Throwable throwable)
    {
        super(throwable);
    }
}
