/*
 * Reads a POJO match rule from XML. It first reads the class match and its type, the display name,
 * the background flag and all match-method children. It then builds the rule, lets the base class
 * fill the common part, and sets the remaining fields, split configs and excludes on it. Each call
 * builds its own local rule, so no state is carried between calls.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.pojo;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchTypeHelper;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.SplitConfig;
import com.fenvetra.ee.transactiondefinition.config.xml.AMatchRuleParser;
import com.fenvetra.ee.transactiondefinition.config.xml.IMatchPointRuleParser;
import com.fenvetra.ee.transactiondefinition.config.xml.ParserUtil;
import com.fenvetra.ee.util.string.StringOperations;
import com.fenvetra.ee.util.xml.XMLParseUtility;

import java.util.ArrayList;
import java.util.List;

public class POJOMatchRuleParser extends AMatchRuleParser implements IMatchPointRuleParser {

    /**
     * Factory hook that parse uses once the class and method matches are known; subclasses can
     * override it to return a more specific rule type.
     */
    protected POJOMatchRule getMatchRule(POJOMatchType matchClassType, StringMatch classMatch, StringMatch[] methodMatch) {
        return new POJOMatchRule(matchClassType, classMatch, methodMatch);
    }

    public String getMatchRuleTagName() {
        return POJOEntryPointTagNames.POJO_RULE;
    }

    public IMatchPointRule parseMatchRule(Element matchRuleElement) {
        return parse(matchRuleElement);
    }

    public POJOMatchRule parse(Element pojoRuleElement) {

        Element matchClassElement = XMLParseUtility.getFirstDirectChildUnderWithName(pojoRuleElement, POJOEntryPointTagNames.MATCH_CLASS);
        // The type attribute of match-class is mapped to a POJOMatchType by POJOMatchTypeHelper,
        // the counterpart of the generator's getStringValue.
        POJOMatchType matchClassType = POJOMatchTypeHelper.getEnumValue(XMLParseUtility.getAttributeMapForElement(matchClassElement).get("type"));
        StringMatch classMatchData = ParserUtil.convertNode(XMLParseUtility.getFirstDirectChildUnderWithName(matchClassElement,"name"));

        String displayName = XMLParseUtility.getTextForTagForElement(pojoRuleElement, POJOEntryPointTagNames.DISPLAY_NAME);
        // Boolean.parseBoolean yields true only for the text "true", ignoring case. A missing or
        // other value gives false.
        boolean isBackgroundTask = Boolean.parseBoolean(XMLParseUtility.getTextForTagForElement(pojoRuleElement, POJOEntryPointTagNames.BACKGROUND));

        List<Element> methodMatchNodes = XMLParseUtility.getListOfDirectSiblingsUnderWithName(pojoRuleElement, POJOEntryPointTagNames.MATCH_METHOD);
        // Each match-method child becomes one array entry in the order the list returns them, so
        // the array length equals the number of such elements. Zero elements give an empty array.
        StringMatch[] methodMatchData = new StringMatch[methodMatchNodes.size()];
        int i=0;
        for(Element methodMatchNode: methodMatchNodes) {
            methodMatchData[i++] = ParserUtil.convertNode(XMLParseUtility.getFirstDirectChildUnderWithName(methodMatchNode,"name"));
        }

        // we get the right matchRule
        POJOMatchRule matchRule = getMatchRule(matchClassType, classMatchData, methodMatchData);

        // we set up the common part here
        super.parseCommon(pojoRuleElement, matchRule); 

        matchRule.setDisplayName(displayName);
        matchRule.setBackgroundTask(isBackgroundTask);

        List<Element> splitConfigElements = XMLParseUtility.getListOfDirectSiblingsUnderWithName(pojoRuleElement, POJOEntryPointTagNames.SPLIT_CONFIG);
        List<SplitConfig> splitConfigList = new ArrayList<SplitConfig>();
        for(Element splitConfigElement : splitConfigElements) {
            if(splitConfigElement != null) {
                String operationTypeStr = splitConfigElement.getAttribute("type");
                // A missing or non-numeric type attribute falls back to 0; for example, type="abc"
                // gives 0.
                int operationType = StringOperations.safeParseInteger(operationTypeStr, 0);
                String operation = splitConfigElement.getAttribute("operation");
                // Only entries with a non-empty operation attribute are kept, so an element that
                // carries only type 2 is dropped on reading.
                if(!StringOperations.isEmpty(operation)) {
                    SplitConfig splitConfig = new SplitConfig();
                    splitConfig.setSplitOperation(operation);
                    splitConfig.setSplitOperationType(operationType);
                    splitConfigList.add(splitConfig);
                }
            }
        }
        // When no entry qualifies, the rule's split config is left as it was rather than set to an
        // empty array.
        if(!splitConfigList.isEmpty()) {
            matchRule.setSplitConfig(splitConfigList.toArray(new SplitConfig[splitConfigList.size()]));
        }

        // Handle Excludes
        Element excludeElement = XMLParseUtility.getFirstDirectChildUnderWithName(pojoRuleElement, POJOEntryPointTagNames.SPLIT_EXCLUDE);
        // Only the first split-exclude child is read.
        if (excludeElement != null) { // not a mandatory field
            matchRule.setExcludes(ParserUtil.convertNode(excludeElement));
        }

        return matchRule;
    }
}
