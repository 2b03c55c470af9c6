/*
 * Time units for agent calls, limited to milliseconds and seconds.
 */
package com.fenvetra.ee.util.spi;

public enum AgentTimeUnit
{
    MILLISECONDS, SECONDS
}
