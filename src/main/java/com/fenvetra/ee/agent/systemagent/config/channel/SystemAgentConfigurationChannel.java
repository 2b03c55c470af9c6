/*
 * Holds everything a configuration refresh needs: the controller address, machine id, logger and a
 * set of listeners. It also keeps a consecutive failure counter shared with the polling state, and
 * the context that tracks the current state. refreshConfiguration hands control to whichever state
 * the context holds, and that state may replace itself.
 */
package com.fenvetra.ee.agent.systemagent.config.channel;

import com.fenvetra.ee.agent.configuration.channel.IConfigurationChannel;
import com.fenvetra.ee.agent.configuration.channel.IConfigurationContext;
import com.fenvetra.ee.config.IConfigurationListener;
import com.fenvetra.ee.util.logging.ILogger;

import java.util.HashSet;
import java.util.Set;

public class SystemAgentConfigurationChannel implements IConfigurationChannel
{

    private IConfigurationContext context;
    private final Set<IConfigurationListener> configListeners;
    private String controllerHost;
    private int controllerPort;
    private String machineId;
    private ILogger logger;

    private int consecutiveFailureCount = 0;

    public SystemAgentConfigurationChannel(String controllerHost, int controllerPort, String machineId, 
    		ILogger logger) {
        this.controllerHost = controllerHost;
        this.controllerPort = controllerPort;
        this.machineId = machineId;
        this.logger = logger;
        // The context and its initial PollingForUpdate only keep a reference to this channel, so
        // creating them before the listener set is assigned does not touch the set.
        this.context = getInitialContext();
        // Because this is a HashSet, registering the same listener twice keeps one entry, and
        // notification order is unspecified.
        this.configListeners = new HashSet<IConfigurationListener>();
    }

    public SystemAgentConfigurationContext getInitialContext()
    {
        return new SystemAgentConfigurationContext(this);
    }

    public IConfigurationContext getConfigurationContext()
    {
        return context;
    }


    public void refreshConfiguration() {
        // Runs one step of the current state; for PollingForUpdate that is one request to the
        // Controller.
        context.getCurrentState().nextTransition(context);
    }

    public String getControllerHost() {
        return controllerHost;
    }

    public int getControllerPort() {
        return controllerPort;
    }

    public String getMachineId() {
        return machineId;
    }

    public ILogger getILogger() {
        return logger;
    }

    public int getConsecutiveFailureCount() {
        return consecutiveFailureCount;
    }

    public void incrementConsecutiveFailureCount() {
        this.consecutiveFailureCount++;
    }

    public void resetConsecutiveFailureCount() {
        this.consecutiveFailureCount = 0;
    }

    public void registerPropertyListener(IConfigurationListener propertyListener) {
        configListeners.add(propertyListener);
    }

    public void unRegisterPropertyListener(IConfigurationListener propertyListener) {
        configListeners.remove(propertyListener);
    }

    /**
     * Returns the live set, not a copy; PollingForUpdate iterates it to notify listeners.
     */
    public Set<IConfigurationListener> getConfigListeners(){
        return configListeners;
    }
}
