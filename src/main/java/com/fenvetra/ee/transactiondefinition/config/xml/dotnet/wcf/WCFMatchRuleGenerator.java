/*
 * Writes WCF match rules with the web service rule generator, changing only the tag to "wcf-rule".
 */
package com.fenvetra.ee.transactiondefinition.config.xml.dotnet.wcf;

import com.fenvetra.ee.transactiondefinition.config.xml.webservices.WebServiceMatchRuleGenerator;

public class WCFMatchRuleGenerator extends WebServiceMatchRuleGenerator {

    @Override
    public String getMatchRuleTagName() {
        return "wcf-rule";
    }

}
