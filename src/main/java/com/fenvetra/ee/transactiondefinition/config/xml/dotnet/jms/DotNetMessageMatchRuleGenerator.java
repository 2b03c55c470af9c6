/*
 * Writes .NET incoming-message match rules with the generic message rule generator, changing only
 * the XML tag to "dotnet-incoming-message-rule".
 */
package com.fenvetra.ee.transactiondefinition.config.xml.dotnet.jms;

import com.fenvetra.ee.transactiondefinition.config.xml.jms.MessageMatchRuleGenerator;

public class DotNetMessageMatchRuleGenerator extends MessageMatchRuleGenerator {

    @Override
    public String getMatchRuleTagName() {
        return "dotnet-incoming-message-rule";
    }

}
