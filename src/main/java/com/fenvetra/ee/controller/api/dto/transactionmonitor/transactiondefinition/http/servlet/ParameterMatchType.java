package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet;

/**
 * How an HTTP parameter, header or cookie is matched.
 */
public enum ParameterMatchType {
    CHECK_FOR_EXISTENCE,
    COMPARE_VALUE,
    CHECK_FOR_NON_EXISTENCE
}
