/*
 * Puts the IAgentAtomicLong interface on top of an AtomicLong; each method is one atomic operation
 * on it.
 */
package com.fenvetra.ee.util.javaspecific.atomic;

import com.fenvetra.ee.util.spi.IAgentAtomicLong;

import java.util.concurrent.atomic.AtomicLong;

public class AgentAtomicLongImpl implements IAgentAtomicLong
{
    private final AtomicLong value;

    public AgentAtomicLongImpl()
    {
        // Starts at 0.
        value = new AtomicLong();
    }

    public AgentAtomicLongImpl(long initialValue)
    {
        value = new AtomicLong(initialValue);
    }

    public long get() { return value.get(); }

    public void set(long newValue) { value.set(newValue); }

    public long getAndSet(long newValue) { return value.getAndSet(newValue); }

    /**
     * Returns the updated value; it wraps past Long.MAX_VALUE to Long.MIN_VALUE.
     */
    public long addAndGet(long delta) { return value.addAndGet(delta); }

    public String toString() { return value.toString(); }
}
