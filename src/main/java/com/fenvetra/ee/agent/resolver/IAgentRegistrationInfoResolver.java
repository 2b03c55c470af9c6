/*
 * Resolver that, after running, supplies the agent's registration details.
 */
package com.fenvetra.ee.agent.resolver;

public interface IAgentRegistrationInfoResolver extends IResolver {

    public AgentRegistrationInfo getAgentRegistrationInfo();
}
