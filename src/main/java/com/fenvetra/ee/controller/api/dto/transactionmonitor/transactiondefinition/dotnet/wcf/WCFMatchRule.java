package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.wcf;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.webservices.WebServiceMatchRule;

/**
 * Matches WCF service calls; same criteria as a web service rule.
 */
public class WCFMatchRule extends WebServiceMatchRule {
}
