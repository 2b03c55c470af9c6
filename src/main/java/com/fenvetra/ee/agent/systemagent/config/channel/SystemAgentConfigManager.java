package com.fenvetra.ee.agent.systemagent.config.channel;

import com.fenvetra.ee.agent.configuration.channel.IConfigurationChannel;
import com.fenvetra.ee.config.IConfigurationListener;
import com.fenvetra.ee.util.log4j.Log4JLogger;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.IAgentScheduledExecutorService;
import com.fenvetra.ee.util.spi.IAgentScheduledFuture;

import org.apache.log4j.Logger;

/**
 * This class manages configuration updates received from the Controller by the SystemAgent.  Periodically, the Controller
 * may be contacted for updates.
 *
 */
public class SystemAgentConfigManager {

    private static final Logger logger = Logger.getLogger(SystemAgentConfigManager.class);

    /**
     * Initial time that should elapse before configuration is first polled for, in seconds.
     */
    public static final int INITIAL_DELAY = 5;

    /**
     * Time, in seconds, that will elapse between the finish of one refresh and the start of the next.
     */
    public static final int DEFAULT_REFRESH_INTERVAL = 60;

    /**
     * Time that will elapse between configuration refreshes. Can be overridden by calling
     * {@link #setRefreshInterval(int)} prior to {@link #initialize(IAgentScheduledExecutorService)}.
     */
    private static volatile int refreshInterval = DEFAULT_REFRESH_INTERVAL;

    private IConfigurationChannel channel;
    private String controllerHost;
    private int controllerPort;
    private String machineId;
    
    /**
     * Keeps track of the scheduled refresh activity.
     */
    private IAgentScheduledFuture refreshTaskFuture;


    public SystemAgentConfigManager(String controllerHost, int controllerPort, String machineId) {
        this.controllerHost = controllerHost;
        this.controllerPort = controllerPort;
        this.machineId = machineId;
    }

    /**
     * Initializes the {@link IConfigurationChannel} and starts scheduling refresh tasks so that configuration can be periodically
     * updated.
     *
     * @param scheduler - Used to kick off the periodic refresh task.
     */
    public void initialize(IAgentScheduledExecutorService scheduler){
        // Each call builds a new channel, so listeners registered on a previous channel are not
        // carried over.
        channel = new SystemAgentConfigurationChannel(controllerHost, controllerPort, machineId, new Log4JLogger(logger));
        logger.info("Scheduling configuration refresh at an interval of " + refreshInterval + " seconds");
        SystemAgentConfigurationRefreshTask refreshTask = new SystemAgentConfigurationRefreshTask(channel);
        // Uses a fixed delay. The first refresh runs after 5 s, and each later one starts
        // refreshInterval seconds (60 by default) after the previous one ends, so a slow poll
        // delays the next one.
        refreshTaskFuture = scheduler.scheduleWithFixedDelay(refreshTask, INITIAL_DELAY, refreshInterval, AgentTimeUnit.SECONDS);
    }

    /**
     * Registers an {@link IConfigurationListener} with the configuration channel.
     */
    public void registerConfigListener(IConfigurationListener propertyListener)
    {
        // Works only between initialize and disable, since the channel is null outside that span.
        channel.registerPropertyListener(propertyListener);
    }

    /**
     * Unregisters an {@link IConfigurationListener} with the configuration channel.
     */
    public void unregisterConfigListener(IConfigurationListener propertyListener)
    {
        channel.unRegisterPropertyListener(propertyListener);
    }

    /**
     * Value is in seconds. It is read only by initialize, so a change does not affect a refresh
     * that is already scheduled.
     */
    public static void setRefreshInterval(int refreshInterval) {
        SystemAgentConfigManager.refreshInterval = refreshInterval;
    }

    /**
     * Disables periodic configuration polling.
     */
    public void disable(){
        // After this, initialize must run again before listeners can be registered.
        refreshTaskFuture.cancel(true);
        channel = null;
        refreshTaskFuture = null;
    }


    /**
     *
     * @return The configuration channel associated with this manager.
     */
    public IConfigurationChannel getChannel() {
        return channel;
    }
}
