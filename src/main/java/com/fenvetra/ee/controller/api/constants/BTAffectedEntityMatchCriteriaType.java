package com.fenvetra.ee.controller.api.constants;

/**
 * Which business transactions a policy applies to; see BTAffectedEntityMatchCriteria.getType().
 */
public enum BTAffectedEntityMatchCriteriaType {
    ALL, SPFICIC_TIERS, SPECIFIC_BUSINESS_TRANSACTIONS, CUSTOM_MATCH_CRITERIA
}
