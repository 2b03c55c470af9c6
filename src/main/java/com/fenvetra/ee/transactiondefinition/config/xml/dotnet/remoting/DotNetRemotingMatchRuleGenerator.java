/*
 * Writes .NET remoting match rules with the POJO rule generator, differing only in the
 * "dotnet-remoting-rule" tag.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.dotnet.remoting;

import com.fenvetra.ee.transactiondefinition.config.xml.pojo.POJOMatchRuleGenerator;

public class DotNetRemotingMatchRuleGenerator extends POJOMatchRuleGenerator {
    @Override
    public String getMatchRuleTagName() {
        return "dotnet-remoting-rule";
    }
}
