/*
 * Maps servlet naming-scheme constants to string ids and back for PHP web rules. It keeps its own
 * static map with the same URI to uri entry as ServletNamingSchemeTypeHelper; only its error
 * message differs.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.php.normal;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletNamingSchemeType;
import com.fenvetra.ee.util.enums.EnumHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * PHP web transactions are named with the servlet naming schemes.
 */
public class PHPNormalNamingSchemeTypeHelper {

    private static final Map<ServletNamingSchemeType, String> ids = new HashMap<ServletNamingSchemeType, String>();

    static {
        ids.put(ServletNamingSchemeType.URI, "uri");
    }

    /**
     * Returns ServletNamingSchemeType.URI for uri; anything else, including null, throws
     * IllegalArgumentException.
     */
    public static ServletNamingSchemeType getEnumValue(String id) {
        for (Map.Entry<ServletNamingSchemeType, String> entry : ids.entrySet()) {
            if (entry.getValue().equals(id)) {
                return entry.getKey();
            }
        }
        throw new IllegalArgumentException("Unknown PHP web naming scheme [" + id + "]");
    }

    public static String getIDForScheme(String scheme) {
        return ids.get(EnumHelper.getEnum(ServletNamingSchemeType.class, scheme));
    }
}
