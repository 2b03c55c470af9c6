/*
 * Writes a PHP MVC action match rule into XML under mvc-action-rule. It first checks that exactly
 * one of action class name and action name is set. Each non-empty value then becomes a child text
 * node whose attributes come from ParserUtil, in the order class name, action name, method name.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.php.mvc;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.php.mvc.PHPMVCActionMatchRule;
import com.fenvetra.ee.transactiondefinition.config.xml.AMatchRuleGenerator;
import com.fenvetra.ee.transactiondefinition.config.xml.ParserUtil;
import com.fenvetra.ee.util.xml.XMLWriter;

public class PHPMVCRuleGenerator extends AMatchRuleGenerator implements PHPMVCEntryPointTagNames {
    public String getMatchRuleTagName() {
        return MVC_ACTION_RULE;
    }

    protected Element addMatchRuleDetail(XMLWriter writer, Element mvcRuleElement, IMatchPointRule rule) throws ParserConfigurationException {
        PHPMVCActionMatchRule matchRule = (PHPMVCActionMatchRule) rule;
        StringMatch actionClassName = matchRule.getActionClassName();
        StringMatch actionName = matchRule.getActionName();

        // Example: a set class name with an empty action name passes. Both empty or both set throw
        // IllegalArgumentException before anything is written, so a rejected rule leaves the
        // element untouched.
        if (StringMatch.isEmpty(actionClassName)) {
            if (StringMatch.isEmpty(actionName)) {
                throw new IllegalArgumentException("Either action class name or action name MUST be specified");
            }
        } else {
            if (!StringMatch.isEmpty(actionName)) {
                throw new IllegalArgumentException("Cannot specify both the action class name and the action name");
            }
        }

        if (!StringMatch.isEmpty(actionClassName)) {
            writer.addTextNode(mvcRuleElement, MVC_ACTION_CLASS_NAME, ParserUtil.getAttributesFor(actionClassName));
        }
        if (!StringMatch.isEmpty(actionName)) {
            writer.addTextNode(mvcRuleElement, MVC_ACTION_NAME, ParserUtil.getAttributesFor(actionName));
        }
        // The method name is optional and independent of the class-or-action choice, and it is
        // written only when non-empty.
        if (!StringMatch.isEmpty(matchRule.getMethodName())) {
            writer.addTextNode(mvcRuleElement, MVC_ACTION_METHOD_NAME, ParserUtil.getAttributesFor(matchRule.getMethodName()));
        }
        return mvcRuleElement;
    }
}
