package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.collections.CollectionHelper;

/**
 * Resolution information about a node.
 * 
 */
@GenProto
public class NodeResolutionInfo implements SingularitySerializable
{

    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;

    @FieldPosition(2)
    private TransactionExitPointType exitPointType;

    @FieldPosition(3)
    private NameValuePair[] properties;

    /**
     * @param exitPointType the exit point type
     * @param properties the properties contained by the node exit point
     */
    public NodeResolutionInfo(TransactionExitPointType exitPointType, NameValuePair... properties)
    {
        this.exitPointType = exitPointType;
        // The varargs array is stored as passed, not copied. Calling with no properties stores an
        // empty array, while an explicit null stores null.
        this.properties = properties;
    }

    public NodeResolutionInfo()
    {

    }

    /**
     * @return the exitPointType
     */
    public TransactionExitPointType getExitPointType()
    {
        return exitPointType;
    }

    /**
     * @param exitPointType the exitPointType to set
     */
    public void setExitPointType(TransactionExitPointType exitPointType)
    {
        this.exitPointType = exitPointType;
    }

    /**
     * @return the properties
     */
    public NameValuePair[] getProperties()
    {
        return properties;
    }

    /**
     * @param properties the properties to set
     */
    public void setProperties(NameValuePair... properties)
    {
        // Same storage rule as the constructor: no copy, and no arguments gives an empty array.
        this.properties = properties;
    }

    /**
     * Returns the first node resolution info of the specified type. If none can be found return null.
     *
     * @param infos
     *            An array of node resolution infos to search over.
     * @param exitPointType
     *            The find the first resolution info of this type.
     *
     * @return The first occurrence of the specified node resolution info or null if it could not be found.
     */
    public static NodeResolutionInfo getFirstInfoOfType(NodeResolutionInfo[] infos, TransactionExitPointType exitPointType)
    {
        if (infos == null)
        {
            // A null array gives the same result as finding no match.
            return null;
        }

        for (NodeResolutionInfo info : infos)
        {
            // Returns the earliest match in array order. A null element throws
            // NullPointerException, and a null type matches an info whose type is null.
            if (info.exitPointType == exitPointType)
            {
                return info;
            }
        }

        return null;
    }

    /*
     *  (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("NodeResolutionInfo");

        sb.append("[exitPointType=").append(exitPointType);
        sb.append(", properties=").append(CollectionHelper.arrayToString(properties));
        sb.append(']');
        return sb.toString();
    }
}
