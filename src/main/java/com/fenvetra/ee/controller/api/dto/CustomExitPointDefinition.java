/*
 * Configuration of a custom exit point for an application component: an instrumentation point, the
 * configs that identify the exit point, an enabled flag and a type string. FieldPosition numbers
 * the fields used for protocol generation, and IgnoreProtoGen keeps the others out of it. deepCopy
 * fills a given instance from this one.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.util.collections.CollectionHelper;

import java.util.ArrayList;

@GenProto
public class CustomExitPointDefinition extends AAppComponentConfigObject implements SingularitySerializable {

    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;

    @FieldPosition(2)
    private InstrumentationPoint instrumentationPoint;

    @FieldPosition(3)
    private MethodInvocationDataGathererConfig[] exitPointIdentifiers;

    @FieldPosition(4)
    private boolean enabled;

    @FieldPosition(5)
    private String type;

    /**
     * Transient, so default serialization drops it, though deepCopy still copies it.
     */
    @IgnoreProtoGen
    private transient String exitPointDefinitionId;

    @IgnoreProtoGen
    private EntityDefinition attachedEntity;

    @IgnoreProtoGen
    private AgentType agentType;

    /**
     * Needs instrumentationPoint and exitPointIdentifiers to be non-null, since both are
     * dereferenced. The application component id is reset to 0 after the superclass copy, so the
     * copy is tied to no component until one is set. Each identifier is deep-copied into a new
     * array; attachedEntity and agentType are not copied.
     */
    public void deepCopy(CustomExitPointDefinition dto) {
        super.deepCopy(dto);
        dto.setApplicationComponentId(0l);
        dto.setInstrumentationPoint(instrumentationPoint.copy());
        ArrayList<MethodInvocationDataGathererConfig> epIdentifiers = new ArrayList<MethodInvocationDataGathererConfig>();
        for (MethodInvocationDataGathererConfig identifier : exitPointIdentifiers) {
            epIdentifiers.add(identifier.deepCopy());
        }
        dto.setExitPointIdentifiers(CollectionHelper.collectionToArray(epIdentifiers,
                new MethodInvocationDataGathererConfig[epIdentifiers.size()]));
        dto.setEnabled(enabled);
        dto.setType(type);
        dto.setExitPointDefinitionId(exitPointDefinitionId);
    }

    /**
     * Returns the id set through setExitPointDefinitionId.
     */
    public String getExitPointIdInString() {
        return exitPointDefinitionId;
    }
    
    public void setExitPointDefinitionId(String exitPointDefinitionId){
    	this.exitPointDefinitionId = exitPointDefinitionId;
    }

    public InstrumentationPoint getInstrumentationPoint() {
        return instrumentationPoint;
    }

    public void setInstrumentationPoint(InstrumentationPoint instrumentationPoint) {
        this.instrumentationPoint = instrumentationPoint;
    }

    public MethodInvocationDataGathererConfig[] getExitPointIdentifiers() {
        return exitPointIdentifiers;
    }

    public void setExitPointIdentifiers(MethodInvocationDataGathererConfig[] exitPointIdentifiers) {
        this.exitPointIdentifiers = exitPointIdentifiers;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public EntityDefinition getAttachedEntity() {
        return attachedEntity;
    }

    public void setAttachedEntity(EntityDefinition attachedEntity) {
        this.attachedEntity = attachedEntity;
    }

    public AgentType getAgentType() {
        return agentType;
    }

    public void setAgentType(AgentType agentType) {
        this.agentType = agentType;
    }

}
