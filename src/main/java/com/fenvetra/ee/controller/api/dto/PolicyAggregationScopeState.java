/*
 * Holds a description, an entity definition and a string naming a different aggregation scope. It
 * adds no copy, equals or hashCode of its own, so those behave as the parent class defines them.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

@IgnoreProtoGen
public class PolicyAggregationScopeState extends APersistentObject
{
    private static final long serialVersionUID = 1L;
    private String description;
    private EntityDefinition entityDefinition;
    private String otherAggregationScope;

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getOtherAggregationScope()
    {
        return otherAggregationScope;
    }

    public void setOtherAggregationScope(String otherAggregationScope)
    {
        this.otherAggregationScope = otherAggregationScope;
    }

    public EntityDefinition getEntityDefinition()
    {
        return entityDefinition;
    }

    /**
     * The parameter is named aggregationScope but is stored as entityDefinition, which
     * getEntityDefinition returns.
     */
    public void setEntityDefinition(EntityDefinition aggregationScope)
    {
        this.entityDefinition = aggregationScope;
    }
}
