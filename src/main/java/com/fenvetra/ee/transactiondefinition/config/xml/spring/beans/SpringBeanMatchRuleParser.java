/*
 * Rebuilds a Spring bean match rule from its XML element, mirroring the Spring bean generator.
 * parseMatchRule starts a fresh rule, lets the base parser fill the common parts, then parse looks
 * up each Spring-specific child and copies it in through the rule's setters. The rule under
 * construction lives in a field shared by the private helpers, so one parser instance builds one
 * rule at a time.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.spring.beans;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.spring.beans.SpringBeanMatchRule;
import com.fenvetra.ee.transactiondefinition.config.xml.AMatchRuleParser;
import com.fenvetra.ee.transactiondefinition.config.xml.IMatchPointRuleParser;
import com.fenvetra.ee.transactiondefinition.config.xml.ParserUtil;
import com.fenvetra.ee.util.xml.XMLParseUtility;

import java.util.List;

public class SpringBeanMatchRuleParser extends AMatchRuleParser implements SpringBeanEntryPointTagNames, IMatchPointRuleParser {

	private SpringBeanMatchRule springBeanMatchRule = new SpringBeanMatchRule();
	
	public String getMatchRuleTagName()
	{
		return SPRING_BEAN_RULE;
	}
	
	public IMatchPointRule parseMatchRule(Element matchRuleElement)
	{
		// A new rule per call keeps fields of the previously parsed element out of this result;
		// parseCommon and parse must both work on this same instance.
		springBeanMatchRule = new SpringBeanMatchRule();
		super.parseCommon(matchRuleElement, springBeanMatchRule);
		
		return parse(matchRuleElement);
	}

	/**
	 * Called on its own, parse writes into whatever rule the field holds, which is the object
	 * returned by the last parseMatchRule, so that earlier result changes too.
	 */
	public SpringBeanMatchRule parse(Element SpringBeanMatchRuleElement) {
		
		setSpringBeanIDData(SpringBeanMatchRuleElement);		
		
		setBusinessIntfData(SpringBeanMatchRuleElement);
		setExtendsClassData(SpringBeanMatchRuleElement);
		setClassNameData(SpringBeanMatchRuleElement);
		
		setMethodMatchData(SpringBeanMatchRuleElement);
		
		return springBeanMatchRule;
	}
	
	private void setSpringBeanIDData(Element matchRuleElement) {
		Element springBeanIDElement = XMLParseUtility.getFirstDirectChildUnderWithName(matchRuleElement, BEAN_ID);

		// A missing bean-id child leaves the bean ID unset; the three helpers below follow the
		// same rule for their own tags.
		if (springBeanIDElement != null) {
			StringMatch stringData = ParserUtil.convertNode(springBeanIDElement);
			springBeanMatchRule.setBeanID(stringData);
		}
	}	

	private void setBusinessIntfData(Element matchRuleElement) {
		Element businessIntfElement = XMLParseUtility.getFirstDirectChildUnderWithName(matchRuleElement, IMPLEMENTS_BUSINESS_INTERFACE);

		if (businessIntfElement != null) {
			StringMatch stringData = ParserUtil.convertNode(businessIntfElement);
			springBeanMatchRule.setBusinessIntf(stringData);
		}
	}

	private void setExtendsClassData(Element matchRuleElement) {
		Element extendsClassElement = XMLParseUtility.getFirstDirectChildUnderWithName(matchRuleElement, EXTENDS_FROM_CLASS);

		if (extendsClassElement != null) {
			StringMatch stringData = ParserUtil.convertNode(extendsClassElement);
			springBeanMatchRule.setExtendsFromClass(stringData);
		}
	}

	private void setClassNameData(Element matchRuleElement) {
		Element classNameElement = XMLParseUtility.getFirstDirectChildUnderWithName(matchRuleElement, "class-name");

		if (classNameElement != null) {
			StringMatch stringData = ParserUtil.convertNode(classNameElement);
			springBeanMatchRule.setClassName(stringData);
		}
	}


    private void setMethodMatchData(Element matchRuleElement)
    {
            // Every match-method child is collected and the array is sized to that count, then
            // filled in order; for three such elements i runs 0, 1, 2.
            List<Element> methodMatchNodes = XMLParseUtility.getListOfDirectSiblingsUnderWithName(matchRuleElement, MATCH_METHOD);

            StringMatch[] methodMatchData = new StringMatch[methodMatchNodes.size()];
            int i = 0;
            for (Element methodMatchNode : methodMatchNodes) {

            	methodMatchData[i++] = ParserUtil.convertNode(
            			XMLParseUtility.getFirstDirectChildUnderWithName(methodMatchNode, "name"));
            }
            // With no match-method children the method data is left untouched rather than set to
            // an empty array, matching the generator's null check.
            if (methodMatchData.length != 0) {
            	springBeanMatchRule.setMethodMatchData(methodMatchData);
            }
    }


	
}
