/*
 * Writes an ASP.NET match rule to XML under the "asp-dotnet-rule" tag by reusing the servlet rule
 * generator, and adds nothing beyond what the servlet generator writes.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.dotnet.asp;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.asp.ASPDotNetMatchRule;
import com.fenvetra.ee.transactiondefinition.config.xml.http.servlet.ServletMatchRuleGenerator;
import com.fenvetra.ee.util.xml.XMLWriter;

public class ASPDotNetMatchRuleGenerator extends ServletMatchRuleGenerator {

    @Override
    public String getMatchRuleTagName() {
        return "asp-dotnet-rule";
    }

    @Override
    protected Element addMatchRuleDetail(XMLWriter writer, Element servletRuleElement, IMatchPointRule rule) throws ParserConfigurationException {
        // Servlet-level detail is written first into the same element, and that element is
        // returned unchanged.
        Element aspDotNetElement = super.addMatchRuleDetail(writer, servletRuleElement, rule);

        ASPDotNetMatchRule aspDotNetMatchRule = (ASPDotNetMatchRule) rule;
        // no elements under the ASP.NET tag

        return aspDotNetElement;
    }
}
