package com.fenvetra.ee.agent.configuration.channel;

import com.fenvetra.ee.config.IConfigurationListener;
import com.fenvetra.ee.util.logging.ILogger;

import java.util.Set;

/**
 * A channel through which the agent polls the Controller for configuration and hands it to its listeners.
 */
public interface IConfigurationChannel {

    public String getControllerHost();

    public int getControllerPort();

    public String getMachineId();

    public ILogger getILogger();

    public Set<IConfigurationListener> getConfigListeners();

    public void registerPropertyListener(IConfigurationListener propertyListener);

    public void unRegisterPropertyListener(IConfigurationListener propertyListener);

    public int getConsecutiveFailureCount();

    public void incrementConsecutiveFailureCount();

    public void resetConsecutiveFailureCount();

    /**
     * Runs the next transition of the current configuration state.
     */
    public void refreshConfiguration();

    public IConfigurationContext getConfigurationContext();
}
