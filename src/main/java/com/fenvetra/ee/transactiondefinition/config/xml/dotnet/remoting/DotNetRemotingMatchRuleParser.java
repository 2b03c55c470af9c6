/*
 * Reads "dotnet-remoting-rule" elements with the POJO rule parser and builds a
 * DotNetRemotingMatchRule from the parsed class and method matches.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.dotnet.remoting;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.remoting.DotNetRemotingMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;
import com.fenvetra.ee.transactiondefinition.config.xml.pojo.POJOMatchRuleParser;

public class DotNetRemotingMatchRuleParser extends POJOMatchRuleParser {
    public String getMatchRuleTagName() {
        return "dotnet-remoting-rule";
    }

    /**
     * Takes the class match type, the class pattern and the method patterns, and wraps them in the
     * remoting subtype instead of a POJOMatchRule.
     */
    @Override
    protected POJOMatchRule getMatchRule(POJOMatchType matchClassType, StringMatch classMatch, StringMatch[] methodMatch) {
        return new DotNetRemotingMatchRule(matchClassType, classMatch, methodMatch);
    }
}
