package com.fenvetra.ee.controller.api.constants;

/**
 * Possible error affected entity match criteria. 
 */
public enum ErrorsAffectedEntityMatchCriteriaType {
    /**
    * Matches nothing. This is the same as having no affected entity.
    */
    ALL,
    /**
     * Forces a custom match.
     */
    CUSTOM,
    /**
     * Matches a specific entity.
     */
    SPECIFIC,
    /**
    * Matches all errors of specific tiers.
    */
    ERRORS_OF_SPECIFIC_TIERS
    
}
