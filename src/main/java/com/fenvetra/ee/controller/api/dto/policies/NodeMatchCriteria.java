package com.fenvetra.ee.controller.api.dto.policies;

import com.fenvetra.ee.controller.api.constants.NodeMatchCriteriaType;
import com.fenvetra.ee.controller.api.dto.APersistentObject;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

/**
 * <p>The criteria for nodes to be part of a policy</p>
 */
public class NodeMatchCriteria extends APersistentObject implements SingularitySerializable {

    //~ Static fields/initializers =============================================

    private static final long serialVersionUID = 1L;

    /**
     * String names of the NodeMatchCriteriaType modes, spelled exactly as the constants
     * (SPECIFC_NODES, SPECIFC_TIERS). See getType for which fields each mode fills.
     */
    public static final String ALL_NODES = "ALL_NODES";
    public static final String SPECIFC_NODES = "SPECIFC_NODES";
    public static final String SPECIFC_TIERS = "SPECIFC_TIERS";
    public static final String CUSTOM_NODES = "CUSTOM_NODES";

    //~ Instance fields ========================================================

    private long[] nodeIds;
    /**
     * Filled for SPECIFC_TIERS with one or more tier component ids. It may be null for the other
     * types.
     */
    private long[] componentIds;
    private StringMatch nodeNameMatchCriteria;
    private NameValuePair[] nodeMetaInfoMatchCritera;
    /**
     * These two optional filters, and nodeTypes below, fall outside the rules on getType. The
     * CUSTOM_NODES rule names only nodeNameMatchCriteria and nodeMetaInfoMatchCritera.
     */
    private NameValuePair[] latestVmSystemProperties;
    private NameValuePair[] latestEnvironmentVariables;
    private NodeMatchCriteriaType type;
    /**
     * May be null and is stored by reference.
     */
    private String[] nodeTypes;

    //~ Constructors ===========================================================

    /**
     * Creates a new NodeMatchCriteria object.
     */
    public NodeMatchCriteria() {
    }

    //~ Methods ================================================================

    /**
     * Returns one of NodeMatchCriteriaType enum constants.This value dictates what other fields in this object will be
     * present. If the value is NodeMatchCriteriaType.ALL_NODES, none of the other fields are present. If the value is
     * NodeMatchCriteriaType.SPECIFC_NODES, the nodeIds array will be present. It will have one or more node ids. If
     * theValue is NodeMatchCriteriaType.SPECIFC_TIERS, then the componentIds array will have one or more application
     * components ids in the system. If the value is NodeMatchCriteriaType.CUSTOM_NODES, then at least one of the
     * nodeNameMatchCriteria or nodeMetaInfoMatchCritera should not be null.
     */
    public NodeMatchCriteriaType getType() {
        return type;
    }

    /**
     * Setting the type neither checks nor clears the other fields. Callers keep them consistent
     * with the rules on getType.
     */
    public void setType(NodeMatchCriteriaType type) {
        this.type = type;
    }

    /**
     * Returns ids of the nodes that hosts JVM that will be affected by this policy.
     *
     * @return an array of longs
     */
    public long[] getNodeIds() {
        return nodeIds;
    }

    /**
     * Stored by reference. Nothing here enforces the one-or-more ids that getType describes for
     * SPECIFC_NODES.
     */
    public void setNodeIds(long[] nodeIds) {
        this.nodeIds = nodeIds;
    }

    /**
     * Returns ids of AppliactionComponents that corresponds to tiers in the system
     * @return a long array
     */
    public long[] getComponentIds() {
        return componentIds;
    }

    public void setComponentIds(long[] componentIds) {
        this.componentIds = componentIds;
    }

    /**
     * May be null. Specifies the critera for matching nodes based on node name.
     *
     * @return a StringMatch object
     */
    public StringMatch getNodeNameMatchCriteria() {
        return nodeNameMatchCriteria;
    }

    public void setNodeNameMatchCriteria(StringMatch nodeNameMatchCriteria) {
        this.nodeNameMatchCriteria = nodeNameMatchCriteria;
    }

    /**
     * May be null. Specifies the criteria for matching nodes based on meta information infromation. The meta
     * infromation include the host name, ip address, Agent startup commandline, and agent directory. It is an array of
     * Name/Value pair.
     *
     * @return an array of NameValuePair (HostName, IPAddress, AgentStartUpCommandLine, AgentInstallDir)
     */
    public NameValuePair[] getNodeMetaInfoMatchCritera() {
        return nodeMetaInfoMatchCritera;
    }

    public void setNodeMetaInfoMatchCritera(NameValuePair[] nodeMetaInfoMatchCritera) {
        this.nodeMetaInfoMatchCritera = nodeMetaInfoMatchCritera;
    }

    /**
     * May be null. Specifies the the criteria for matching nodes based on the latest VM system properties. It is an
     * array of NameValuePair
     *
     * @return the latest VM system properties match criteria
     */
    public NameValuePair[] getLatestVmSystemProperties() {
        return latestVmSystemProperties;
    }

    public void setLatestVmSystemProperties(NameValuePair[] latestVmSystemProperties) {
        this.latestVmSystemProperties = latestVmSystemProperties;
    }

    /**
     * May be null. Specifies the the criteria for matching nodes based on latest environment variables It is an array
     * of NameValuePair
     *
     * @return the latest environment variables match criteria
     */
    public NameValuePair[] getLatestEnvironmentVariables() {
        return latestEnvironmentVariables;
    }

    public void setLatestEnvironmentVariables(NameValuePair[] latestEnvironmentVariables) {
        this.latestEnvironmentVariables = latestEnvironmentVariables;
    }

    public String[] getNodeTypes() {
        return nodeTypes;
    }

    public void setNodeTypes(String[] nodeTypes) {
        this.nodeTypes = nodeTypes;
    }
}
