/*
 * Maps each POCO naming scheme to a lowercase hyphenated string id and back, through one static
 * map filled once at class load.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.poco;

import com.fenvetra.ee.util.enums.EnumHelper;

import java.util.HashMap;
import java.util.Map;

public class POCONamingSchemeTypeHelper {

    private static final Map<POCONamingSchemeType, String> ids = new HashMap<POCONamingSchemeType, String>();

    static {
        ids.put(POCONamingSchemeType.SIMPLE_CLASS_NAME_AND_METHOD_NAME, "simple-class-name-and-method-name");
    }

    /**
     * Scans the map values in turn. For example, "simple-class-name-and-method-name" gives its
     * constant, while any unmatched id, null included, throws IllegalArgumentException.
     */
    public static POCONamingSchemeType getEnumValue(String id) {
        for (Map.Entry<POCONamingSchemeType, String> entry : ids.entrySet()) {
            if (entry.getValue().equals(id)) {
                return entry.getKey();
            }
        }
        throw new IllegalArgumentException("Unknown POCO naming scheme [" + id + "]");
    }

    /**
     * Converts the scheme string through EnumHelper.getEnum and returns the id stored for that
     * constant; HashMap.get returns null for a key not in the map.
     */
    public static String getIDForScheme(String scheme) {
        return ids.get(EnumHelper.getEnum(POCONamingSchemeType.class, scheme));
    }
}
