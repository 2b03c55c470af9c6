/*
 * Reads an "asp-dotnet-rule" element with the servlet rule parser, supplying an ASPDotNetMatchRule
 * as the object it fills in.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.dotnet.asp;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.asp.ASPDotNetMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;
import com.fenvetra.ee.transactiondefinition.config.xml.http.servlet.ServletMatchRuleParser;

public class ASPDotNetMatchRuleParser extends ServletMatchRuleParser {

    /**
     * Overrides the servlet parser's rule factory, so parsing yields an ASPDotNetMatchRule instead
     * of a plain servlet rule.
     */
    protected ServletMatchRule getMatchRule() {
        return new ASPDotNetMatchRule();
    }

    public String getMatchRuleTagName() {
        return "asp-dotnet-rule";
    }
}
