/*
 * Identifies an item in a transaction flow by an application component id, by an unresolved
 * backend call id, or by an EntityDefinition. componentIdentifier picks which of the two ids is in
 * force. When either side holds a definition, the definition alone decides equality, and toString
 * prints it in place of the ids. The definition constructor also fills componentId for application
 * components; other entity types leave both ids at zero. The definition is excluded from the
 * generated proto fields.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.constants.EntityType;
import com.fenvetra.ee.controller.api.dto.APersistentObject;
import com.fenvetra.ee.controller.api.dto.EntityDefinition;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.UnresolvedBackendCallInfo;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

@GenProto
public class TransactionFlowItemIdentifier implements SingularitySerializable
{
    @IgnoreProtoGen
    private static final long serialVersionUID=1L;

    @FieldPosition(1)
	private long componentId;
    
    @FieldPosition(2)
    private long unresolvedBackendCallId;
    
    @FieldPosition(3)
    private boolean componentIdentifier;
    
    /**
     * When set, overrides the id fields in equals and toString.
     */
    @IgnoreProtoGen
    private EntityDefinition entityDefinition;

    public TransactionFlowItemIdentifier(long componentId)
    {
        this.componentId = componentId;
        this.componentIdentifier = true;
    }

    /**
     * The definition must be non-null. Only APPLICATION_COMPONENT definitions set componentId and
     * componentIdentifier; for other types both ids stay 0 and componentIdentifier stays false.
     */
    public TransactionFlowItemIdentifier(EntityDefinition definition) {
    	this.entityDefinition = definition;
    	if (definition.getEntityType() == EntityType.APPLICATION_COMPONENT) {
	    	this.componentId = definition.getEntityId();
	        this.componentIdentifier = true;
    	}
	}

	/**
	 * Copies the ids and flag; the copy refers to the same EntityDefinition object.
	 */
	public TransactionFlowItemIdentifier(TransactionFlowItemIdentifier identifier)
    {
        this.componentId = identifier.componentId;
        this.componentIdentifier = identifier.componentIdentifier;
        this.unresolvedBackendCallId = identifier.unresolvedBackendCallId;
        this.entityDefinition = identifier.entityDefinition;
    }
    
    public TransactionFlowItemIdentifier copy() {
    	return new TransactionFlowItemIdentifier(this);
    }

    public TransactionFlowItemIdentifier()
    {

    }

    public long getComponentId()
    {
        return componentId;
    }

    public void setComponentId(long componentId)
    {
        this.componentId = componentId;
    }

    public long getUnresolvedBackendCallId()
    {
        return unresolvedBackendCallId;
    }

    public void setUnresolvedBackendCallId(long unresolvedCallId)
    {
        this.unresolvedBackendCallId = unresolvedCallId;
    }

    public boolean isComponentIdentifier()
    {
        return componentIdentifier;
    }

    public void setComponentIdentifier(boolean componentIdentifier)
    {
        this.componentIdentifier = componentIdentifier;
    }

    public int hashCode()
    {
        // Hashes the id selected by componentIdentifier and ignores the definition.
        return APersistentObject.calculateHashCode(componentIdentifier?componentId:unresolvedBackendCallId);
    }

    public boolean equals(Object o)
    {
        if(o == null)
            return false;

        if(!(o instanceof TransactionFlowItemIdentifier))
            return false;

        TransactionFlowItemIdentifier tfi = (TransactionFlowItemIdentifier)o;
        // If either side has a definition the ids are ignored, so an identifier with a definition
        // never equals one without.
        if (entityDefinition != null || tfi.entityDefinition != null) {
        	return entityDefinition != null && entityDefinition.equals(tfi.entityDefinition);
        }
        
        if(componentIdentifier != tfi.componentIdentifier)
            return false;

        // The flags must agree, and then only the selected id is compared, so two component ids of
        // 5 are equal whatever their backend call ids.
        if(componentIdentifier)
            return componentId == tfi.componentId;
        else
            return unresolvedBackendCallId == tfi.unresolvedBackendCallId;
    }

    public String toString() {
		if (entityDefinition != null) {
			return toStringFromEntityDefinition();
		}
        return toStringLegacy();
    }

	/**
	 * Application components print as the bare id, for example 42; other types print the type, a
	 * colon and the id.
	 */
	private String toStringFromEntityDefinition() {
		EntityType eType = entityDefinition.getEntityType();
		long id = entityDefinition.getId();
		if (eType == EntityType.APPLICATION_COMPONENT) {
			return String.valueOf(id);
		}
		return eType + ":" + id;
	}

	private String toStringLegacy() {
		// A component prints as its decimal id; otherwise UnresolvedBackendCallInfo formats the
		// unresolved backend call id.
		return componentIdentifier?String.valueOf(componentId): new UnresolvedBackendCallInfo(unresolvedBackendCallId).toUnresolvedString();
	}

	public EntityDefinition getEntityDefinition() {
		return entityDefinition;
	}

	public void setEntityDefinition(EntityDefinition entityDefinition) {
		this.entityDefinition = entityDefinition;
	}

}
