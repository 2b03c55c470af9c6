/*
 * POCO match rule that passes its class match type, class match and method matches straight to
 * POJOMatchRule and overrides nothing, so it matches exactly as a POJO rule does.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.poco;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;

/**
 * POCO rule, matched like a POJO rule.
 */
public class POCOMatchRule extends POJOMatchRule {

    public POCOMatchRule(POJOMatchType matchClassType, StringMatch classMatch, StringMatch[] methodMatch) {
        super(matchClassType, classMatch, methodMatch);
    }
}
