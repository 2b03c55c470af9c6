/*
 * Pairs a destination type with a destination name match for a message rule; the only constructor
 * sets both fields, and no method changes them afterwards.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

/**
 * Match on the message destination: its type and name.
 */
public class DestinationMatchData implements SingularitySerializable {

    private MessageDestinationType destinationType;
    private StringMatch destinationNameData;

    /**
     * Either argument may be null; the constructor stores both without checking.
     */
    public DestinationMatchData(MessageDestinationType destinationType, StringMatch destinationNameData) {
        this.destinationType = destinationType;
        this.destinationNameData = destinationNameData;
    }

    public MessageDestinationType getDestinationType() {
        return destinationType;
    }

    public StringMatch getDestinationNameData() {
        return destinationNameData;
    }
}
