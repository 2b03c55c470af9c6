/*
 * A resolver registered for the host identifier, controller info and account info kinds that runs
 * on its own thread. It only logs a start and a finish message and always reports failure, so its
 * null getter values are never stored by ResolverGroup.
 */
package com.fenvetra.ee.agent.resolver;

import com.fenvetra.ee.util.logging.ILogger;

public class VMWareResolver implements IHostIdentifierResolver, IControllerInfoResolver, IAgentAccountInfoResolver {

    private final ILogger logger;

    public VMWareResolver(ILogger logger) {
        this.logger = logger;
    }

    public String getName() {
        return "VMWare Agent Resolver";
    }

    public boolean resolveAsync() {
        return true;
    }

    public void cancelResolution() {
    }

    /**
     * Returning false makes ResolverWorker count down its latches rather than release them.
     */
    public boolean resolutionSucceeded() {
        return false;
    }

    public void cleanUpAfterRun() {
    }

    public void run() {
        logger.info(getName() + " is running");
        logger.info(getName() + " finished running");
    }

    public String getUniqueHostIdentifier() {
        return null;
    }

    public String[] getIPAddresses() {
        return null;
    }

    public ControllerInfo getControllerHostInfo() {
        return null;
    }

    public AgentAccountInfo getAgentAccountInfo() {
        return null;
    }
}
