package com.fenvetra.ee.agent.configuration.identity;

import com.fenvetra.ee.agent.configuration.ConfigException;

/**
 * Keeps the identity of the agent: the controller it reports to and the ids the controller gave it.
 */
public interface IIdentityManager {

    public void saveAgentIdentity(AgentIdentity agentIdentity) throws ConfigException;
}
