/*
 * Extends the info point gatherer configuration with an agent type, and copies itself for an
 * application by letting the parent copy its own fields into the new object and then adding the
 * agent type.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.AgentType;

/**
 * A gatherer applicable to a specific agent
 */
public class AgentSpecificInfoPointGathererConfig extends InfoPointGathererConfig {
    private static final long serialVersionUID = 1L;

    private AgentType agentType;


    /**
     * Constructs a deep copy of this object.
     */
    public AgentSpecificInfoPointGathererConfig deepCopy(Application application) {
        AgentSpecificInfoPointGathererConfig copy = new AgentSpecificInfoPointGathererConfig();
        // The application must not be null, because its id is read here before any field is
        // copied.
        super.deepCopy(copy, application.getId());

        copy.setAgentType(this.getAgentType());

        return copy;
    }

    public AgentType getAgentType() {
        return agentType;
    }

    public void setAgentType(AgentType agentType) {
        this.agentType = agentType;
    }
}
