/*
 * Derives each PropertyMatchType id from its constant name, so the mapping needs no table and
 * follows any change to the enum.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms;

/**
 * Maps PropertyMatchType to its lower-case XML id and back.
 */
public class PropertyMatchTypeHelper {

    public static PropertyMatchType getEnumValue(String id) {
        for (PropertyMatchType type : PropertyMatchType.values()) {
            if (getStringValue(type).equals(id)) {
                return type;
            }
        }
        // Reached for null or for any id that is not derived from a constant.
        throw new IllegalArgumentException("Unknown property match type [" + id + "]");
    }

    public static String getStringValue(PropertyMatchType type) {
        return type.name().toLowerCase().replace('_', '-');
    }
}
