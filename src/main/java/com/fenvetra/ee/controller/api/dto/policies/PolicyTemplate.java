/*
 * Holds the settings of one policy template: the criteria that select the affected entities, a
 * template type and description, critical and warning execution criteria, timings in minutes, a
 * schedule id, and enabled, always-enabled and default flags. Every member is a plain getter or
 * setter with no validation or side effects, so unset references stay null and unset primitives
 * read as 0 or false.
 */
package com.fenvetra.ee.controller.api.dto.policies;

import com.fenvetra.ee.controller.api.constants.PolicyTemplateType;
import com.fenvetra.ee.controller.api.dto.AAppConfigObject;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

public class PolicyTemplate extends AAppConfigObject implements SingularitySerializable
{
	/**
	 * Java serialization compares this value when loading, so changing it makes instances
	 * serialized earlier incompatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Criteria matching the entities that this template affects.
	 */
	private APolicyAffectedEntityMatchCriteria affectedEntityDefinitionRule;
	private PolicyTemplateType type;

	private String description;
	
	private boolean enabled;
	/**
	 * Critical and warning criteria are held separately; either may be null, and nothing here
	 * orders or compares them.
	 */
	private PolicyExecutionCriteria critical;
	private PolicyExecutionCriteria warning;
	/**
	 * Both minute values are stored exactly as given, so zero or negative input is accepted
	 * unchanged.
	 */
	private int durationInMinutes;
	private int waitTimeInMinutes;
	/**
	 * The id of the schedule to use for this rule. 
	 */
	private long schedule;
	/**
	 * This flag is kept apart from enabled; no member here ties the two together.
	 */
	private boolean alwaysEnabled;
	private boolean defaultPolicy;
	
	public APolicyAffectedEntityMatchCriteria getAffectedEntityDefinitionRule()
	{
		return affectedEntityDefinitionRule;
	}
	
	public void setAffectedEntityDefinitionRule(APolicyAffectedEntityMatchCriteria affectedEntityDefinitionRule)
	{
		this.affectedEntityDefinitionRule = affectedEntityDefinitionRule;
	}
	
	public PolicyTemplateType getType()
	{
		return type;
	}
	
	public void setType(PolicyTemplateType type)
	{
		this.type = type;
	}
	
	public String getDescription()
	{
		return description;
	}
	
	public void setDescription(String description)
	{
		this.description = description;
	}
	
	public boolean isEnabled()
	{
		return enabled;
	}
	
	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}
	
	public PolicyExecutionCriteria getCritical()
	{
		return critical;
	}
	
	public void setCritical(PolicyExecutionCriteria critical)
	{
		this.critical = critical;
	}
	
	public PolicyExecutionCriteria getWarning()
	{
		return warning;
	}
	
	public void setWarning(PolicyExecutionCriteria warning)
	{
		this.warning = warning;
	}
	
	public int getDurationInMinutes()
	{
		return durationInMinutes;
	}
	
	public void setDurationInMinutes(int durationInMinutes)
	{
		this.durationInMinutes = durationInMinutes;
	}
	
	public int getWaitTimeInMinutes()
	{
		return waitTimeInMinutes;
	}
	
	public void setWaitTimeInMinutes(int waitTimeInMinutes)
	{
		this.waitTimeInMinutes = waitTimeInMinutes;
	}

	public long getSchedule() {
        return schedule;
    }
	
	/**
	 * The schedule id is a primitive long, so a template whose schedule was never set reads 0
	 * rather than null.
	 */
	public void setSchedule(long schedule) {
        this.schedule = schedule;
    }

	public boolean isAlwaysEnabled() {
        return alwaysEnabled;
    }
	
	public void setAlwaysEnabled(boolean alwaysEnabled) {
        this.alwaysEnabled = alwaysEnabled;
    }
	
	public boolean isDefaultPolicy() {
		return defaultPolicy;
	}
	
	public void setDefaultPolicy(boolean defaultPolicy) {
		this.defaultPolicy = defaultPolicy;
	}
	
}
