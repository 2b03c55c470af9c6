/*
 * Holds the XML element and attribute names for a JMS entry-point match rule, shared by the
 * generator that writes rules and the parser that reads them back, so both sides agree on each
 * name.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.jms;

import com.fenvetra.ee.transactiondefinition.config.xml.TagNames;

public class JMSEntryPointTagNames implements TagNames
{
    public static final String JMS_ENTRY_POINTS = "jms-entry-points";

    public static final String INCOMING_MESSAGE_RULE = "incoming-message-rule";
    public static final String JMS_CORRELATION_ID = "jms-correlation-id";

    public static final String MESSAGE_PROPERTIES = "message-properties";
    public static final String PROPERTY = "property";

    public static final String MESSAGE_DESTINATION = "message-destination";
    public static final String DESTINATION_NAME = "destination-name";

    public static final String MESSAGE_CONTENT = "message-content";
    /**
     * Used as an attribute of the message-content element, not as an element name; text-message
     * and map-message are the child elements that hold the content match itself.
     */
    public static final String MESSAGE_TYPE = "message-type";
    public static final String TEXT_MESSAGE = "text-message";
    public static final String TEXT = "text";
    public static final String MAP_MESSAGE = "map-message";
}
