package com.fenvetra.ee.controller.api.dto.policies;

/**
 * How the entities a policy condition is evaluated on are aggregated.
 */
public enum EntityAggregationScope {
}
