/*
 * Adapts a ScheduledFuture to IAgentScheduledFuture, exposing only cancellation.
 */
package com.fenvetra.ee.util.javaspecific.scheduler;

import com.fenvetra.ee.util.spi.IAgentScheduledFuture;

import java.util.concurrent.ScheduledFuture;

class AgentScheduledFutureImpl implements IAgentScheduledFuture
{
    private final ScheduledFuture future;

    AgentScheduledFutureImpl(ScheduledFuture future)
    {
        this.future = future;
    }

    public boolean cancel(boolean mayInterruptIfRunning)
    {
        // Returns false if the task already finished or was already cancelled.
        return future.cancel(mayInterruptIfRunning);
    }
}
