package com.fenvetra.ee.controller.api.constants;

/**
 * name() and valueOf use these exact spellings, so matched text must spell them the same way.
 */
public enum NodeMatchCriteriaType {
    ANY,
    SPECIFC,  // misspelled here
    NODES_OF_SPECIFC_TIERS,  // misspelled here
    CUSTOM
}
