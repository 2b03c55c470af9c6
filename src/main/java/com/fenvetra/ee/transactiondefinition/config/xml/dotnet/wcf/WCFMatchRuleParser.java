/*
 * Parses "wcf-rule" elements with the web service rule parser, producing a WCFMatchRule instead of
 * a generic web service rule.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.dotnet.wcf;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.wcf.WCFMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.webservices.WebServiceMatchRule;
import com.fenvetra.ee.transactiondefinition.config.xml.webservices.WebServiceMatchRuleParser;

public class WCFMatchRuleParser extends WebServiceMatchRuleParser {
    @Override
    public String getMatchRuleTagName() {
        return "wcf-rule";
    }

    /**
     * Supplies the WCF subtype as the rule the inherited parser fills.
     */
    @Override
    protected WebServiceMatchRule getMatchRule() {
        return new WCFMatchRule();
    }

}
