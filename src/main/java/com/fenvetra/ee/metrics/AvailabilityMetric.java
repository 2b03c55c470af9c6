/*
 * Constants for availability reporting: an interval of 60 * 1000 = 60000, a metric name, and the
 * value meaning available.
 */
package com.fenvetra.ee.metrics;

public interface AvailabilityMetric 
{
    public static final long AVAILABILITY_INTERVAL = 60 * 1000; 
    public static final String AGENT_AVAILABILITY = "Agent Availability";
    public static final int AVAILABLE = 1;
}
