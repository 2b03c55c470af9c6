/*
 * Parses "asp-dotnet-web-service-entry-points" elements with the web service rule parser, filling
 * an ASPDotNetWebServiceMatchRule.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.dotnet.webservices;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.webservices.ASPDotNetWebServiceMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.webservices.WebServiceMatchRule;
import com.fenvetra.ee.transactiondefinition.config.xml.webservices.WebServiceMatchRuleParser;

public class ASPDotNetWebserviceMatchRuleParser extends WebServiceMatchRuleParser {
    public String getMatchRuleTagName() {
        return "asp-dotnet-web-service-entry-points";
    }

    /**
     * Returns the ASP.NET web service subtype so the inherited parsing yields that type.
     */
    @Override
    protected WebServiceMatchRule getMatchRule() {
        return new ASPDotNetWebServiceMatchRule();
    }
}
