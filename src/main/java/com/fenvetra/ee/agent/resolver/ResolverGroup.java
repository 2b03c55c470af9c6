/*
 * Holds resolvers of five kinds (controller info, account info, agent registration, host
 * identifier, IP addresses) and then the first successful result of each kind. ResolverGroupHelper
 * reads the resolver list and the per-kind counts to size its latches, runs the resolvers, and
 * then passes each of them to gatherResolutionOutcomeFrom. A result field stays null until a
 * resolver of its kind succeeds and returns a non-null value, which is what the resolvedX methods
 * test.
 */
package com.fenvetra.ee.agent.resolver;

import java.util.ArrayList;
import java.util.List;

/**
 * Maintains a list of resolvers. Guarantees that all resolvers are either
 * synchronous or asynchronous.
 */
public class ResolverGroup {
    /**
     * Package-private so the helper can iterate it directly; insertion order is the order
     * resolvers are started and gathered, so earlier resolvers take precedence.
     */
    final List<IResolver> resolvers = new ArrayList<IResolver>();
    private String uniqueHostIdentifier;
    private ControllerInfo controllerInfo;
    private AgentRegistrationInfo agentRegistrationInfo;
    private AgentAccountInfo agentAccountInfo;
    private String[] ipAddresses;
    /**
     * Taken from the first resolver added; later additions must match it.
     */
    private boolean expectedAsyncExecution;

    /**
     * Rejects null with a NullPointerException. The mode check runs before the type check, so an
     * unsupported first resolver still sets the mode, but because nothing is added, the next call
     * sets it again.
     */
    public void addResolver(IResolver resolver) {
        if (resolver == null) {
            throw new NullPointerException("resolver is null");
        }
        if (resolvers.isEmpty()) {
            expectedAsyncExecution = resolver.resolveAsync();
        } else if (expectedAsyncExecution != resolver.resolveAsync()) {
            throw new IllegalStateException("ResolverGroup resolvers must all be sync or async, not mixed");
        }
        // A resolver implementing several kinds is stored once but counts toward each kind it
        // implements.
        if ((resolver instanceof IControllerInfoResolver)
                || (resolver instanceof IHostIdentifierResolver)
                || (resolver instanceof IIPAddressResolver)
                || (resolver instanceof IAgentRegistrationInfoResolver)
                || (resolver instanceof IAgentAccountInfoResolver)) {
            resolvers.add(resolver);
        } else {
            throw new IllegalArgumentException("Only controller info, account info, host identifier, ip address, and agent registration resolvers are supported");
        }
    }

    public boolean containsUniqueHostIdentifierResolver() {
        for (IResolver resolver : resolvers) {
            if (resolver instanceof IHostIdentifierResolver) {
                return true;
            }
        }
        return false;
    }

    /**
     * False after gathering if every successful host identifier resolver returned null, since only
     * a non-null value marks the kind as resolved.
     */
    public boolean resolvedUniqueHostIdentifier() {
        return uniqueHostIdentifier != null;
    }

    public String getUniqueHostIdentifier() {
        return uniqueHostIdentifier;
    }

    public boolean containsControllerInfoResolver() {
        for (IResolver resolver : resolvers) {
            if (resolver instanceof IControllerInfoResolver) {
                return true;
            }
        }
        return false;
    }

    public boolean resolvedControllerHostInfo() {
        return controllerInfo != null;
    }

    public ControllerInfo getControllerHostInfo() {
        return controllerInfo;
    }

    public boolean containsAgentAccountInfoResolver() {
        for (IResolver resolver : resolvers) {
            if (resolver instanceof IAgentAccountInfoResolver) {
                return true;
            }
        }
        return false;
    }

    public boolean resolvedAgentAccountInfo() {
        return agentAccountInfo != null;
    }

    public AgentAccountInfo getAgentAccountInfo() {
        return agentAccountInfo;
    }

    public boolean containsAgentRegistrationInfoResolver() {
        for (IResolver resolver : resolvers) {
            if (resolver instanceof IAgentRegistrationInfoResolver) {
                return true;
            }
        }
        return false;
    }

