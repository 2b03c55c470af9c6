/*
 * Holds one mutable property condition, used both for message properties and for map message
 * entries; the name is a plain string, while the value is a string match.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

/**
 * Match on a message property (or map message entry): name, type, match type and value.
 */
public class MessagePropertyMatchData implements SingularitySerializable {

    private String name;
    private PropertyMatchType matchType;
    /**
     * Kept apart from matchType; the two are set and read independently.
     */
    private JMSPropertyType type;
    /**
     * Stays null until setValue is called.
     */
    private StringMatch value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PropertyMatchType getMatchType() {
        return matchType;
    }

    public void setMatchType(PropertyMatchType matchType) {
        this.matchType = matchType;
    }

    public JMSPropertyType getType() {
        return type;
    }

    public void setType(JMSPropertyType type) {
        this.type = type;
    }

    public StringMatch getValue() {
        return value;
    }

    public void setValue(StringMatch value) {
        this.value = value;
    }
}
