/*
 * Carries a node's machine IP and port resolution info for an application, keyed first by
 * component id and then by node component id. The map can be present in expanded form, or as
 * compressed bytes with their original and compressed lengths, filled through setCompressedIpInfo.
 * The getter returns the expanded map when it is set, an empty map when no compressed data was
 * given, and otherwise decompresses the bytes through MachinesIPPortConfigHelper. The compressed
 * fields are package-private so the helper can read them directly.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.NodeResolutionInfo;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.util.compress.CompressedObject;

import java.util.HashMap;
import java.util.Map;

@GenProto
public class MachinesIPPortConfig implements SingularitySerializable
{
    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;

    @FieldPosition(2)
    private long timestamp;
    // first long is componentID.
    // Map's first long is current agent structural node's componentID
    // second long is original agent structural node's componentID
    // NodeResolutionInfo[] is the machine ip/port number and the reason. second long key is to retain the original componentId
    // which is used for filtering, when the same machine ip is called from multiple structural nodes.
    @FieldPosition(3)
    private Map<Long, Map<Long, NodeResolutionInfo[]>> componentIdVsNodeIdVsResolutionInfo;
    @FieldPosition(4)
    private long currentNodeComponentId;
    @FieldPosition(5)
    private long applicationId;
    @FieldPosition(6)
    private String nodeName;
    @FieldPosition(7)
    private String nodeUniqueLocalId;

    /**
     * These three fields hold the compressed form of the map and are left out of generation;
     * originalLength zero means no compressed data was set.
     */
    @IgnoreProtoGen
    int originalLength;
    @IgnoreProtoGen
    int compressedLength;
    @IgnoreProtoGen
    byte[] compressedResolutionInfo;

    public long getApplicationId()
    {
        return applicationId;
    }

    public void setApplicationId(long applicationId)
    {
        this.applicationId = applicationId;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public long getCurrentNodeComponentId()
    {
        return currentNodeComponentId;
    }

    public void setCurrentNodeComponentId(long currentNodeComponentId)
    {
        this.currentNodeComponentId = currentNodeComponentId;
    }

    /**
     * The decompressed or empty map is not stored back, so each call returns a new map and changes
     * to it are lost unless passed to the setter. A corrupt or disallowed payload makes this
     * getter throw a RuntimeException from the helper.
     */
    public Map<Long, Map<Long, NodeResolutionInfo[]>> getComponentIdVsNodeIdVsResolutionInfo()
    {
        if (this.componentIdVsNodeIdVsResolutionInfo != null)
        {
            // either it is new object at hand and not deserialized from wire, or expanded version
            return this.componentIdVsNodeIdVsResolutionInfo;
        }
        // Checks originalLength rather than the byte array, so data with a zero original length is
        // never decompressed.
        if (originalLength == 0)
        {
            // defaulted to zero without agent setting any value
            return new HashMap<>();
        }
        // decompress
        return MachinesIPPortConfigHelper.compress(this);
    }

    public void setComponentIdVsNodeIdVsResolutionInfo(Map<Long, Map<Long, NodeResolutionInfo[]>> componentIdVsNodeIdVsResolutionInfo)
    {
        this.componentIdVsNodeIdVsResolutionInfo = componentIdVsNodeIdVsResolutionInfo;
    }

    public int getCompressedLength()
    {
        return compressedLength;
    }

    public void setCompressedLength(int compressedLength)
    {
        this.compressedLength = compressedLength;
    }

    public int getOriginalLength()
    {
        return originalLength;
    }

    public void setOriginalLength(int originalLength)
    {
        this.originalLength = originalLength;
    }

    public byte[] getCompressedResolutionInfo()
    {
        return compressedResolutionInfo;
    }

    public void setCompressedResolutionInfo(byte[] compressedResolutionInfo)
    {
        this.compressedResolutionInfo = compressedResolutionInfo;
    }

    /**
     * A null argument leaves all three compressed fields as they were; otherwise the two lengths
     * and the bytes are copied together so they stay consistent.
     */
    public void setCompressedIpInfo(CompressedObject compressedIpInfo)
    {
        if (compressedIpInfo == null)
        {
            return;
        }
        setOriginalLength(compressedIpInfo.getOriginalLength());
        setCompressedLength(compressedIpInfo.getCompressedLength());
        setCompressedResolutionInfo(compressedIpInfo.getCompressedBytes());
    }

    public String getNodeName()
    {
        return nodeName;
    }

    public void setNodeName(String nodeName)
    {
        this.nodeName = nodeName;
    }

    public String getNodeUniqueLocalId()
    {
        return nodeUniqueLocalId;
    }

    public void setNodeUniqueLocalId(String nodeUniqueLocalId)
    {
        this.nodeUniqueLocalId = nodeUniqueLocalId;
    }
}
