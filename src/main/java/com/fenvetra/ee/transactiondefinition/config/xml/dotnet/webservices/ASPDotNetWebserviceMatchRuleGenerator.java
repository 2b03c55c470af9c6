/*
 * Writes ASP.NET web service match rules with the web service rule generator under the
 * "asp-dotnet-web-service-entry-points" tag.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.dotnet.webservices;

import com.fenvetra.ee.transactiondefinition.config.xml.webservices.WebServiceMatchRuleGenerator;

public class ASPDotNetWebserviceMatchRuleGenerator extends WebServiceMatchRuleGenerator {

    @Override
    public String getMatchRuleTagName() {
        return "asp-dotnet-web-service-entry-points";
    }

}
