package com.fenvetra.ee.controller.api.dto.policies;

import com.fenvetra.ee.controller.api.constants.InfrastructureAffectedEntityMatchCriteriaType;

/**
 * <p>Application component metric affected entity match criteria</p>
 */
public class InfrastructureAffectedEntityMatchCriteria extends APolicyAffectedEntityMatchCriteria {

    //~ Static fields/initializers =============================================

    private static final long serialVersionUID = 1L;
    /**
     * String names of the modes described on getType; NODES is the one that uses
     * nodeMatchCriteria.
     */
    public static final String APPLICATION = "APPLICATION";
    public static final String ALL_TIERS = "ALL_TIERS";
    public static final String SPECIFIC_TIERS = "SPECIFIC_TIERS";
    public static final String NODES = "NODES";

    //~ Instance fields ========================================================

    private InfrastructureAffectedEntityMatchCriteriaType type;
    /**
     * Meaningful only for SPECIFIC_TIERS. The array is stored and returned by reference.
     */
    private long[] componentIds;
    /**
     * Meaningful only for NODES. Once set, it cannot be cleared back to null through the setter.
     */
    private NodeMatchCriteria nodeMatchCriteria;

    //~ Constructors ===========================================================

    /**
     * Creates a new InfrastructureAffectedEntityMatchCriteria object.
     */
    public InfrastructureAffectedEntityMatchCriteria() {
    }

    //~ Methods ================================================================

    /**
     * Returns one of InfrastructureAffectedEntityMatchCriteriaType enum constants. This field dictates the possible
     * values of other fields. If the value is APPLICATION, none of the other fields contain a value. If it is
     * InfrastructureAffectedEntityMatchCriteriaType.SPECIFIC_TIERS, then the componentIds field will contain the ids of
     * the components the metric matching applies to. If the value is InfrastructureAffectedEntityMatchCriteriaType.ALL_TIERS,
     * then the metrics must all be in tiers. If the value is InfrastructureAffectedEntityMatchCriteriaType.NODES,
     * then at least one of the predicates within the nodeMatchCriteria should not be null.
     */
    public InfrastructureAffectedEntityMatchCriteriaType getType() {
        return type;
    }

    public void setType(InfrastructureAffectedEntityMatchCriteriaType type) {
        this.type = type;
    }

    /**
     * Returns an array of longs denoting component ids for this policy. This applies when type is
     * "infrastructureAffectedEntityMatchCriteriaType.SPECIFIC_TIERS"
     * @return component ids
     */
    public long[] getComponentIds() {
        return componentIds;
    }

    public void setComponentIds(long[] componentIds) {
        this.componentIds = componentIds;
    }

    /**
     * Returns a NodeMatchCriteria. This applies when type is "infrastructureAffectedEntityMatchCriteriaType.NODES".
     * @return a NodeMatchCriteria object
     */
    public NodeMatchCriteria getNodeMatchCriteria() {
        return nodeMatchCriteria;
    }

    public void setNodeMatchCriteria(NodeMatchCriteria nodeMatchCriteria) {
         // A null argument is ignored and the earlier value is kept. A new object keeps null until
         // a non-null criteria arrives. JMX and Overall subclasses inherit this rule.
         if(nodeMatchCriteria!=null) {
                 this.nodeMatchCriteria = nodeMatchCriteria;
         }
    }

}
