package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.webservices;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.webservices.WebServiceMatchRule;

/**
 * Matches ASP.NET web service calls; same criteria as a web service rule.
 */
public class ASPDotNetWebServiceMatchRule extends WebServiceMatchRule {
}
