/*
 * Maps each ASP.NET naming scheme to a lowercase string id and back, through one static map filled
 * once at class load.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.asp;

import com.fenvetra.ee.util.enums.EnumHelper;

import java.util.HashMap;
import java.util.Map;

public class ASPDotNetNamingSchemeTypeHelper {

    private static final Map<ASPDotNetNamingSchemeType, String> ids = new HashMap<ASPDotNetNamingSchemeType, String>();

    static {
        ids.put(ASPDotNetNamingSchemeType.URI, "uri");
    }

    /**
     * Scans the map values in turn. For example, "uri" gives URI, while any unmatched id, null
     * included, throws IllegalArgumentException.
     */
    public static ASPDotNetNamingSchemeType getEnumValue(String id) {
        for (Map.Entry<ASPDotNetNamingSchemeType, String> entry : ids.entrySet()) {
            if (entry.getValue().equals(id)) {
                return entry.getKey();
            }
        }
        throw new IllegalArgumentException("Unknown ASP.NET naming scheme [" + id + "]");
    }

    /**
     * Converts the scheme string through EnumHelper.getEnum and returns the id stored for that
     * constant; HashMap.get returns null for a key not in the map.
     */
    public static String getIDForScheme(String scheme) {
        return ids.get(EnumHelper.getEnum(ASPDotNetNamingSchemeType.class, scheme));
    }
}
