/*
 * Lists the one naming scheme available to .NET remoting rules.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.remoting;

public enum DotNetRemotingNamingSchemeType {
    SIMPLE_CLASS_NAME_AND_METHOD_NAME
}
