package com.fenvetra.ee.agent.configuration.channel;

/**
 * A state of a configuration channel; each transition may move the context to another state.
 */
public interface IConfigurationState {

    public void nextTransition(IConfigurationContext context);

    public IConfigurationChannel getConfigurationChannel();
}
