/*
 * Handle to a scheduled task that offers only cancellation.
 */
package com.fenvetra.ee.util.spi;

public interface IAgentScheduledFuture
{
    boolean cancel(boolean mayInterruptIfRunning);
}
