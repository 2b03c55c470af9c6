/*
 * A long value with get, set, getAndSet and addAndGet operations.
 */
package com.fenvetra.ee.util.spi;

public interface IAgentAtomicLong
{
    long get();

    void set(long newValue);

    long getAndSet(long newValue);

    long addAndGet(long delta);
}
