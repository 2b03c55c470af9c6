/*
 * Parses one XML element into a match-point rule and reports the element tag name it handles.
 */
package com.fenvetra.ee.transactiondefinition.config.xml;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;

public interface IMatchPointRuleParser
{
	/**
	 * Turns the given element into a rule object; implementations pair this with
	 * getMatchRuleTagName to say which elements they accept.
	 */
	public IMatchPointRule parseMatchRule(Element element);
	
	public String getMatchRuleTagName();

}
