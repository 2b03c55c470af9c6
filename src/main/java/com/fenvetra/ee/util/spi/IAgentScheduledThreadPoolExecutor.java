/*
 * Scheduled executor contract that adds removal of a given task, with a boolean result.
 */
package com.fenvetra.ee.util.spi;

import com.fenvetra.ee.util.javaspecific.threads.IAgentRunnable;

public interface IAgentScheduledThreadPoolExecutor extends IAgentScheduledExecutorService
{
    boolean remove(IAgentRunnable task);
}
