/*
 * Parses "dotnet-incoming-message-rule" elements with the generic message rule parser, swapping in
 * the .NET tag name and rule type.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.dotnet.jms;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.jms.DotNetMessageMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageMatchRule;
import com.fenvetra.ee.transactiondefinition.config.xml.jms.MessageMatchRuleParser;

public class DotNetMessageMatchRuleParser extends MessageMatchRuleParser {

    @Override
    public String getMatchRuleTagName() {
        return "dotnet-incoming-message-rule";
    }

    /**
     * Returns a DotNetMessageMatchRule, so the inherited parsing fills the .NET subtype rather
     * than a plain MessageMatchRule.
     */
    @Override
    protected MessageMatchRule getMatchRule() {
        return new DotNetMessageMatchRule();
    }

}
