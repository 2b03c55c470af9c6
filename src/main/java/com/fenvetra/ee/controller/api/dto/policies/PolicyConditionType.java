package com.fenvetra.ee.controller.api.dto.policies;

/**
 * Enumerations which define types of conditions in a Policy.
 *
 */
public enum PolicyConditionType {
    /**
     * Declaration order fixes ordinal and compareTo, so WARNING sorts below CRITICAL. Reordering
     * the constants changes both.
     */
    WARNING, CRITICAL
}
