/*
 * Contract for building a match rule's DOM element and naming its tag; AMatchRuleGenerator
 * implements both methods.
 */
package com.fenvetra.ee.transactiondefinition.config.xml;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;

public interface IMatchPointRuleGenerator {

    String getMatchRuleTagName();
    Element toXML(IMatchPointRule rule) throws ParserConfigurationException;
}
