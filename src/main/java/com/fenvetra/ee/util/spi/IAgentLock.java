/*
 * Lock contract with an acquire call and a matching unlock call.
 */
package com.fenvetra.ee.util.spi;

public interface IAgentLock
{
    void acquireLock();

    void unlock();
}
