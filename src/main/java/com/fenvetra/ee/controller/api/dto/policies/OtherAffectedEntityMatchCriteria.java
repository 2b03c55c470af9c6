/*
 * Names one affected entity directly through a single EntityDefinition, unlike the criteria
 * classes that select entities by type and id lists.
 */
package com.fenvetra.ee.controller.api.dto.policies;

import com.fenvetra.ee.controller.api.dto.EntityDefinition;

public class OtherAffectedEntityMatchCriteria extends APolicyAffectedEntityMatchCriteria {

    //~ Static fields/initializers =============================================

    private static final long serialVersionUID = 1L;

    //~ Instance fields ========================================================

    private EntityDefinition affectedEntity;

    //~ Constructors ===========================================================

    /**
     * Creates a new OtherAffectedEntityMatchCriteria object.
     */
    public OtherAffectedEntityMatchCriteria() {
    }

    /**
     * Creates a new OtherAffectedEntityMatchCriteria object for the given affected entity.
     */
    public OtherAffectedEntityMatchCriteria(EntityDefinition entityDefinition) {
        // Goes through the setter rather than the field, so a subclass override of
        // setAffectedEntity runs during construction; a null argument leaves the field null.
        setAffectedEntity(entityDefinition);
    }

    //~ Methods ================================================================

    public EntityDefinition getAffectedEntity() {
        return affectedEntity;
    }

    /**
     * Stores the value as given, null included.
     */
    public void setAffectedEntity(EntityDefinition affectedEntity) {
        this.affectedEntity = affectedEntity;
    }

}
