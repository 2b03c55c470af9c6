/*
 * Puts the IAgentAtomicInteger interface on top of a java.util.concurrent AtomicInteger; each
 * method is one atomic operation on it.
 */
package com.fenvetra.ee.util.javaspecific.atomic;

import com.fenvetra.ee.util.spi.IAgentAtomicInteger;

import java.util.concurrent.atomic.AtomicInteger;

public class AgentAtomicIntegerImpl implements IAgentAtomicInteger
{
    private final AtomicInteger value;

    public AgentAtomicIntegerImpl()
    {
        // Starts at 0.
        value = new AtomicInteger();
    }

    public AgentAtomicIntegerImpl(int initialValue)
    {
        value = new AtomicInteger(initialValue);
    }

    public int get() { return value.get(); }

    public void set(int newValue) { value.set(newValue); }

    public int getAndSet(int newValue) { return value.getAndSet(newValue); }

    /**
     * Returns the updated value and wraps on overflow: Integer.MAX_VALUE plus 1 gives
     * Integer.MIN_VALUE.
     */
    public int addAndGet(int delta) { return value.addAndGet(delta); }

    /**
     * Same as addAndGet(1).
     */
    public int incrementAndGet() { return value.incrementAndGet(); }

    public String toString() { return value.toString(); }
}
