/*
 * Maps POJO naming-scheme constants to string ids and back through a static map whose one entry
 * pairs FULLY_QUALIFIED_CLASS_NAME with fully-qualified-class-name.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo;

import com.fenvetra.ee.util.enums.EnumHelper;

import java.util.HashMap;
import java.util.Map;

public class POJONamingSchemeTypeHelper {

    private static final Map<POJONamingSchemeType, String> ids = new HashMap<POJONamingSchemeType, String>();

    static {
        ids.put(POJONamingSchemeType.FULLY_QUALIFIED_CLASS_NAME, "fully-qualified-class-name");
    }

    public static POJONamingSchemeType getEnumValue(String id) {
        for (Map.Entry<POJONamingSchemeType, String> entry : ids.entrySet()) {
            if (entry.getValue().equals(id)) {
                return entry.getKey();
            }
        }
        throw new IllegalArgumentException("Unknown POJO naming scheme [" + id + "]");
    }

    public static String getIDForScheme(String scheme) {
        // EnumHelper resolves the scheme name to a constant first; the map lookup then returns
        // null for any constant it lacks.
        return ids.get(EnumHelper.getEnum(POJONamingSchemeType.class, scheme));
    }
}
