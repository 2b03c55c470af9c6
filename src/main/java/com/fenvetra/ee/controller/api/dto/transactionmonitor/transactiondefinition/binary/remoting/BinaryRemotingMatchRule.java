/*
 * Adds nothing to POJOMatchRule beyond its own type. Both constructors pass straight through to
 * the parent, so match type, class match and method matches behave exactly as in POJOMatchRule.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.binary.remoting;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;

/**
 * Remoting rule leveraging pojo match rule.
 */
public class BinaryRemotingMatchRule extends POJOMatchRule {

    public BinaryRemotingMatchRule() {
    }

    /**
     * Method matches come as an array, so one class match can be paired with several method
     * patterns.
     */
    public BinaryRemotingMatchRule(POJOMatchType matchClassType, StringMatch classMatch, StringMatch[] methodMatch) {
        super(matchClassType, classMatch, methodMatch);
    }
}
