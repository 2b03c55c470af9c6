package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

import java.util.HashMap;
import java.util.Map;

/**
 * ReregisterNodeTicket is an object that captures re-registration information of a node and can be
 * converted to and from an object state map.
 */
@GenProto
public class ReregisterNodeTicket implements SingularitySerializable {

    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;

    /**
     * Keys shared by the map constructor and toObjectStateMap. Renaming one stops maps written
     * before the rename from being read back.
     */
    @IgnoreProtoGen
    private static final String NODE_ID = "nodeId";
    @IgnoreProtoGen
    private static final String IS_MOVE_NODE = "isMoveNode";
    @IgnoreProtoGen
    private static final String CURRENT_APP_NAME = "currentAppName";
    @IgnoreProtoGen
    private static final String CURRENT_COMPONENT_NAME = "currentComponentName";
    @IgnoreProtoGen
    private static final String CURRENT_NODE_NAME = "currentNodeName";

    /**
     * Positions need not follow declaration order: this field holds 10 while the three after it
     * hold 7 to 9.
     */
    @IgnoreProtoGen
    private static final String NODE_UNIQUE_LOCAL_ID = "nodeUniqueLocalId";

    @IgnoreProtoGen
    private static final String NEW_APP_NAME = "newAppName";
    @IgnoreProtoGen
    private static final String NEW_COMPONENT_NAME = "newComponentName";
    @IgnoreProtoGen
    private static final String NEW_NODE_NAME = "newNodeName";

    /**
     * The id of the node the agent is re-registering as.
     */
    @FieldPosition(2)
    private long nodeId;

    /**
     * True if the agent is moving this node to this app, component, node.  False if this is just a reregistration
     * notice for ongoing initialized nodes.
     */
    @FieldPosition(3)
    private boolean moveNode;

    /**
     * The application name of the node the agent is re-registering as.
     */
    @FieldPosition(4)
    private String currentApplicationName;

    /**
     * The component name of the node the agent is re-registering as.
     */
    @FieldPosition(5)
    private String currentComponentName;

    /**
     * The name of the node the agent is re-registering as.
     */
    @FieldPosition(6)
    private String currentNodeName;

    /**
     * The local unique id of the node.
     */
    @FieldPosition(10)
    private String nodeUniqueLocalId;

    /**
     * The new application name if the agent is moving this node to a new app.
     */
    @FieldPosition(7)
    private String newApplicationName;

    /**
     * The new component name if the agent is moving this node to a new component.
     */
    @FieldPosition(8)
    private String newComponentName;

    /**
     * The new node name if the agent is moving this node.
     */
    @FieldPosition(9)
    private String newNodeName;

    public ReregisterNodeTicket() {
    }

    /**
     * Rebuilds a ticket from a map written by toObjectStateMap. Missing keys leave fields at 0,
     * false or null. A null map throws NullPointerException.
     */
    public ReregisterNodeTicket(Map<String, String> objectStateMap) {
        String nodeIdString = objectStateMap.get(NODE_ID);
        // A missing key also leaves nodeId at 0.
        if (nodeIdString != null) {
            try {
                this.nodeId = Long.parseLong(nodeIdString);
            } catch (NumberFormatException e) {
                // An unparsable id is ignored and the node id stays unset.
            }
        }
        // True only for "true" in any letter case; a missing key or any other text gives false.
        this.moveNode = Boolean.parseBoolean(objectStateMap.get(IS_MOVE_NODE));
        String currentAppNameString = objectStateMap.get(CURRENT_APP_NAME);
        if (currentAppNameString != null) {
            this.currentApplicationName = currentAppNameString;
        }
        String currentComponentNameString = objectStateMap.get(CURRENT_COMPONENT_NAME);
        if (currentComponentNameString != null) {
            this.currentComponentName = currentComponentNameString;
        }
        String currentNodeNameString = objectStateMap.get(CURRENT_NODE_NAME);
        if (currentNodeNameString != null) {
            this.currentNodeName = currentNodeNameString;
        }
        String nodeUniqueLocalIdString = objectStateMap.get(NODE_UNIQUE_LOCAL_ID);
        if (nodeUniqueLocalIdString != null) {
            this.nodeUniqueLocalId = nodeUniqueLocalIdString;
        }
        String newAppNameString = objectStateMap.get(NEW_APP_NAME);
        if (newAppNameString != null) {
            this.newApplicationName = newAppNameString;
        }
        String newComponentNameString = objectStateMap.get(NEW_COMPONENT_NAME);
        if (newComponentNameString != null) {
            this.newComponentName = newComponentNameString;
        }
        String newNodeNameString = objectStateMap.get(NEW_NODE_NAME);
        if (newNodeNameString != null) {
            this.newNodeName = newNodeNameString;
        }
    }

