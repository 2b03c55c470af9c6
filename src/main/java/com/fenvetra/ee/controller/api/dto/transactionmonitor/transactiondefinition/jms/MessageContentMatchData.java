/*
 * Holds the content condition of a message rule: a message type, a text match and an array of map
 * entries, each set on its own. Nothing ties the type to the field that matches it, so the text
 * match and the map entries can both be set at once.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

/**
 * Match on the message content: the text of a text message or the entries of a map message.
 */
public class MessageContentMatchData implements SingularitySerializable {

    private MessageType messageMatchType;
    private StringMatch textMessageMatchData;
    /**
     * Map entries reuse MessagePropertyMatchData, the same type the rule uses for message
     * properties.
     */
    private MessagePropertyMatchData[] mapMessageMatchData;

    public MessageType getMessageMatchType() {
        return messageMatchType;
    }

    public void setMessageMatchType(MessageType messageMatchType) {
        this.messageMatchType = messageMatchType;
    }

    public StringMatch getTextMessageMatchData() {
        return textMessageMatchData;
    }

    public void setTextMessageMatchData(StringMatch textMessageMatchData) {
        this.textMessageMatchData = textMessageMatchData;
    }

    public MessagePropertyMatchData[] getMapMessageMatchData() {
        return mapMessageMatchData;
    }

    public void setMapMessageMatchData(MessagePropertyMatchData[] mapMessageMatchData) {
        this.mapMessageMatchData = mapMessageMatchData;
    }
}
