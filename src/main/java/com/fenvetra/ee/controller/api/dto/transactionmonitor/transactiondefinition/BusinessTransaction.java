/*
 * Holds one business transaction definition: its internal name, entry point type and owning
 * component id, plus match criteria, data gatherer config ids, creation date, background flag,
 * configuration and end-user-monitoring fields. Identity is the triple of internalName,
 * entryPointType and componentId. equals and hashCode both read only these three fields, so two
 * instances that differ only in criteria, configuration or flags compare equal and hash alike.
 * Fields tagged IgnoreProtoGen carry no FieldPosition, and the numbered fields here run from 2 to
 * 9.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.constants.EumAutoEnablePossibleType;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.util.enums.EnumHelper;

import java.util.Date;

@GenProto
public class BusinessTransaction extends ABusinessTransactionObject implements SingularitySerializable
{
    @IgnoreProtoGen
    public static final String DEFAULT_TRANSACTION_NAME = "_APPDYNAMICS_DEFAULT_TX_";

    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;

    @FieldPosition(2)
    private TransactionEntryPointType entryPointType;

    @FieldPosition(3)
    private String internalName;
    
    @FieldPosition(4)
    private long componentId;

    @IgnoreProtoGen
    private String applicationComponentName;

    @FieldPosition(5)
    private MatchCriteria matchCriteria;

    @FieldPosition(6)
    private long[] dataGathererConfigIds;

    @FieldPosition(7)
    private Date createdOn;

    @FieldPosition(8)
    private boolean background;

    @FieldPosition(9)
    private BusinessTransactionConfiguration configuration;

    @IgnoreProtoGen
    private long createdNodeId;

    @IgnoreProtoGen
    private boolean enabledForEUM;

    /**
     * Null means unset, while the boolean enabledForEUM beside it defaults to false instead.
     */
    @IgnoreProtoGen
    private EumAutoEnablePossibleType eumAutoEnablePossible = null;

    /**
     * Leaves internalName and entryPointType null. equals needs internalName set and hashCode
     * needs both set, or they throw NullPointerException.
     */
    public BusinessTransaction(){}

    public BusinessTransaction(String internalName, TransactionEntryPointType type, long componentId){
        this.internalName = internalName;
        this.entryPointType = type;
        this.componentId = componentId;

    }

	public long getComponentId() {
		return componentId;
	}


	public void setComponentId(long componentId) {
		this.componentId = componentId;
	}


	public TransactionEntryPointType getEntryPointType() {
        return entryPointType;
    }

    public void setEntryPointType(TransactionEntryPointType entryPointType) {
        this.entryPointType = entryPointType;
    }

    public MatchCriteria getMatchCriteria() {
        return matchCriteria;
    }

    public void setMatchCriteria(MatchCriteria matchCriteria) {
        this.matchCriteria = matchCriteria;
    }

    public String getInternalName()
    {
        return internalName;
    }

    public void setInternalName(String internalName)
    {
        this.internalName = internalName;
    }

    /**
     * Checks the type, then the name with equals, the entry point type by identity and the
     * component id by value, returning false at the first mismatch. A null argument fails the
     * instanceof test and gives false, and instanceof also accepts subclass instances.
     */
    public boolean equals(Object o){
		if (!(o instanceof BusinessTransaction)){
			return false;
		}
		BusinessTransaction otherRt = (BusinessTransaction)o;
		if (!this.internalName.equals(otherRt.getInternalName())){
			return false;
		}
		if (this.entryPointType != otherRt.getEntryPointType()){
			return false;
		}
		if (this.componentId != otherRt.getComponentId()) {
			return false;
		}
		return true;
	}

    public long[] getDataGathererConfigIds() {
        return dataGathererConfigIds;
    }

    public void setDataGathererConfigIds(long[] dataGathererConfigIds) {
        this.dataGathererConfigIds = dataGathererConfigIds;
    }

    /**
     * Folds the same three fields as equals with the 17/37 scheme: it starts at 17, then sets
     * result = 37*result + fieldHash for each field. Example: name hash 1, entry type hash 2 and
     * componentId 5 (whose Long hash is 5) give 37*17+1 = 630, 37*630+2 = 23312 and 37*23312+5 =
     * 862549.
     */
    public int hashCode() {
        int result = 17;
        result = 37*result + this.internalName.hashCode();
        result = 37*result + this.entryPointType.hashCode();
		result = 37*result + Long.valueOf(this.componentId).hashCode();
        return result;
	}

    public String toString(){
        // Builds on the superclass text and the inherited id, and renders entryPointType through
        // EnumHelper.getName when it is non-null. dataGathererConfigIds is the one field left out.
        return super.toString() + " [ id=" + this.getId () + ", entryPointType=" + (this.entryPointType !=null?EnumHelper.getName (this.entryPointType, this.entryPointType):"null") + ", internalName=" + this.internalName +
        ", componentId=" + this.componentId + ", applicationComponentName=" + applicationComponentName + ", matchCriteria=" + this.matchCriteria + ", createdOn=" + this.createdOn +
        ", background=" + this.background + ", configuration=" + this.configuration + ", createdNodeId=" + this.createdNodeId + ", enabledForEUM=" + this.enabledForEUM + ", eumAutoEnablePossible=" + this.eumAutoEnablePossible + "]";

        
    }


    public Date getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public boolean isBackground() {
        return background;
    }

    public void setBackground(boolean background) {
        this.background = background;
    }

    public BusinessTransactionConfiguration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(BusinessTransactionConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setCreatedNodeId(long createdNodeId) {
        this.createdNodeId = createdNodeId;
    }

    public long getCreatedNodeId() {
        return createdNodeId;
    }

    public String getApplicationComponentName() {
        return applicationComponentName;
    }

    public void setApplicationComponentName(String applicationComponentName) {
        this.applicationComponentName = applicationComponentName;
    }

    public boolean isEnabledForEUM() {
        return enabledForEUM;
    }

    public void setEnabledForEUM(boolean enabledForEUM) {
        this.enabledForEUM = enabledForEUM;
    }

    public EumAutoEnablePossibleType getEumAutoEnablePossible() {
        return eumAutoEnablePossible;
    }

    public void setEumAutoEnablePossible(EumAutoEnablePossibleType eumAutoEnablePossible) {
        this.eumAutoEnablePossible = eumAutoEnablePossible;
    }
}
