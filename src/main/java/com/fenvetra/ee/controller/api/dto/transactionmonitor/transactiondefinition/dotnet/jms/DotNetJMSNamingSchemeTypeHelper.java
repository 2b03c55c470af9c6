/*
 * Maps each .NET JMS naming scheme to a lowercase hyphenated string id and back, through one
 * static map filled once at class load.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.jms;

import com.fenvetra.ee.util.enums.EnumHelper;

import java.util.HashMap;
import java.util.Map;

public class DotNetJMSNamingSchemeTypeHelper {

    private static final Map<DotNetJMSNamingSchemeType, String> ids = new HashMap<DotNetJMSNamingSchemeType, String>();

    static {
        ids.put(DotNetJMSNamingSchemeType.DESTINATION_NAME, "destination-name");
    }

    /**
     * Scans the map values in turn. For example, "destination-name" gives DESTINATION_NAME, while
     * any unmatched id, null included, throws IllegalArgumentException.
     */
    public static DotNetJMSNamingSchemeType getEnumValue(String id) {
        for (Map.Entry<DotNetJMSNamingSchemeType, String> entry : ids.entrySet()) {
            if (entry.getValue().equals(id)) {
                return entry.getKey();
            }
        }
        throw new IllegalArgumentException("Unknown .NET JMS naming scheme [" + id + "]");
    }

    /**
     * Converts the scheme string through EnumHelper.getEnum and returns the id stored for that
     * constant; HashMap.get returns null for a key not in the map.
     */
    public static String getIDForScheme(String scheme) {
        return ids.get(EnumHelper.getEnum(DotNetJMSNamingSchemeType.class, scheme));
    }
}
