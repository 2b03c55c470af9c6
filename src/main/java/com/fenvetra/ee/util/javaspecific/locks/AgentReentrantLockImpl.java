/*
 * Adapts a ReentrantLock to IAgentLock, so the holding thread may acquire it again and must call
 * unlock once for each acquireLock.
 */
package com.fenvetra.ee.util.javaspecific.locks;

import com.fenvetra.ee.util.spi.IAgentLock;

import java.util.concurrent.locks.ReentrantLock;

public class AgentReentrantLockImpl implements IAgentLock{
    private ReentrantLock rl = new ReentrantLock();
    /**
     * Acquires the lock
     */
    public void acquireLock()
    {
       rl.lock();
    }
    /**
     * Releases the lock
     */
    public void unlock()
    {
        rl.unlock();
    }

    public String toString()
    {
        return rl.toString();
    }
}
