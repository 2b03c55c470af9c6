/*
 * Base for configuration states, holding the channel that each state reads connection details and
 * counters from.
 */
package com.fenvetra.ee.agent.systemagent.config.channel;

import com.fenvetra.ee.agent.configuration.channel.IConfigurationChannel;
import com.fenvetra.ee.agent.configuration.channel.IConfigurationState;

public abstract class AConfigurationState implements IConfigurationState {

    /**
     * Protected so subclasses use it directly, as PollingForUpdate does when building
     * PollingDisabled.
     */
    protected IConfigurationChannel channel;

    protected AConfigurationState(IConfigurationChannel channel) {
        this.channel = channel;
    }

    /**
     * @return The {@link IConfigurationChannel} from which the state will read.
     */
    public IConfigurationChannel getConfigurationChannel() {
        return channel;
    }

}
