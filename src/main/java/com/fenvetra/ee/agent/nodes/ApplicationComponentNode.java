/*
 * Mutable holder for one configured node: its id, its type, the local id that keys it, and its
 * monitors, all set by the constructor and replaceable through the setters.
 */
package com.fenvetra.ee.agent.nodes;

import java.util.List;

public class ApplicationComponentNode {

    private String nodeID;
    private NodeType nodeType;
    /**
     * This is the key in NodeManager's map and the unique-local-id attribute in the XML, so
     * changing it after loading does not re-key the map entry.
     */
    private String uniqueLocalId;
    /**
     * The list is kept and returned by reference, so callers share it; refreshNodeInfo and
     * convertToXML iterate it, so it must be non-null there.
     */
    private List<NodeMonitor> nodeMonitors;

    public ApplicationComponentNode(String nodeID, NodeType nodeType, String uniqueLocalId, List<NodeMonitor> nodeMonitors) {
        this.nodeID = nodeID;
        this.nodeType = nodeType;
        this.uniqueLocalId = uniqueLocalId;
        this.nodeMonitors = nodeMonitors;
    }

    public String getNodeID() {
        return nodeID;
    }

    public void setNodeID(String nodeID) {
        this.nodeID = nodeID;
    }

    public NodeType getNodeType() {
        return nodeType;
    }

    public void setNodeType(NodeType nodeType) {
        this.nodeType = nodeType;
    }

    public String getUniqueLocalId() {
        return uniqueLocalId;
    }

    public void setUniqueLocalId(String uniqueLocalId) {
        this.uniqueLocalId = uniqueLocalId;
    }

    public List<NodeMonitor> getNodeMonitors() {
        return nodeMonitors;
    }

    public void setNodeMonitors(List<NodeMonitor> nodeMonitors) {
        this.nodeMonitors = nodeMonitors;
    }
}
