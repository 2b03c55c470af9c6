/*
 * Checked exception signaling that no aggregator could be found for a requested metric;
 * constructors forward to Exception.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics;

public class MetricUnavailableException extends Exception
{
    public MetricUnavailableException()
    {
    }

    public MetricUnavailableException(String s)
    {
        super(s);
    }

    public MetricUnavailableException(String s, Throwable throwable)
    {
        super(s, throwable);
    }

    public MetricUnavailableException(Throwable throwable)
    {
        super(throwable);
    }
}
