package com.fenvetra.ee.controller.api.constants;

/**
 * The evaluation scope type enumeration values describe different ways that a condition
 * can be constructed. If the condition requires the evaluation of values across all nodes
 * instead of a delta of agents from the tier average, an 'all nodes' type will be used.
 *
 */
public enum EvaluationScopeType {

    /**
     * Used for tier average comparison.
     */
    TIER_AVERAGE,

    /**
     * Used for all node comparisons.
     */
    ALL_NODES;
}
