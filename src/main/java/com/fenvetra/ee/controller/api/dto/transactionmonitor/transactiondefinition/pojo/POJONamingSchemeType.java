/*
 * Lists the one naming scheme available to POJO rules.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo;

public enum POJONamingSchemeType {
    FULLY_QUALIFIED_CLASS_NAME
}
