/*
 * Adapts an ITimeout into a runnable for the scheduler; when run it calls timeOut with the current
 * wall-clock time in milliseconds.
 */
package com.fenvetra.ee.agent.systemagent.task;

import com.fenvetra.ee.util.javaspecific.threads.IAgentRunnable;

/**
 * Base class to represent a timeout task
 *
 */
public class TimeoutTask implements IAgentRunnable {
    private ITimeout timeout;

    public TimeoutTask(ITimeout timeout) {
        this.timeout = timeout;
    }

    public void run() {
        this.timeout.timeOut(System.currentTimeMillis());
    }
}
