package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo;

/**
 * How the class of a POJO rule is matched.
 */
public enum POJOMatchType {
    MATCHES_CLASS,
    IMPLEMENTS_INTERFACE,
    INHERITS_FROM_CLASS
}
