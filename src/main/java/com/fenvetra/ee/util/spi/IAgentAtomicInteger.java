/*
 * Atomic integer contract to read, write, swap, add and increment a value.
 */
package com.fenvetra.ee.util.spi;

public interface IAgentAtomicInteger
{
    int get();

    void set(int newValue);

    int getAndSet(int newValue);

    int addAndGet(int delta);

    int incrementAndGet();
}
