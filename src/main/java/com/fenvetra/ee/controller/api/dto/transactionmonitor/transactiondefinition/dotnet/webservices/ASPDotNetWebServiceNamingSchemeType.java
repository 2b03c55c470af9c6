/*
 * Lists the one naming scheme available to ASP.NET web service rules.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.webservices;

public enum ASPDotNetWebServiceNamingSchemeType {
    SERVICE_NAME_AND_OPERATION_NAME
}
