package com.fenvetra.ee.agent.configuration.channel;

/**
 * Holds the current {@link IConfigurationState} of a configuration channel.
 */
public interface IConfigurationContext {

    public IConfigurationState getCurrentState();

    public void setNextState(IConfigurationState state);

    public IConfigurationChannel getConfigurationChannel();
}