    public boolean resolvedAgentRegistrationInfo() {
        return agentRegistrationInfo != null;
    }

    public AgentRegistrationInfo getAgentRegistrationInfo() {
        return agentRegistrationInfo;
    }       
    
    public boolean containsIPAddressResolver() {
        for (IResolver resolver : resolvers) {
            if (resolver instanceof IIPAddressResolver) {
                return true;
            }
        }
        return false;
    }

    public boolean resolvedIPAddresses() {
        return ipAddresses != null;
    }

    public String[] getIPAddresses() {
        return ipAddresses;
    }

    /**
     * These counts become the initial latch counts in ResolverGroupHelper. A count of zero gives a
     * latch that is already open, so awaiting that kind does not block.
     */
    int getNumberControllerInfoResolvers() {
        int numControllerInfoResolvers = 0;
        for (IResolver resolver : resolvers) {
            if (resolver instanceof IControllerInfoResolver) {
                numControllerInfoResolvers++;
            }
        }
        return numControllerInfoResolvers;
    }    

    int getNumberAgentAccountInfoResolvers() {
        int numAccountInfoResolvers = 0;
        for (IResolver resolver : resolvers) {
            if (resolver instanceof IAgentAccountInfoResolver) {
                numAccountInfoResolvers++;
            }
        }
        return numAccountInfoResolvers;
    }

    int getNumberAgentRegistrationInfoResolvers() {
        int numHostIdResolvers = 0;
        for (IResolver resolver : resolvers) {
            if (resolver instanceof IAgentRegistrationInfoResolver) {
                numHostIdResolvers++;
            }
        }
        return numHostIdResolvers;
    }    
    
    int getNumberHostIdResolvers() {
        int numHostIdResolvers = 0;
        for (IResolver resolver : resolvers) {
            if (resolver instanceof IHostIdentifierResolver) {
                numHostIdResolvers++;
            }
        }
        return numHostIdResolvers;
    }

    int getNumberIPAddressResolvers() {
        int numIPAddressResolvers = 0;
        for (IResolver resolver : resolvers) {
            if (resolver instanceof IIPAddressResolver) {
                numIPAddressResolvers++;
            }
        }
        return numIPAddressResolvers;
    }

    /**
     * Copies a value only if the resolver reports success and its kind is still unresolved, so the
     * first success in list order wins. Example: host identifier resolvers A then B both succeed
     * and A returns "x": the field becomes "x" and B is ignored. If A had returned null, the field
     * would stay null and B's value would be taken.
     */
    void gatherResolutionOutcomeFrom(IResolver resolver) {
        if (resolver instanceof IControllerInfoResolver) {
            if (!resolvedControllerHostInfo()) {
                if (resolver.resolutionSucceeded()) {
                    controllerInfo = ((IControllerInfoResolver) resolver).getControllerHostInfo();
                }
            } 
        } 
        // Separate ifs rather than else-if, so a resolver implementing several kinds fills each of
        // them in one call.
        if (resolver instanceof IAgentAccountInfoResolver) {
            if (!resolvedAgentAccountInfo()) {
                if (resolver.resolutionSucceeded()) {
                    agentAccountInfo = ((IAgentAccountInfoResolver) resolver).getAgentAccountInfo();
                }
            }
        }             
        if (resolver instanceof IAgentRegistrationInfoResolver) {
            if (!resolvedAgentRegistrationInfo()) {
                if (resolver.resolutionSucceeded()) {
                    agentRegistrationInfo = ((IAgentRegistrationInfoResolver) resolver).getAgentRegistrationInfo();
                }
            }
        }         
        if (resolver instanceof IHostIdentifierResolver) {
            if (!resolvedUniqueHostIdentifier()) {
                if (resolver.resolutionSucceeded()) {
                    uniqueHostIdentifier = ((IHostIdentifierResolver) resolver).getUniqueHostIdentifier();
                }
            }
        }
        if (resolver instanceof IIPAddressResolver) {
            if (!resolvedIPAddresses()) {
                if (resolver.resolutionSucceeded()) {
                    ipAddresses = ((IIPAddressResolver) resolver).getIPAddresses();
                }
            }
        }
    }
}
