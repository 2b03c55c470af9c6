package com.fenvetra.ee.agent.resolver;

import com.fenvetra.ee.util.logging.ILogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Resolves the agent's bootstrap information by running its resolver groups in order. For each
 * kind of information the first group that resolved it wins. Resolution succeeds once the
 * controller info and the account info are known.
 */
public class AgentResolver {

    private final List<ResolverGroup> resolverGroups;
    private final ILogger logger;

    public AgentResolver(List<ResolverGroup> resolverGroups, ILogger logger) {
        this.resolverGroups = new ArrayList<ResolverGroup>(resolverGroups);
        this.logger = logger;
    }

    /**
     * Runs the resolver groups until resolution succeeds.
     *
     * @param attempts       number of attempts; a negative number retries until success
     * @param intervalMillis pause between two attempts
     * @return true if the controller info and the account info were resolved
     */
    public boolean execute(int attempts, int intervalMillis) throws InterruptedException {
        for (int attempt = 1; attempts < 0 || attempt <= attempts; attempt++) {
            for (ResolverGroup resolverGroup : resolverGroups) {
                ResolverGroupHelper.executeResolvers(resolverGroup);
            }
            if (getControllerHostInfo() != null && getAgentAccountInfo() != null) {
                logger.info("Agent resolution succeeded: controller " + getControllerHostInfo()
                        + ", unique host id [" + getUniqueHostIdentifier() + "]");
                return true;
            }
            logger.warn("Agent resolution attempt " + attempt + " could not resolve "
                    + (getControllerHostInfo() == null ? "the controller info" : "the account info"));
            if (attempts < 0 || attempt < attempts) {
                Thread.sleep(intervalMillis);
            }
        }
        return false;
    }

    public ControllerInfo getControllerHostInfo() {
        for (ResolverGroup resolverGroup : resolverGroups) {
            if (resolverGroup.resolvedControllerHostInfo()) {
                return resolverGroup.getControllerHostInfo();
            }
        }
        return null;
    }

    public AgentAccountInfo getAgentAccountInfo() {
        for (ResolverGroup resolverGroup : resolverGroups) {
            if (resolverGroup.resolvedAgentAccountInfo()) {
                return resolverGroup.getAgentAccountInfo();
            }
        }
        return null;
    }

    public String getUniqueHostIdentifier() {
        for (ResolverGroup resolverGroup : resolverGroups) {
            if (resolverGroup.resolvedUniqueHostIdentifier()) {
                return resolverGroup.getUniqueHostIdentifier();
            }
        }
        return null;
    }

    public AgentRegistrationInfo getAgentRegistrationInfo() {
        for (ResolverGroup resolverGroup : resolverGroups) {
            if (resolverGroup.resolvedAgentRegistrationInfo()) {
                return resolverGroup.getAgentRegistrationInfo();
            }
        }
        return null;
    }
}
