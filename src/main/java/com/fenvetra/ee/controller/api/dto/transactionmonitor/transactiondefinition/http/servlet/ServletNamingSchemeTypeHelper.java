/*
 * Maps servlet naming-scheme constants to string ids and back through a static map whose one entry
 * pairs URI with uri.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet;

import com.fenvetra.ee.util.enums.EnumHelper;

import java.util.HashMap;
import java.util.Map;

public class ServletNamingSchemeTypeHelper {

    private static final Map<ServletNamingSchemeType, String> ids = new HashMap<ServletNamingSchemeType, String>();

    static {
        ids.put(ServletNamingSchemeType.URI, "uri");
    }

    /**
     * Matching uses String.equals, so it is exact and case-sensitive: URI or Uri throws
     * IllegalArgumentException.
     */
    public static ServletNamingSchemeType getEnumValue(String id) {
        for (Map.Entry<ServletNamingSchemeType, String> entry : ids.entrySet()) {
            if (entry.getValue().equals(id)) {
                return entry.getKey();
            }
        }
        throw new IllegalArgumentException("Unknown servlet naming scheme [" + id + "]");
    }

    public static String getIDForScheme(String scheme) {
        // Returns null when the resolved constant has no map entry.
        return ids.get(EnumHelper.getEnum(ServletNamingSchemeType.class, scheme));
    }
}
