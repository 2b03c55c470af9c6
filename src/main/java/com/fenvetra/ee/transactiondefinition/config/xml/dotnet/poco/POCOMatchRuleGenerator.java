/*
 * Writes POCO match rules exactly as POJO rules are written, only under the "poco-rule" tag.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.dotnet.poco;

import com.fenvetra.ee.transactiondefinition.config.xml.pojo.POJOMatchRuleGenerator;

public class POCOMatchRuleGenerator extends POJOMatchRuleGenerator {

    @Override
    public String getMatchRuleTagName() {
        return "poco-rule";
    }
}
