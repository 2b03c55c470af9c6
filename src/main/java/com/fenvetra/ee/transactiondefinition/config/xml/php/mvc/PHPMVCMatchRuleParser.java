/*
 * Reads a PHP MVC action match rule from an XML element into a PHPMVCActionMatchRule.
 * parseMatchRule first builds a fresh rule and has the base class fill its common fields. parse
 * then copies the optional class-name, action-name and method-name children onto that rule. Every
 * setter writes to one instance field, so calls on the same parser instance must not overlap.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.php.mvc;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.php.mvc.PHPMVCActionMatchRule;
import com.fenvetra.ee.transactiondefinition.config.xml.AMatchRuleParser;
import com.fenvetra.ee.transactiondefinition.config.xml.IMatchPointRuleParser;
import com.fenvetra.ee.transactiondefinition.config.xml.ParserUtil;
import com.fenvetra.ee.util.xml.XMLParseUtility;

public class PHPMVCMatchRuleParser extends AMatchRuleParser implements IMatchPointRuleParser, PHPMVCEntryPointTagNames {


    /**
     * The rule being filled by the current parse. It is replaced at the start of each
     * parseMatchRule so that values from earlier calls are not carried over.
     */
    private PHPMVCActionMatchRule mvcActionRule = new PHPMVCActionMatchRule();

    public String getMatchRuleTagName() {
        return MVC_ACTION_RULE;
    }


    public IMatchPointRule parseMatchRule(Element matchRuleElement) {
        mvcActionRule = new PHPMVCActionMatchRule();
        // we set up the common part here
        super.parseCommon(matchRuleElement, mvcActionRule);
        return parse(matchRuleElement);
    }

    /**
     * Writes into whatever rule the field holds. Calling parse on its own, without parseMatchRule,
     * adds to the previous result or to the initial empty rule.
     */
    public PHPMVCActionMatchRule parse(Element matchRuleElement) {
        setMVCActionClassNameNameData(matchRuleElement);
        setMVCActionNameData(matchRuleElement);
        setMVCActionMethodNameData(matchRuleElement);
        return mvcActionRule;
    }

    private void setMVCActionClassNameNameData(Element matchRuleElement) {
        // Only the first direct child with this name is read. A missing child leaves the rule's
        // class name unset.
        Element mvcActionClassNameElement = XMLParseUtility.getFirstDirectChildUnderWithName(matchRuleElement, MVC_ACTION_CLASS_NAME);
        if (mvcActionClassNameElement != null) { // not a mandatory field
            mvcActionRule.setActionClassName(ParserUtil.convertNode(mvcActionClassNameElement));
        }
    }

    private void setMVCActionNameData(Element matchRuleElement) {
        Element mvcActionElement = XMLParseUtility.getFirstDirectChildUnderWithName(matchRuleElement, MVC_ACTION_NAME);
        if (mvcActionElement != null) { // not a mandatory field
            mvcActionRule.setActionName(ParserUtil.convertNode(mvcActionElement));
        }
    }

    private void setMVCActionMethodNameData(Element matchRuleElement) {
        Element mvcActionMethodNameElement = XMLParseUtility.getFirstDirectChildUnderWithName(matchRuleElement, MVC_ACTION_METHOD_NAME);
        if (mvcActionMethodNameElement != null) { // not a mandatory field
            mvcActionRule.setMethodName(ParserUtil.convertNode(mvcActionMethodNameElement));
        }
    }

}
