/*
 * Generates binary remoting rules using the POJO generator, changing only the element tag name it
 * reports.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.binary.remoting;

import com.fenvetra.ee.transactiondefinition.config.xml.pojo.POJOMatchRuleGenerator;

public class BinaryRemotingMatchRuleGenerator extends POJOMatchRuleGenerator{

	
	@Override
	public String getMatchRuleTagName()
	{
		// Same tag that BinaryRemotingMatchRuleParser reports, so generated and parsed elements
		// agree.
		return BinaryRemotingEntryPointTagNames.BINARY_REMOTING_RULE;
	}

}
