package com.fenvetra.ee.agent.commonservices.timeskewhandling;

import com.fenvetra.ee.rest.controller.request.spi.IAppAgentRequest;
import com.fenvetra.ee.util.clock.ClockUtils;
import com.fenvetra.ee.util.javaspecific.atomic.AgentAtomicLongImpl;
import com.fenvetra.ee.util.javaspecific.threads.IAgentRunnable;
import com.fenvetra.ee.util.logging.ILogger;
import com.fenvetra.ee.util.spi.IAgentAtomicLong;

/**
 * Measures the offset between this agent's clock and the controller's and shifts local timestamps
 * by it. Each run fetches the controller time once.
 */
public abstract class AControllerTimeSkewHandler
        implements IAgentRunnable,IControllerTimeSkewHandler {

    /**
     * 5*60*1000 = 300000 ms, five minutes.
     */
    public static final long SKEW_CALCULATION_INTERVAL_MILLIS = 5*60*1000;

    /**
     * Differences strictly below 10000 ms count as no skew. A difference of exactly 10000 ms is
     * applied.
     */
    public static final long IGNORE_SKEW_MILLIS = 10000;

    private final Object skewSnapshotLock = new Object();

    private final ILogger logger;

    public ILogger getLogger() {
        return logger;
    }

    /**
     *  The skew between controller time and this agent's time
     */
    private final IAgentAtomicLong skew = new AgentAtomicLongImpl();

    /**
     * Tells adjustWithSkew which way to shift. It is updated only when the skew reaches
     * IGNORE_SKEW_MILLIS, and otherwise keeps its last value while skew is 0.
     */
    private volatile boolean agentLagging;


    public AControllerTimeSkewHandler(ILogger logger) {
        this.logger = logger;
    }

    /**
     * Check if the applying skew is disabled
     * @return true if the skew check is disabled, otherwise false
     */
    protected abstract boolean isSkewCheckDisabled();


    /**
     * @return The machine based ID or UUID for this agent.
     */
    protected abstract String getMachineID();

    /**
     * Returning null leaves the node id off the time request.
     */
    protected String getComponentNodeId(){
        return null;
    }

    protected abstract String getControllerHost();

    protected abstract int getControllerPort();

    public void logRequestResponse(final IAppAgentRequest request, final IAppAgentRequest response){
        // Give concrete classes a chance to do logging.
    }

    /**
     * Example: agent time 1,000,000 and controller time 1,015,000 give -15000, so skew becomes
     * 15000 and agentLagging true.
     */
    public void calculateSkew(long controllerTimestamp) {
        //We want the skew to be calculated as close as possible to when
        //we fetch the controller timestamp, so we get current time as the first thing in the method
        long currentTime = ClockUtils.getCurrentTime();

        //Do the actual calculation in a synchronized block as well so that
        //we don't have weird situations where either lagging/skewed times or the skew
        //values themselves contradict each other since they are set in tandem
        synchronized (skewSnapshotLock) {
            long currentSkew = currentTime - controllerTimestamp;
            if (Math.abs(currentSkew) < IGNORE_SKEW_MILLIS) {
                this.skew.set(0);
                if (getLogger().isDebugEnabled()) {
                    getLogger().debug("Agent timestamp: " + currentTime + "; Controller timestamp: " + controllerTimestamp
                            + "; Ignoring skew less than " + IGNORE_SKEW_MILLIS + " msec. Skew value set to 0");
                }
            } else {
                if (currentTime < controllerTimestamp) {
                    this.agentLagging = true;
                } else {
                    this.agentLagging = false;
                }
                long absCurrentSkew = Math.abs(currentSkew);
                this.skew.set(absCurrentSkew);
                getLogger().info("Agent timestamp: " + currentTime + "; Controller timestamp: " + controllerTimestamp
                        + "; Skew value=" + absCurrentSkew + " msec; agentLagging=" + this.agentLagging);
            }
        }
    }


    /** @inheritDoc **/
    public void run() {
        try {
            if (isSkewCheckDisabled()) {
                getLogger().info("Controller Time Skew Handler Run Aborted - Skew Check is Disabled");
                return;
            }

            // A new communicator is built per run, so no request state carries over between runs.
            ControllerTimeSkewCommunicator communicator = new ControllerTimeSkewCommunicator(this);
            if (!communicator.invoke()) return;

        } catch (Throwable e) {
            getLogger().error("Error getting current time from controller",e);  
        }
    }


    /** @inheritDoc **/
    public long adjustWithSkew(long time) {
        // Skew is stored as a magnitude, so the direction comes from agentLagging. With skew
        // 15000, a lagging agent's 1,000,000 becomes 1,015,000; otherwise it becomes 985,000.
        if(agentLagging) {
            time += skew.get();
        } else {
            time -= skew.get();
        }
        return time;
    }


    /**
     * Returns if the server is skewed w.r.t. the client's clock
     */
    public boolean isTimeSkewed() {
        return getSkew().get() != 0;
    }


    /**
     * The skew between controller time and the local host's time.
     *
     * Always in milliseconds.
     *
     */
    public IAgentAtomicLong getSkew() {
        return skew;
    }


    /**
     * Returns true if the agent is lagging behind the controller
     */
    public boolean isAgentLagging() {
        return agentLagging;
    }

    /**
     * Reads the three values under the same lock calculateSkew holds, so they all come from one
     * calculation.
     */
    public ControllerTimeSkewSnapshot getTimeSkewSnapshot(){
        ControllerTimeSkewSnapshot snapshot = new ControllerTimeSkewSnapshot();
        synchronized(skewSnapshotLock){
            snapshot.isTimeSkewed = isTimeSkewed();
            snapshot.skew = getSkew().get();
            snapshot.isAgentLagging = isAgentLagging();
        }
        return snapshot;
    }
}
