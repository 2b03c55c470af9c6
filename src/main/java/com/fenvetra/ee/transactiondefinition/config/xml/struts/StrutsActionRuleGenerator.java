/*
 * Writes a Struts action match rule as child text nodes of the rule element after checking that
 * exactly one of action class name and action name is present; the method name is optional.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.struts;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.struts.StrutsActionMatchRule;
import com.fenvetra.ee.transactiondefinition.config.xml.AMatchRuleGenerator;
import com.fenvetra.ee.transactiondefinition.config.xml.ParserUtil;
import com.fenvetra.ee.util.xml.XMLWriter;

public class StrutsActionRuleGenerator extends AMatchRuleGenerator implements StrutsEntryPointTagNames
{  

	public StrutsActionRuleGenerator()
	{
		super();
	}
	
	@Override
	public String getMatchRuleTagName()
	{
		return STRUTS_ACTION_RULE;
	}

	@Override
	protected Element addMatchRuleDetail(XMLWriter writer, Element strutsRuleElement,
			IMatchPointRule matchRule) throws ParserConfigurationException 
	{
		// The cast throws ClassCastException for any other rule type.
		StrutsActionMatchRule amr = (StrutsActionMatchRule) matchRule;
		StringMatch cn = amr.getActionClassName();
		StringMatch an = amr.getActionName();
		
		// Validation runs before anything is written: both empty, or both present, throws
		// IllegalArgumentException, so a rejected rule never leaves a half-filled element. For
		// example, a class name with an empty action name passes and writes action-class-name
		// only.
		if (StringMatch.isEmpty(cn))
		{
			if (StringMatch.isEmpty(an))
			{
				throw new IllegalArgumentException("Either action class name or action name MUST be specified");
			}
		} else // class name specified 
		{
			if (!StringMatch.isEmpty(an)) throw new IllegalArgumentException(
				"Cannot specify both the action class name and the action name");
		}
	
		if (!StringMatch.isEmpty(cn)) {
			writer.addTextNode(strutsRuleElement, STRUTS_ACTION_CLASS_NAME, ParserUtil.getAttributesFor(cn));
		}
		
		if (!StringMatch.isEmpty(an)) {
			writer.addTextNode(strutsRuleElement, STRUTS_ACTION_NAME, ParserUtil.getAttributesFor(an));
		}
		
		// Emptiness is judged by StringMatch.isEmpty rather than a null check, so an empty
		// method-name match writes no element.
		if (!StringMatch.isEmpty(amr.getMethodName())) {
			writer.addTextNode(strutsRuleElement, STRUTS_ACTION_METHOD_NAME, ParserUtil.getAttributesFor(amr.getMethodName()));
		}
		
		return strutsRuleElement;
	}
}
