/*
 * Links a business transaction name to a match point rule, together with an entry point type, an
 * attached entity, an agent type and deprecated background, enabled and rule-string fields. The
 * inherited name accessors are redirected to businessTransactionName, so getName, setName, equals
 * and the business transaction accessors all use that one field. deepCopy pushes this object's
 * state into another instance after the superclass copy.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.dto.AAppComponentConfigObject;
import com.fenvetra.ee.controller.api.dto.EntityDefinition;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

@GenProto
public class CustomMatchPointDefinition extends AAppComponentConfigObject implements SingularitySerializable
{
    @IgnoreProtoGen
	private static final long serialVersionUID = 1L;
	@FieldPosition(2)
	private String businessTransactionName;
	/**
	 * matchPointRule has no FieldPosition, so no field here takes position 3.
	 */
	@IgnoreProtoGen
	private IMatchPointRule matchPointRule;
    @FieldPosition(4)
    private TransactionEntryPointType entryPointType;
    @Deprecated
    @FieldPosition(5)
    private boolean background;
    @Deprecated
    @FieldPosition(6)
    private boolean enabled;
  
    @IgnoreProtoGen
    private EntityDefinition attachedEntity;
    @IgnoreProtoGen
    private AgentType agentType;

  
    /**
     * Marked transient, so Java serialization skips it and it comes back null after
     * deserialization.
     */
    @IgnoreProtoGen
    @Deprecated
	private transient String matchRuleString;

	@Deprecated
    public boolean isEnabled() {
        return enabled;
    }

	@Deprecated
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public CustomMatchPointDefinition (){}

    /**
     * Sets only the transaction name; the rule and entry point type stay null.
     */
    public CustomMatchPointDefinition ( String businessTransactionName ) {
		super ();
		this.businessTransactionName = businessTransactionName;
	}

	public CustomMatchPointDefinition(String txName, IMatchPointRule rule) {
		this.businessTransactionName = txName;
		this.matchPointRule = rule;
	}

    public TransactionEntryPointType getEntryPointType() {
        return entryPointType;
    }

    public void setEntryPointType(TransactionEntryPointType entryPointType) {
        this.entryPointType = entryPointType;
    }

    /**
	 * Equality determined by name comparison
	 */
	@Override
	public boolean equals(Object o) {
		// Compares by getName, which returns businessTransactionName, and treats two null names as
		// equal. The rule, entry type and flags are ignored, and anything that is not an instance,
		// null included, gives false.
		if (o instanceof CustomMatchPointDefinition) {
			CustomMatchPointDefinition other = (CustomMatchPointDefinition) o;			
			return (getName() == null ? other.getName() == null : getName().equals(other.getName()));
		}
		return false;
	}
	
	/**
	 * Returns the same field as getEntryPointType.
	 */
	public TransactionEntryPointType getTransactionEntryPointType(){
		return this.entryPointType;
	}

	/**
	 * Writes into dto, the target. The superclass copy runs first, then applicationComponentId is
	 * reset to 0, overriding whatever the superclass copied. matchPointRule is passed by
	 * reference, so both objects share one rule; attachedEntity and agentType are not copied.
	 */
	public void deepCopy(CustomMatchPointDefinition dto) {
		super.deepCopy(dto);
		dto.setApplicationComponentId(0L);
        dto.setEntryPointType(this.entryPointType);
		dto.setMatchRuleString(this.matchRuleString);
		dto.setBusinessTransactionName(this.businessTransactionName);
		dto.setBackground(background);
		dto.setEnabled(this.enabled);
		dto.setMatchPointRule(this.matchPointRule);
	}

	@Deprecated
    public String getMatchRuleAsString()
	{
		return this.matchRuleString;
	}

	@Deprecated
    public void setMatchRuleString(String rule)
	{
		this.matchRuleString = rule;
	}

	/**
	 * @return the businessTransactionName
	 */
	public String getBusinessTransactionName() {
		return businessTransactionName;
	}

	/**
	 * @param businessTransactionName the businessTransactionName to set
	 */
	public void setBusinessTransactionName(String businessTransactionName) {
		this.businessTransactionName = businessTransactionName;
	}

	/**
	 * Redirects the inherited name to businessTransactionName, so setName and
	 * setBusinessTransactionName are interchangeable.
	 */
	@Override
	public void setName(String name) {
		this.businessTransactionName = name;
	}

	@Override
	public String getName() {
		return this.businessTransactionName;
	}

	/**
	 * @return the matchPointRule
	 */
	public IMatchPointRule getMatchPointRule() {
		return matchPointRule;
	}

	/**
	 * @param matchPointRule the matchPointRule to set
	 */
	public void setMatchPointRule(IMatchPointRule matchPointRule) {
		this.matchPointRule = matchPointRule;
	}

	/**
	 * @return the background
	 */
	@Deprecated
	public boolean isBackground() {
		return background;
	}

	/**
	 * @param background the background to set
	 */
	@Deprecated
	public void setBackground(boolean background) {
		this.background = background;
	}

	/**
	 * @return the attachedEntity
	 */
	public EntityDefinition getAttachedEntity() {
		return attachedEntity;
	}

	/**
	 * @param attachedEntity the attachedEntity to set
	 */
	public void setAttachedEntity(EntityDefinition attachedEntity) {
		this.attachedEntity = attachedEntity;
	}

	/**
	 * @return the agentType
	 */
	public AgentType getAgentType() {
		return agentType;
	}

	/**
	 * @param agentType the agentType to set
	 */
	public void setAgentType(AgentType agentType) {
		this.agentType = agentType;
	}
	
}
