/*
 * A long value holder offering only plain get and set.
 */
package com.fenvetra.ee.util.spi;

public interface IAgentVolatileLong
{
    long get();

    void set(long newValue);
}