    /**
     * Returns a new HashMap on each call, so callers may change it freely. Reading it back through
     * the map constructor restores the same field values.
     */
    public Map<String, String> toObjectStateMap() {
        Map<String, String> objectStateMap = new HashMap<String, String>();
        // nodeId and the move flag are always written, even when they are 0 or false. The name
        // fields below are written only when non-null, and absent keys read back as null.
        objectStateMap.put(NODE_ID, String.valueOf(nodeId));
        objectStateMap.put(IS_MOVE_NODE, String.valueOf(moveNode));
        if (currentApplicationName != null) {
            objectStateMap.put(CURRENT_APP_NAME, currentApplicationName);
        }
        if (currentComponentName != null) {
            objectStateMap.put(CURRENT_COMPONENT_NAME, currentComponentName);
        }
        if (currentNodeName != null) {
            objectStateMap.put(CURRENT_NODE_NAME, currentNodeName);
        }
        if (this.nodeUniqueLocalId != null) {
            objectStateMap.put(NODE_UNIQUE_LOCAL_ID, this.nodeUniqueLocalId );
        }
        if (newApplicationName != null) {
            objectStateMap.put(NEW_APP_NAME, newApplicationName);
        }
        if (newComponentName != null) {
            objectStateMap.put(NEW_COMPONENT_NAME, newComponentName);
        }
        if (newNodeName != null) {
            objectStateMap.put(NEW_NODE_NAME, newNodeName);
        }
        return objectStateMap;
    }

    public long getNodeId() {
        return nodeId;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    public boolean isMoveNode() {
        return moveNode;
    }

    public void setMoveNode(boolean moveNode) {
        this.moveNode = moveNode;
    }

    public String getCurrentApplicationName() {
        return currentApplicationName;
    }

    public void setCurrentApplicationName(String currentApplicationName) {
        this.currentApplicationName = currentApplicationName;
    }

    public String getCurrentComponentName() {
        return currentComponentName;
    }

    public void setCurrentComponentName(String currentComponentName) {
        this.currentComponentName = currentComponentName;
    }

    public String getCurrentNodeName() {
        return currentNodeName;
    }

    public void setCurrentNodeName(String currentNodeName) {
        this.currentNodeName = currentNodeName;
    }

    public String getNewApplicationName() {
        return newApplicationName;
    }

    public void setNewApplicationName(String newApplicationName) {
        this.newApplicationName = newApplicationName;
    }

    public String getNewComponentName() {
        return newComponentName;
    }

    public void setNewComponentName(String newComponentName) {
        this.newComponentName = newComponentName;
    }

    public String getNewNodeName() {
        return newNodeName;
    }

    public void setNewNodeName(String newNodeName) {
        this.newNodeName = newNodeName;
    }

    public String getNodeUniqueLocalId() {
        return nodeUniqueLocalId;
    }

    public void setNodeUniqueLocalId(String uniqueLocalId) {
        this.nodeUniqueLocalId = uniqueLocalId;
    }
}
