/*
 * Mutable tree node holding an entity's type, id, KPI state and KPI values, plus child nodes of
 * the same type that can nest to any depth.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.EntityType;
import com.fenvetra.ee.controller.api.constants.KPIState;

/**
 * DTO object to hold KPI data for an entity
 */
public class EntityKPIData { 
    
    private EntityType entityType;
    private long entityId;
    private KPIState entityState;
    private KPIData[] kpiData;
    /**
     * Stored and returned by reference, so edits to the array through either the caller or this
     * node are shared.
     */
    private EntityKPIData[] children;
    
    
    public EntityType getEntityType() {
        return entityType;
    }
    public void setEntityType(EntityType entityType) {
        this.entityType = entityType;
    }
    public long getEntityId() {
        return entityId;
    }
    public void setEntityId(long entityId) {
        this.entityId = entityId;
    }
    public KPIState getEntityState() {
        return entityState;
    }
    public void setEntityState(KPIState entityState) {
        this.entityState = entityState;
    }
    public KPIData[] getKpiData() {
        return kpiData;
    }
    public void setKpiData(KPIData[] kpiData) {
        this.kpiData = kpiData;
    }
    public EntityKPIData[] getChildren() {
        return children;
    }
    public void setChildren(EntityKPIData[] children) {
        this.children = children;
    }
    @Override
    public String toString() {
        final String TAB = "    ";
        
        String retValue = "";
        
        // super.toString() is Object's class-name-and-hash form. The two arrays are concatenated
        // directly, so they print as array identities rather than their elements, and children are
        // not expanded.
        retValue = "EntityKPIData ( "
            + super.toString() + TAB
            + "entityType = " + this.entityType + TAB
            + "entityId = " + this.entityId + TAB
            + "entityState = " + this.entityState + TAB
            + "kpiData = " + this.kpiData + TAB
            + "children = " + this.children + TAB
            + " )";
    
        return retValue;
    }
    
}
