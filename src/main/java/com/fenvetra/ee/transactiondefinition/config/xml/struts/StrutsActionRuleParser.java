/*
 * Rebuilds a Struts action match rule from XML: parseMatchRule starts a fresh rule, lets the base
 * parser fill the common parts, and parse copies in the action class name, action name and method
 * name wherever each child element exists. The rule under construction is held in a field shared
 * by the helpers.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.struts;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.struts.StrutsActionMatchRule;
import com.fenvetra.ee.transactiondefinition.config.xml.AMatchRuleParser;
import com.fenvetra.ee.transactiondefinition.config.xml.IMatchPointRuleParser;
import com.fenvetra.ee.transactiondefinition.config.xml.ParserUtil;
import com.fenvetra.ee.util.xml.XMLParseUtility;

public class StrutsActionRuleParser extends AMatchRuleParser implements IMatchPointRuleParser, StrutsEntryPointTagNames{	
	
	private StrutsActionMatchRule strutsActionRule = new StrutsActionMatchRule();
	
	public String getMatchRuleTagName()
	{
		return STRUTS_ACTION_RULE;
	}
	
	public IMatchPointRule parseMatchRule(Element matchRuleElement)
	{
		// A new rule per call stops fields from the previous element carrying over into this one.
		strutsActionRule = new StrutsActionMatchRule();
		super.parseCommon(matchRuleElement, strutsActionRule);
		
		return parse(matchRuleElement);
	}	
		
	/**
	 * Unlike the generator, this does not require exactly one of class name and action name, so
	 * XML carrying both or neither parses into a rule with both or neither set. Called alone, it
	 * writes into the rule last returned by parseMatchRule.
	 */
	public StrutsActionMatchRule parse(Element matchRuleElement)
	{
		setStrutsActionClassNameNameData(matchRuleElement);		
		setStrutsActionNameData(matchRuleElement);	
		setStrutsActionMethodNameData(matchRuleElement);
		
		return strutsActionRule;
	}
	
	private void setStrutsActionClassNameNameData(Element matchRuleElement)
	{
		Element strutsActionClassNameElement = XMLParseUtility.getFirstDirectChildUnderWithName(matchRuleElement, STRUTS_ACTION_CLASS_NAME);

		if (strutsActionClassNameElement != null) {
			strutsActionRule.setActionClassName(ParserUtil.convertNode(strutsActionClassNameElement));
		}
	}
	
	private void setStrutsActionNameData(Element matchRuleElement)
	{
		Element strutsActionElement = XMLParseUtility.getFirstDirectChildUnderWithName(matchRuleElement, STRUTS_ACTION_NAME);

		if (strutsActionElement != null) {
			strutsActionRule.setActionName(ParserUtil.convertNode(strutsActionElement));
		}
	}
	
	private void setStrutsActionMethodNameData(Element matchRuleElement)
	{
		Element strutsActionMethodNameElement = XMLParseUtility.getFirstDirectChildUnderWithName(matchRuleElement, STRUTS_ACTION_METHOD_NAME);

		if (strutsActionMethodNameElement != null) {
			strutsActionRule.setMethodName(ParserUtil.convertNode(strutsActionMethodNameElement));
		}
	}
}
