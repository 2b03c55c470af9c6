/*
 * Process-wide holder for the agent's account name and access key, replaced together by
 * setAgentAccountInfo and read through getters that lock the same private object.
 */
package com.fenvetra.ee.agent;

import com.fenvetra.ee.agent.resolver.AgentAccountInfo;

public class AgentAccountInfoStore {
    private static final AgentAccountInfoStore INSTANCE = new AgentAccountInfoStore();

    private final Object objectLock = new Object();

    private String accountName;
    private String accountAccessKey;

    private AgentAccountInfoStore() {
    }

    public static AgentAccountInfoStore getInstance() {
        return INSTANCE;
    }

    public String getAccountName() {
        synchronized (objectLock) {
            return accountName;
        }
    }

    public String getAccountAccessKey() {
        synchronized (objectLock) {
            return accountAccessKey;
        }
    }

    /**
     * Both fields change under one lock, but each getter locks on its own, so a name and a key
     * read by two separate calls can come from different updates; both stay null until the first
     * call.
     */
    public void setAgentAccountInfo(AgentAccountInfo agentAccountInfo) {
        synchronized (objectLock) {
            accountName = agentAccountInfo.getAccountName();
            accountAccessKey = agentAccountInfo.getAccountAccessKey();
        }
    }
}
