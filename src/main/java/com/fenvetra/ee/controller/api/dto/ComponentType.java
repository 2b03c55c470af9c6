/*
 * Config object describing a component type as a name paired with an agent type. equals matches on
 * a null-safe comparison of the name and a reference comparison of the agent type. hashCode mixes
 * the same two values, with -1 standing for null, so equal objects hash alike.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.AgentType;

/**
 * A representation of a type of component.
 */ 

public class ComponentType extends AConfigObject
{
    private static final long serialVersionUID = 1L;

    private AgentType agentType;

    public ComponentType()
    {
    }

    public AgentType getAgentType()
    {
        return agentType;
    }

    public void setAgentType(AgentType agentType)
    {
        this.agentType = agentType;
    }

    @Override
    public boolean equals(Object obj)
    {
        // A same-reference check returns true before any field is read.
        if (obj == this)
            return true;
        else if (obj instanceof ComponentType)
        {
            ComponentType object = (ComponentType)obj;
            // With a null name on the other object, equality holds only when this name is also
            // null and the agent types match.
            if (object.getName() == null)
            {
                return this.getName() == null && this.getAgentType() == object.getAgentType();
            }
            else
            {
                // The agent types are compared with ==, so equal AgentType values must be the same
                // instance.
                return object.getName().equals(this.getName()) && this.getAgentType() == object.getAgentType();
            }
        }
        else
            return false;
    }

    @Override
    public int hashCode()
    {
        int result = 17;
        // A null part adds -1 instead of calling hashCode, so objects with null names or agent
        // types still hash without an exception.
        result = 37 * result + (getName() == null ? -1 : getName().hashCode());
        result = 37 * result + (getAgentType() == null ? -1 : getAgentType().hashCode());
        return result;
    }

    @Override
    public String toString()
    {
        return "ComponentType (" + getName() + ", " + getAgentType() + ")";
    }
}
