package com.fenvetra.ee.controller.api.dto.preferences;

import com.fenvetra.ee.controller.api.dto.EntityDefinition;

/**
 * Identifies a user preference value by the entity it belongs to and its type.
 */
public class UserPreferenceKey
{
    /**
     * The entity, if available, this value belongs to.
     */
    private EntityDefinition entityDefinition;
    /**
     * The type of this value
     */
    private String type;

    /**
     * Null when the value belongs to no entity.
     */
    public EntityDefinition getEntityDefinition()
    {
        return entityDefinition;
    }

    public void setEntityDefinition(EntityDefinition entityDefinition)
    {
        this.entityDefinition = entityDefinition;
    }

    /**
     * The key class keeps Object's equals and hashCode, so two keys with equal fields are distinct
     * map keys.
     */
    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }
}
