/*
 * Parses binary remoting rules by reusing the POJO rule parser. It overrides only the tag name it
 * accepts and the factory method that creates the rule object. The POJO match type, class match
 * and method matches are passed unchanged into a BinaryRemotingMatchRule.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.binary.remoting;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.binary.remoting.BinaryRemotingMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;
import com.fenvetra.ee.transactiondefinition.config.xml.pojo.POJOMatchRuleParser;

public class BinaryRemotingMatchRuleParser extends POJOMatchRuleParser {

	@Override
	public String getMatchRuleTagName()
	{
		return BinaryRemotingEntryPointTagNames.BINARY_REMOTING_RULE;
	}

	/**
	 * Returns a BinaryRemotingMatchRule built from the given arguments, typed as POJOMatchRule.
	 */
	@Override
	protected POJOMatchRule getMatchRule(POJOMatchType matchClassType,StringMatch classMatch,StringMatch[] methodMatch)
	{
		return new BinaryRemotingMatchRule(matchClassType, classMatch, methodMatch);
	}
}
