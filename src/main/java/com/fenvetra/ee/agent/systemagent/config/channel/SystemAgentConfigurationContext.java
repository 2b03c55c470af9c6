/*
 * Keeps the current configuration state for one channel, starting in PollingForUpdate. States call
 * setNextState to move it, and the channel reads getCurrentState on each refresh.
 */
package com.fenvetra.ee.agent.systemagent.config.channel;

import com.fenvetra.ee.agent.configuration.channel.IConfigurationChannel;
import com.fenvetra.ee.agent.configuration.channel.IConfigurationContext;
import com.fenvetra.ee.agent.configuration.channel.IConfigurationState;

public class SystemAgentConfigurationContext implements IConfigurationContext
{

	private IConfigurationState state;
    private final IConfigurationChannel channel;

	public SystemAgentConfigurationContext(IConfigurationChannel channel) {
        this.channel = channel;
        this.state = getStartingState(channel);
    }

    public PollingForUpdate getStartingState(IConfigurationChannel channel)
    {
        return new PollingForUpdate(channel);
    }

	public IConfigurationState getCurrentState()
	{
		return state;
	}

	/**
	 * Replaces the state outright; no history is kept, so the previous state is dropped.
	 */
	public void setNextState(IConfigurationState state)
	{
		this.state = state;
	}

    /**
     * @return The {@link IConfigurationChannel} for which the context is responsible.
     */
    public IConfigurationChannel getConfigurationChannel() {
        return channel;
    }

}
