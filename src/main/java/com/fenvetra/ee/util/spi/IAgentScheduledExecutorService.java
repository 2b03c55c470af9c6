/*
 * Scheduling contract for IAgentRunnable tasks: one-shot delays and fixed-rate or fixed-delay
 * repeats, each returning a cancellable IAgentScheduledFuture, plus shutdown and shutdownNow.
 */
package com.fenvetra.ee.util.spi;

import com.fenvetra.ee.util.javaspecific.threads.IAgentRunnable;

public interface IAgentScheduledExecutorService
{
    IAgentScheduledFuture scheduleAtFixedRate(IAgentRunnable command, long initialDelay, long period, AgentTimeUnit unit);

    IAgentScheduledFuture scheduleWithFixedDelay(IAgentRunnable command, long initialDelay, long delay, AgentTimeUnit unit);

    IAgentScheduledFuture schedule(IAgentRunnable command, long delay, AgentTimeUnit unit);

    void shutdownNow();

    void shutdown();
}
