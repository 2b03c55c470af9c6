/*
 * Turns a Spring bean match rule into XML children of its rule element, the write side of the
 * Spring bean rule parser. addMatchRuleDetail overrides the base generator's hook: it receives the
 * already created rule element, adds a text node for each set field and one match-method element
 * per method match, and returns that same element.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.spring.beans;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.spring.beans.SpringBeanMatchRule;
import com.fenvetra.ee.transactiondefinition.config.xml.AMatchRuleGenerator;
import com.fenvetra.ee.transactiondefinition.config.xml.ParserUtil;
import com.fenvetra.ee.util.xml.XMLWriter;

public class SpringBeanMatchRuleGenerator extends AMatchRuleGenerator implements SpringBeanEntryPointTagNames {

	@Override
	public String getMatchRuleTagName()
	{
		return SPRING_BEAN_RULE;
	}
	
	@Override
	protected Element addMatchRuleDetail(XMLWriter writer, Element springBeanElement, IMatchPointRule matchRule)
		throws ParserConfigurationException
	{
		// The cast throws ClassCastException for any other rule type, so this generator must only
		// be handed Spring bean rules.
		SpringBeanMatchRule springBeanMatchRule = (SpringBeanMatchRule) matchRule;
		
		// Fields are written only when non-null, so an unset field yields no element and the
		// parser leaves it unset when reading back.
		if (springBeanMatchRule.getBeanID() != null) {
			writer.addTextNode(springBeanElement, BEAN_ID, ParserUtil.getAttributesFor(springBeanMatchRule.getBeanID()));
		}
		
		if (springBeanMatchRule.getBusinessIntf() != null) {
			writer.addTextNode(springBeanElement, IMPLEMENTS_BUSINESS_INTERFACE, ParserUtil.getAttributesFor(springBeanMatchRule.getBusinessIntf()));
		}

		if (springBeanMatchRule.getExtendsFromClass() != null) {
			writer.addTextNode(springBeanElement, EXTENDS_FROM_CLASS, ParserUtil.getAttributesFor(springBeanMatchRule.getExtendsFromClass()));
		}
		
		if (springBeanMatchRule.getClassName() != null) {
			// The class-name tag is a literal here and in the parser rather than a constant, so
			// both must change together.
			writer.addTextNode(springBeanElement, "class-name", ParserUtil.getAttributesFor(springBeanMatchRule.getClassName()));
		}
		
		if (springBeanMatchRule.getMethodMatchData() != null) {
		
			
			// Two method matches give two sibling match-method elements, each wrapping one name
			// text node.
			for (StringMatch methodMatch : springBeanMatchRule.getMethodMatchData()) {
				Element matchMethodElement = writer.createElement(MATCH_METHOD);
				writer.addTextNode(matchMethodElement, "name", ParserUtil.getAttributesFor(methodMatch));
				springBeanElement.appendChild(matchMethodElement);
			}
	
		}
				
		return springBeanElement;
	}
	

	

}
