/*
 * Derives each POJOMatchType id from the constant name, so INHERITS_FROM_CLASS becomes
 * inherits-from-class, and finds a constant by comparing an id against each derived id in turn.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo;

/**
 * Maps POJOMatchType to its XML id ("matches-class", ...) and back.
 */
public class POJOMatchTypeHelper {

    public static POJOMatchType getEnumValue(String id) {
        for (POJOMatchType type : POJOMatchType.values()) {
            if (getStringValue(type).equals(id)) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown POJO match type [" + id + "]");
    }

    public static String getStringValue(POJOMatchType type) {
        return type.name().toLowerCase().replace('_', '-');
    }
}
