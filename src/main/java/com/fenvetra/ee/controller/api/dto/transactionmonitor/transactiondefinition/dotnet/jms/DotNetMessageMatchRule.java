package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.jms;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageMatchRule;

/**
 * Matches incoming .NET messages; same criteria as a JMS message rule.
 */
public class DotNetMessageMatchRule extends MessageMatchRule {
}
