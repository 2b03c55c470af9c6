/*
 * Identifies a business transaction left out of monitoring by its name and entry point type, with
 * value equality over those two fields. Instances cannot be changed once built, which suits their
 * use as set members or map keys.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.util.AgentHashCodeUtil;
import com.fenvetra.ee.util.collections.EqualsUtil;

@GenProto
public class ExcludedBT implements SingularitySerializable
{
    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;
    @FieldPosition(2)
    private String name;
    @FieldPosition(3)
    private TransactionEntryPointType entryPointType;

    public ExcludedBT(String name, TransactionEntryPointType entryPointType)
    {
        this.name = name;
        this.entryPointType = entryPointType;
    }

    public String getName()
    {
        return name;
    }

    public TransactionEntryPointType getEntryPointType()
    {
        return entryPointType;
    }

    /**
     * Equality checks identity first, then class type through EqualsUtil, and then compares name
     * and entry point type in pairs.
     */
    @Override
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        if (EqualsUtil.compareObjectTypes(this, o))
        {
            ExcludedBT other = (ExcludedBT) o;
            return EqualsUtil.compareObjectFields(new Object[]{name, entryPointType},
                    new Object[]{other.name, other.entryPointType});
        }
        return false;
    }

    /**
     * Uses the same two fields as equals, so equal objects give equal hash codes.
     */
    @Override
    public int hashCode()
    {
        return AgentHashCodeUtil.calculateHashCodeForBTFields(name, entryPointType);
    }

    /**
     * With name "checkout" and a null entry point type this gives "Excluded BT [checkout] , Entry
     * Point Type [null]".
     */
    @Override
    public String toString()
    {
        return "Excluded BT [" + name + "] , Entry Point Type [" + entryPointType + "]";
    }

}
