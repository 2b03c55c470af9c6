/*
 * Hierarchical statistics base that also records the agent type of its source.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.AgentType;

public abstract class ARuntimeMemoryStats<T extends ARuntimeMemoryStats> extends AHeirarchialStats<T> 
{
    private AgentType agentType;

    public AgentType getAgentType() {
        return agentType;
    }

    public void setAgentType(AgentType agentType) {
        this.agentType = agentType;
    }

}
