/*
 * Adds task removal to the scheduler adapter. It keeps the same ADScheduledThreadPoolExecutor both
 * as the base class's service and in its own typed field.
 */
package com.fenvetra.ee.util.javaspecific.scheduler;

import com.fenvetra.ee.util.javaspecific.threads.IAgentRunnable;
import com.fenvetra.ee.util.spi.IAgentScheduledThreadPoolExecutor;

class AgentScheduledThreadPoolExecutorImpl extends AgentScheduledExecutorServiceImpl implements IAgentScheduledThreadPoolExecutor {
    private ADScheduledThreadPoolExecutor executor;
    AgentScheduledThreadPoolExecutorImpl(ADScheduledThreadPoolExecutor executor) {
	super(executor);
	this.executor = executor;
    }
    public boolean remove(IAgentRunnable task){
	return executor.remove(task);
    }
}
