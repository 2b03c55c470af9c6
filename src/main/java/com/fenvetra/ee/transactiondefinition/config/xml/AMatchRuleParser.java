/*
 * Reads the enabled and priority children shared by match rules and writes them back. parseCommon
 * fills a rule through the two parse methods; writeCommon emits the same two children that
 * AMatchRuleGenerator.toXML writes.
 */
package com.fenvetra.ee.transactiondefinition.config.xml;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.util.string.StringOperations;
import com.fenvetra.ee.util.xml.XMLParseUtility;
import com.fenvetra.ee.util.xml.XMLWriter;

public abstract class AMatchRuleParser implements TagNames
{

    public boolean parseEnabledFlag(final Element ruleElement)
    {
        String enabledString = XMLParseUtility.getTextForTagForElement(ruleElement, "enabled");
        // A missing enabled child defaults to true; any present text gives false unless it reads
        // true, ignoring case.
        return enabledString == null ? true : Boolean.parseBoolean(enabledString);
    }


    public int parsePriorityFlag(final Element ruleElement)
    {
        String priorityString = XMLParseUtility.getTextForTagForElement(ruleElement, "priority");
        // A missing priority defaults to 0, and 0 is also the fallback passed to safeParseInteger.
        return priorityString == null ? 0 : StringOperations.safeParseInteger(priorityString, 0);
    }

    public void parseCommon(final Element ruleElement, final IMatchPointRule rule)
    {
        rule.setEnabled(parseEnabledFlag(ruleElement));
        rule.setPriority(parsePriorityFlag(ruleElement));
    }


    public static void writeCommon(final XMLWriter writer, final Element element, final IMatchPointRule rule)
    {
        writer.addTextNode(element, "enabled", String.valueOf(rule.isEnabled()));
        writer.addTextNode(element, "priority", String.valueOf(rule.getPriority()));
    }


}
