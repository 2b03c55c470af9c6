/*
 * Resolver whose result is the agent account info, read through getAgentAccountInfo.
 */
package com.fenvetra.ee.agent.resolver;

public interface IAgentAccountInfoResolver extends IResolver {

    public AgentAccountInfo getAgentAccountInfo();
}
