package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.asp;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;

/**
 * Matches ASP.NET requests; same criteria as a servlet rule.
 */
public class ASPDotNetMatchRule extends ServletMatchRule {
}
