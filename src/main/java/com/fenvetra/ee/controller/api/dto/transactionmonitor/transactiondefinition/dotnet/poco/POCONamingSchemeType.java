/*
 * POCO naming schemes; SIMPLE_CLASS_NAME_AND_METHOD_NAME is the only one declared.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.poco;

public enum POCONamingSchemeType {
    SIMPLE_CLASS_NAME_AND_METHOD_NAME
}
