/*
 * ASP.NET naming schemes; URI is the only one declared.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.asp;

public enum ASPDotNetNamingSchemeType {
    URI
}
