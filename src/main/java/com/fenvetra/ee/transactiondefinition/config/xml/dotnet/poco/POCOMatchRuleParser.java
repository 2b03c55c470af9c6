/*
 * Reads "poco-rule" elements through the POJO rule parser and builds a POCOMatchRule from the
 * class and method matches it extracts.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.dotnet.poco;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.poco.POCOMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;
import com.fenvetra.ee.transactiondefinition.config.xml.pojo.POJOMatchRuleParser;

public class POCOMatchRuleParser extends POJOMatchRuleParser {
    public String getMatchRuleTagName() {
        return "poco-rule";
    }

    /**
     * Receives the class match type, the class pattern and the method patterns, and only chooses
     * which rule class holds them, here POCOMatchRule.
     */
    @Override
    protected POJOMatchRule getMatchRule(POJOMatchType matchClassType, StringMatch classMatch, StringMatch[] methodMatch) {
        return new POCOMatchRule(matchClassType, classMatch, methodMatch);
    }
}
