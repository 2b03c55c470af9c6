/*
 * Template for turning a match-point rule into a DOM element: toXML creates an element named by
 * getMatchRuleTagName, adds enabled and priority text children from the rule, then lets the
 * subclass append its own content through addMatchRuleDetail. Each call uses a new XMLWriter.
 */
package com.fenvetra.ee.transactiondefinition.config.xml;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.util.xml.XMLWriter;

public abstract class AMatchRuleGenerator implements TagNames, IMatchPointRuleGenerator
{

    public Element toXML(final IMatchPointRule rule) throws ParserConfigurationException
    {
        XMLWriter writer = new XMLWriter();
        Element element = writer.createElement(getMatchRuleTagName());


        writer.addTextNode(element, "enabled", String.valueOf(rule.isEnabled()));
        writer.addTextNode(element, "priority", String.valueOf(rule.getPriority()));

        // The common children are added first, so they precede the subclass detail.
        addMatchRuleDetail(writer, element, rule);
        return element;
    }

    public abstract String getMatchRuleTagName();


    protected abstract Element addMatchRuleDetail(XMLWriter writer, Element element, IMatchPointRule rule) throws ParserConfigurationException;
}
