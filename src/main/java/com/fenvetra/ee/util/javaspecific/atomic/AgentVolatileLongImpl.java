/*
 * A long shared across threads: volatile makes every read and write atomic and visible to other
 * threads.
 */
package com.fenvetra.ee.util.javaspecific.atomic;

import com.fenvetra.ee.util.spi.IAgentVolatileLong;

public class AgentVolatileLongImpl implements IAgentVolatileLong
{
    private volatile long value;

    public AgentVolatileLongImpl(long initialValue)
    {
        value = initialValue;
    }

    public long get() { return value; }

    /**
     * Offers no compound update, so a get followed by a set can lose a concurrent write.
     */
    public void set(long newValue) { value = newValue; }

    public String toString() { return String.valueOf(value); }
}
