package com.fenvetra.ee.agent.systemagent.config.channel;

import com.fenvetra.ee.agent.configuration.channel.IConfigurationChannel;
import com.fenvetra.ee.agent.configuration.channel.IConfigurationContext;

/**
 * Represents a configuration state in which polling for configuration updates from the Controller is disabled.
 *
 */
public class PollingDisabled extends AConfigurationState
{

    /**
     * A terminal state. Its transition does nothing, so once the context is here, refreshes no
     * longer contact the Controller.
     */
    protected PollingDisabled(IConfigurationChannel channel)
    {
        super(channel);
    }

    /**
     * No further transitions are defined for this state, so this method is a no-op.
     */
    public void nextTransition(IConfigurationContext context)
    {

    }

}
