/*
 * Lists the one naming scheme available to WCF rules.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.wcf;

public enum WCFNamingSchemeType {
    SERVICE_NAME_AND_OPERATION_NAME
}
