/*
 * Adapts a configuration channel to the agent's runnable type so a scheduler can drive it
 * repeatedly.
 */
package com.fenvetra.ee.agent.systemagent.config.channel;

import com.fenvetra.ee.agent.configuration.channel.IConfigurationChannel;
import com.fenvetra.ee.util.javaspecific.threads.IAgentRunnable;

/**
 * Periodically refreshes the configuration for the SystemAgent by calling {@link IConfigurationChannel#refreshConfiguration()}.
 *
 */
public class SystemAgentConfigurationRefreshTask implements IAgentRunnable {
    private final IConfigurationChannel channel;

    public SystemAgentConfigurationRefreshTask(IConfigurationChannel channel) {
        this.channel = channel;
    }

    public void run()
    {
        // Exceptions thrown by the current state are not caught here and reach the scheduler.
        channel.refreshConfiguration();
    }
}
