/*
 * Writes a POJO match rule into XML under pojo-rule. It validates the class match, writes the
 * optional display name and the background flag, and then writes a match-class element with the
 * class match type as an attribute. Next it checks that exactly one method match exists and writes
 * split configs, excludes and finally the match-method element. Validation failures throw
 * IllegalArgumentException. Because the class-related children are appended before the method
 * check, a failed method check leaves those children on the element passed in.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.pojo;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchTypeHelper;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.SplitConfig;
import com.fenvetra.ee.transactiondefinition.config.xml.AMatchRuleGenerator;
import com.fenvetra.ee.transactiondefinition.config.xml.ParserUtil;
import com.fenvetra.ee.util.string.StringOperations;
import com.fenvetra.ee.util.xml.XMLWriter;

import java.util.HashMap;
import java.util.Map;

public class POJOMatchRuleGenerator extends AMatchRuleGenerator {

    public String getMatchRuleTagName() {
        return POJOEntryPointTagNames.POJO_RULE;
    }

    public Element addMatchRuleDetail(XMLWriter writer, Element pojoRuleElement, IMatchPointRule rule) throws ParserConfigurationException {
        POJOMatchRule pojoMatchRule = (POJOMatchRule) rule;
        StringMatch classMatch = pojoMatchRule.getClassMatch();

        if (classMatch == null || classMatch.isEmptyPattern()) {
            throw new IllegalArgumentException("Class name is not specified");
        }

        if (pojoMatchRule.getDisplayName() != null) {
            writer.addTextNode(pojoRuleElement, POJOEntryPointTagNames.DISPLAY_NAME, pojoMatchRule.getDisplayName());
        }
        // The background flag is always written as "true" or "false", so the parser's
        // Boolean.parseBoolean reads it back exactly.
        writer.addTextNode(pojoRuleElement, POJOEntryPointTagNames.BACKGROUND, String.valueOf(pojoMatchRule.isBackgroundTask()));

        Element classMatchElement = writer.createElement(POJOEntryPointTagNames.MATCH_CLASS);
        classMatchElement.setAttribute("type", POJOMatchTypeHelper.getStringValue(pojoMatchRule.getMatchClassType()));
        writer.addTextNode(classMatchElement, "name", ParserUtil.getAttributesFor(classMatch));
        pojoRuleElement.appendChild(classMatchElement);


        StringMatch[] methodMatches = pojoMatchRule.getMethodMatch();
        // Example: a single non-empty method match passes. An empty array or an empty first
        // pattern throws here, and two or more matches throw on the next check.
        if (methodMatches == null || methodMatches.length == 0 || methodMatches[0].isEmptyPattern()) {
            throw new IllegalArgumentException("Method name is not specified");
        }
        if (methodMatches.length > 1) {
            throw new IllegalArgumentException("Cannot not specify more than one method match");
        }
        else {

            Element matchMethodElement = writer.createElement(POJOEntryPointTagNames.MATCH_METHOD);

            for (StringMatch methodMatch : methodMatches) {
                writer.addTextNode(matchMethodElement, "name", ParserUtil.getAttributesFor(methodMatch));
            }

            // Adding Split Config
            SplitConfig[] splitConfigs = pojoMatchRule.getSplitConfig();
            if(null !=splitConfigs) {
                for(SplitConfig splitConfig : splitConfigs) {
                    // A split config with operation type 0 is skipped entirely. Otherwise the type
                    // is always written and the operation only when non-empty, both as attributes
                    // of a split-config element.
                    if(splitConfig.getSplitOperationType() != 0) {
                        Map<String, String> operations = new HashMap<String, String>();
                        operations.put("type", String.valueOf(splitConfig.getSplitOperationType()));
                        if(!StringOperations.isEmpty(splitConfig.getSplitOperation())) {
                            operations.put("operation", String.valueOf(splitConfig.getSplitOperation()));
                        }

                        // Split config and exclude elements go onto the rule element before
                        // match-method. The child order is therefore display name, background,
                        // match-class, split-config, split-exclude, match-method.
                        writer.addTextNode(pojoRuleElement, POJOEntryPointTagNames.SPLIT_CONFIG, operations );
                    }
                }
            }

            // Adding exclude info if it s there
            if(pojoMatchRule.getExcludes()!=null) {
                writer.addTextNode(pojoRuleElement, POJOEntryPointTagNames.SPLIT_EXCLUDE, ParserUtil.getAttributesFor(pojoMatchRule.getExcludes()));
            }

            pojoRuleElement.appendChild(matchMethodElement);

            return pojoRuleElement;
        }
    }

}
