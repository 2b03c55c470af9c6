/*
 * Turns a JMS message match rule into XML, the counterpart of MessageMatchRuleParser.
 * addMatchRuleDetail fills a given rule element with up to four optional sections (correlation ID,
 * message properties, destination and content), and each section is built by its own helper
 * through the XMLWriter. Message properties and the entries of a map message go through one shared
 * writer method, so both come out as the same list of property elements. Required fields are
 * checked as each element is built, and a missing one ends the write with an
 * IllegalArgumentException.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.jms;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.DestinationMatchData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.JMSPropertyType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageContentMatchData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageDestinationType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessagePropertyMatchData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.PropertyMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.PropertyMatchTypeHelper;
import com.fenvetra.ee.transactiondefinition.config.xml.AMatchRuleGenerator;
import com.fenvetra.ee.transactiondefinition.config.xml.ParserUtil;
import com.fenvetra.ee.util.enums.EnumHelper;
import com.fenvetra.ee.util.xml.XMLWriter;

public class MessageMatchRuleGenerator extends AMatchRuleGenerator
{
    /**
     * Returns the same tag name the parser reports, so rules written here are matched by that
     * parser when read back.
     */
    public String getMatchRuleTagName()
    {
        return JMSEntryPointTagNames.INCOMING_MESSAGE_RULE;
    }

    protected Element addMatchRuleDetail(XMLWriter xmlWriter, Element messageRuleElement, IMatchPointRule matchRule)
            throws ParserConfigurationException
    {
        // The cast requires the rule passed in to be a MessageMatchRule; any other IMatchPointRule
        // fails here with a ClassCastException.
        MessageMatchRule messageMatchRule = (MessageMatchRule) matchRule;

        // Each section is written only when its field is non-null, in a fixed order: correlation
        // ID, properties, destination, content. The parser looks each one up by name, so an
        // omitted section stays null on read.
        if (messageMatchRule.getJmsCorrelationID() != null)
        {
            xmlWriter.addTextNode(messageRuleElement, JMSEntryPointTagNames.JMS_CORRELATION_ID, ParserUtil.getAttributesFor(messageMatchRule.getJmsCorrelationID()));
        }
        if (messageMatchRule.getMessageProperties() != null)
        {
            messageRuleElement.appendChild(getMessagePropertiesElement(xmlWriter, messageMatchRule.getMessageProperties()));
        }
        if (messageMatchRule.getDestination() != null)
        {
            messageRuleElement.appendChild(getMessageDestinationElement(xmlWriter, messageMatchRule.getDestination()));
        }
        if (messageMatchRule.getMessageContent() != null)
        {
            messageRuleElement.appendChild(getMessageContentElement(xmlWriter, messageMatchRule.getMessageContent()));
        }

        return messageRuleElement;
    }

    /**
     * Wraps the property list in a message-properties element; an empty array yields an empty
     * wrapper.
     */
    private Element getMessagePropertiesElement(XMLWriter xmlWriter, MessagePropertyMatchData[] messagePropertyData) throws ParserConfigurationException
    {
        Element messagePropertiesElement = xmlWriter.createElement(JMSEntryPointTagNames.MESSAGE_PROPERTIES);
        appendMessageProperties(xmlWriter, messagePropertyData, messagePropertiesElement);
        return messagePropertiesElement;
    }

    /**
     * Writes one property element per entry into parentEle, in array order. Name, match type and
     * property type are required, and the first entry missing one throws, leaving parentEle with
     * only the entries before it. The value child is optional.
     */
    private void appendMessageProperties(XMLWriter xmlWriter, MessagePropertyMatchData[] properties, Element parentEle)
    {
        for (MessagePropertyMatchData messageProperty : properties)
        {
            Element propertyElement = xmlWriter.createElement(JMSEntryPointTagNames.PROPERTY);
            String name = messageProperty.getName();
            // A name of only whitespace counts as missing, since it is trimmed before the length
            // check.
            if (name == null || name.trim().length() == 0)
            {
                throw new IllegalArgumentException("One of the property name is not specified");
            }
            propertyElement.setAttribute("name", name);
            PropertyMatchType matchType = messageProperty.getMatchType();
            if (matchType == null)
            {
                throw new IllegalArgumentException("Message property type is not specified for " + name);
            }
            propertyElement.setAttribute("match-type", PropertyMatchTypeHelper.getStringValue(matchType));

            JMSPropertyType jmsPropertyType = messageProperty.getType();
            if (jmsPropertyType == null)
            {
                throw new IllegalArgumentException("Property type is not specified for " + name);
            }
            // The type name is lower-cased here; the parser upper-cases it again before its enum
            // lookup, so the value survives a write and read.
            propertyElement.setAttribute("type", EnumHelper.getName(jmsPropertyType, jmsPropertyType).toLowerCase());
            if (messageProperty.getValue() != null)
            {
                xmlWriter.addTextNode(propertyElement, "value", ParserUtil.getAttributesFor(messageProperty.getValue()));
            }

            parentEle.appendChild(propertyElement);
        }
    }

    /**
     * Both the destination type and a destination-name match are required. Unlike the property
     * type, the type attribute is written without changing its case, and the parser passes it to
     * its lookup unchanged.
     */
    public Element getMessageDestinationElement(XMLWriter xmlWriter, DestinationMatchData destinationData) throws ParserConfigurationException
    {
        Element messageDestinationElement = xmlWriter.createElement(JMSEntryPointTagNames.MESSAGE_DESTINATION);

        MessageDestinationType destinationType = destinationData.getDestinationType();
        if (destinationType == null)
        {
            throw new IllegalArgumentException("Destination type is not specified");
        }
        messageDestinationElement.setAttribute("type", EnumHelper.getName(destinationType, destinationType));
        StringMatch destinationNameData = destinationData.getDestinationNameData();
        // StringMatch.isEmpty, not a plain null check, decides whether the name match counts as
        // missing.
        if (StringMatch.isEmpty(destinationNameData))
        {
            throw new IllegalArgumentException("Destination name match is not specified");
        }
        xmlWriter.addTextNode(messageDestinationElement, JMSEntryPointTagNames.DESTINATION_NAME, ParserUtil.getAttributesFor(destinationNameData));

        return messageDestinationElement;
    }

    /**
     * Nothing in the content data is required: the message-type attribute, the text-message child
     * and the map-message child are each written only when present. Both children can appear
     * together, though the parser reads only the one that matches the message type.
     */
    public Element getMessageContentElement(XMLWriter xmlWriter, MessageContentMatchData contentData) throws ParserConfigurationException
    {
        Element messageContentElement = xmlWriter.createElement(JMSEntryPointTagNames.MESSAGE_CONTENT);

        if (contentData.getMessageMatchType() != null)
        {
            messageContentElement.setAttribute(JMSEntryPointTagNames.MESSAGE_TYPE, EnumHelper.getName(contentData.getMessageMatchType(), contentData.getMessageMatchType()));
        }
        if (contentData.getTextMessageMatchData() != null)
        {
            Element textMessageElement = xmlWriter.createElement(JMSEntryPointTagNames.TEXT_MESSAGE);
            xmlWriter.addTextNode(textMessageElement, JMSEntryPointTagNames.TEXT, ParserUtil.getAttributesFor(contentData.getTextMessageMatchData()));

            messageContentElement.appendChild(textMessageElement);
        }
        if (contentData.getMapMessageMatchData() != null)
        {
            Element mapMessageElement = xmlWriter.createElement(JMSEntryPointTagNames.MAP_MESSAGE);
            // Map entries reuse the property writer, so they get the same name, match-type, type
            // and value layout and the same required-field checks as message properties.
            appendMessageProperties(xmlWriter, contentData.getMapMessageMatchData(), mapMessageElement);

            messageContentElement.appendChild(mapMessageElement);
        }

        return messageContentElement;
    }
}
