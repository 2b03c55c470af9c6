/*
 * Holds a mutable match rule for incoming messages built from four independent parts: a
 * correlation id match, an array of property conditions, a destination condition and a content
 * condition. Each part starts null. Because DestinationMatchData has no setters, the destination
 * can only be replaced as a whole.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

/**
 * Matches incoming messages by correlation id, properties, destination and content.
 */
public class MessageMatchRule extends IMatchPointRule {

    private StringMatch jmsCorrelationID;
    /**
     * Stored and returned as the caller's array, without copying.
     */
    private MessagePropertyMatchData[] messageProperties;
    private DestinationMatchData destination;
    private MessageContentMatchData messageContent;

    public StringMatch getJmsCorrelationID() {
        return jmsCorrelationID;
    }

    public void setJmsCorrelationID(StringMatch jmsCorrelationID) {
        this.jmsCorrelationID = jmsCorrelationID;
    }

    public MessagePropertyMatchData[] getMessageProperties() {
        return messageProperties;
    }

    public void setMessageProperties(MessagePropertyMatchData[] messageProperties) {
        this.messageProperties = messageProperties;
    }

    public DestinationMatchData getDestination() {
        return destination;
    }

    public void setDestination(DestinationMatchData destination) {
        this.destination = destination;
    }

    public MessageContentMatchData getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(MessageContentMatchData messageContent) {
        this.messageContent = messageContent;
    }
}
