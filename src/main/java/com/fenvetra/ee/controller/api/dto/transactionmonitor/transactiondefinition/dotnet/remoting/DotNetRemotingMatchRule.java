/*
 * Wraps a .NET remoting match rule around POJO rule state; its only constructor passes the class
 * match type, class match and method matches straight to the three-argument POJOMatchRule
 * constructor, so it keeps no fields of its own.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.remoting;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;

/**
 * .NET remoting rule, matched like a POJO rule.
 */
public class DotNetRemotingMatchRule extends POJOMatchRule {

    public DotNetRemotingMatchRule(POJOMatchType matchClassType, StringMatch classMatch, StringMatch[] methodMatch) {
        super(matchClassType, classMatch, methodMatch);
    }
}
