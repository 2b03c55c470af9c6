/*
 * Rebuilds a MessageMatchRule from an incoming-message-rule XML element, the reverse of
 * MessageMatchRuleGenerator. The rule being filled is held in a field: parseMatchRule replaces it
 * with a fresh instance and then runs parse. parse hands the element to the base class's
 * parseCommon, then to four setters, each of which looks up one direct child by tag name and fills
 * one section, leaving that section unset when the child is absent. Message properties and
 * map-message entries go through one shared reader, so they share one layout and one set of
 * checks.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.jms;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.DestinationMatchData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.JMSPropertyType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageContentMatchData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageDestinationType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessagePropertyMatchData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.PropertyMatchTypeHelper;
import com.fenvetra.ee.transactiondefinition.config.xml.AMatchRuleParser;
import com.fenvetra.ee.transactiondefinition.config.xml.IMatchPointRuleParser;
import com.fenvetra.ee.transactiondefinition.config.xml.ParserUtil;
import com.fenvetra.ee.util.enums.EnumHelper;
import com.fenvetra.ee.util.xml.XMLParseUtility;

import java.util.List;

public class MessageMatchRuleParser extends AMatchRuleParser implements IMatchPointRuleParser
{
    /**
     * State shared between calls: parse fills whatever instance this field holds, so only
     * parseMatchRule gives a new rule per call. Calling parse twice on one parser writes both
     * results into the same object.
     */
    private MessageMatchRule messageMatchRule = getMatchRule();

    public String getMatchRuleTagName()
    {
        return JMSEntryPointTagNames.INCOMING_MESSAGE_RULE;
    }

    /**
     * Protected factory for the rule instance, used for both the field's initial value and each
     * reset in parseMatchRule.
     */
    protected MessageMatchRule getMatchRule()
    {
        return new MessageMatchRule();
    }

    public IMatchPointRule parseMatchRule(Element matchRuleElement)
    {
        // Resetting first stops values from an earlier parse from carrying over into this result.
        messageMatchRule = getMatchRule();
        return parse(matchRuleElement);
    }

    public MessageMatchRule parse(Element messageMatchRuleElement)
    {
        System.out.println("Parsing Message Match Rule...###");
        // Common fields are filled first, then the JMS-specific sections, each through a different
        // setter on the rule.
        super.parseCommon(messageMatchRuleElement, messageMatchRule);

        setJMSCorrelationID(messageMatchRuleElement);
        setMessagePropertyMatchData(messageMatchRuleElement);
        setMessageDestinationData(messageMatchRuleElement);
        setMessageContentData(messageMatchRuleElement);

        return messageMatchRule;
    }

    /**
     * @param messageMatchRuleElement The parent element containing jms-correlation-id element
     */
    private void setJMSCorrelationID(Element messageMatchRuleElement)
    {
        Element corIDElement = XMLParseUtility.getFirstDirectChildUnderWithName(messageMatchRuleElement, JMSEntryPointTagNames.JMS_CORRELATION_ID);
        System.out.println("Class name element ######### "+messageMatchRuleElement);
        if(corIDElement != null)
        {
            // ParserUtil.convertNode turns the element into a StringMatch; every string-valued
            // match in this class is read through this same conversion.
            StringMatch stringData = ParserUtil.convertNode(corIDElement);
            messageMatchRule.setJmsCorrelationID(stringData);
        }
    }

    /**
     * @param messageMatchRuleElement Parent element containing the message-properties element
     */
    private void setMessagePropertyMatchData(Element messageMatchRuleElement)
    {
        Element messagePropertiesElement = XMLParseUtility.getFirstDirectChildUnderWithName(messageMatchRuleElement, JMSEntryPointTagNames.MESSAGE_PROPERTIES);
        if(messagePropertiesElement != null)
        {
            // message-properties uses the same property-list layout as map-message, so it is read
            // by the shared reader.
            messageMatchRule.setMessageProperties(getMapMessageMatchData(messagePropertiesElement));
        }
    }

    /**
     * @param messageMatchRuleElement Parent element containing the message-destination element
     */
    private void setMessageDestinationData(Element messageMatchRuleElement)
    {
        Element destinationElement = XMLParseUtility.getFirstDirectChildUnderWithName(messageMatchRuleElement,
                JMSEntryPointTagNames.MESSAGE_DESTINATION);
        if (destinationElement != null)
        {
            // The type attribute is passed to the enum lookup as written, with no case change, the
            // same way the generator writes it.
            MessageDestinationType destinationType =
                    EnumHelper.getEnum(MessageDestinationType.class, XMLParseUtility.getAttributeMapForElement(destinationElement).get("type"));
            Element nameElement = XMLParseUtility.getFirstDirectChildUnderWithName(destinationElement, JMSEntryPointTagNames.DESTINATION_NAME);
            // A missing destination-name leaves the name match null instead of failing, although
            // the generator refuses to write a destination without one.
            StringMatch nameData = null;
            if (nameElement != null)
                nameData = ParserUtil.convertNode(nameElement);
            DestinationMatchData destinationData = new DestinationMatchData(destinationType, nameData);
            messageMatchRule.setDestination(destinationData);
        }
    }

    /**
     * @param messageMatchRuleElement Parent element containing the message-content element
     */
    private void setMessageContentData(Element messageMatchRuleElement)
    {
        Element messageContentElement = XMLParseUtility.getFirstDirectChildUnderWithName(messageMatchRuleElement,
                JMSEntryPointTagNames.MESSAGE_CONTENT);
        if (messageContentElement != null)
        {
            // Upper-casing the attribute lets any case of the message type resolve to the enum
            // constant, for example text becomes TEXT.
            MessageType messageType =
                    EnumHelper.getEnum(MessageType.class, XMLParseUtility.getAttributeMapForElement(messageContentElement).get(JMSEntryPointTagNames.MESSAGE_TYPE).toUpperCase());
            MessageContentMatchData messageContentData = new MessageContentMatchData();
            messageContentData.setMessageMatchType(messageType);
            // Only the child matching the message type is read: TEXT reads text-message and then
            // its text child, MAP reads map-message, and any other type stores just the type with
            // no content match.
            if (messageType == MessageType.TEXT)
            {
                Element textMsgElement = XMLParseUtility.getFirstDirectChildUnderWithName(messageContentElement, JMSEntryPointTagNames.TEXT_MESSAGE);
                StringMatch textMessageData = ParserUtil.convertNode(XMLParseUtility.getFirstDirectChildUnderWithName(textMsgElement, JMSEntryPointTagNames.TEXT));
                messageContentData.setTextMessageMatchData(textMessageData);
            }
            if (messageType == MessageType.MAP)
            {
                messageContentData.setMapMessageMatchData(getMapMessageMatchData(XMLParseUtility.getFirstDirectChildUnderWithName(messageContentElement, JMSEntryPointTagNames.MAP_MESSAGE)));
            }
            messageMatchRule.setMessageContent(messageContentData);
        }
    }

    /**
     * @param mapMessageElement An element containing entries for map-message
     * @return A set of MessagePropertyMatchData instances obtained from parsing an input map
     */
    private MessagePropertyMatchData[] getMapMessageMatchData(Element mapMessageElement)
    {
        // Only direct property children are taken, and the array is sized to their count, so an
        // element with none gives an empty array rather than null.
        List<Element> propertyNodes = XMLParseUtility.getListOfDirectSiblingsUnderWithName(mapMessageElement, "property");
        MessagePropertyMatchData[] messagePropertyMatches = new MessagePropertyMatchData[propertyNodes.size()];

        // i marks the next free slot, so entries keep their document order.
        int i = 0;
        for (Element propertyElement : propertyNodes)
        {
            MessagePropertyMatchData matchData = new MessagePropertyMatchData();
            // Unlike the generator, this reader does not check the name; a missing name is stored
            // as null and appears as null in the error messages below.
            String name = XMLParseUtility.getAttributeMapForElement(propertyElement).get("name");
            matchData.setName(name);
            String matchType = XMLParseUtility.getAttributeMapForElement(propertyElement).get("match-type");
            if (matchType == null || matchType.trim().length() == 0)
            {
                throw new IllegalArgumentException("Message property type is not specified for " + name);
            }
            // The match-type text is lower-cased before PropertyMatchTypeHelper resolves it, so
            // its case in the XML does not affect this lookup.
            matchData.setMatchType(PropertyMatchTypeHelper.getEnumValue(matchType.toLowerCase()));

            String type = XMLParseUtility.getAttributeMapForElement(propertyElement).get("type");
            if (type == null || type.trim().length() == 0)
            {
                throw new IllegalArgumentException("Property type is not specified for " + name);
            }

            try
            {
                // Upper-casing reverses the generator's lower-casing. An IllegalArgumentException
                // from the lookup is replaced by one that names both the bad type and the
                // property.
                matchData.setType(EnumHelper.getEnum(JMSPropertyType.class, type.toUpperCase()));
            }
            catch (IllegalArgumentException e)
            {
                throw new IllegalArgumentException("Invalid property type " + type + " specified for " + name);
            }

            // The value child is optional; without it the property's value stays null.
            Element valueElement = XMLParseUtility.getFirstDirectChildUnderWithName(propertyElement, "value");
            if (valueElement != null)
            {
                StringMatch valueData = ParserUtil.convertNode(valueElement);
                matchData.setValue(valueData);
            }
            messagePropertyMatches[i++] = matchData;
        }
        return messagePropertyMatches;
    }
}
