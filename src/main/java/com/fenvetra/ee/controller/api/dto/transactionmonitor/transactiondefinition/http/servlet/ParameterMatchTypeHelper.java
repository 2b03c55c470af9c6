/*
 * Derives each ParameterMatchType id from the constant name instead of a table, so adding a
 * constant gives it an id with no other change.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet;

/**
 * Maps ParameterMatchType to its XML id ("check-for-existence", ...) and back.
 */
public class ParameterMatchTypeHelper {

    public static ParameterMatchType getEnumValue(String id) {
        for (ParameterMatchType type : ParameterMatchType.values()) {
            if (getStringValue(type).equals(id)) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown parameter match type [" + id + "]");
    }

    public static String getStringValue(ParameterMatchType type) {
        // For example, COMPARE_VALUE becomes compare-value.
        return type.name().toLowerCase().replace('_', '-');
    }
}
