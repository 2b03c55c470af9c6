/*
 * Checked exception for failures while registering metrics; its four constructors forward message
 * and cause unchanged to Exception.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics;

public class MetricRegistrationException extends Exception
{
    public MetricRegistrationException()
    {
    }

    public MetricRegistrationException(String s)
    {
        super(s);
    }

    public MetricRegistrationException(String s, Throwable throwable)
    {
        super(s, throwable);
    }

    public MetricRegistrationException(Throwable throwable)
    {
        super(throwable);
    }
}
