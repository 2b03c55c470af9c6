/*
 * Maps WCF naming-scheme constants to hyphenated string ids and back through a static map filled
 * once when the class loads.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.wcf;

import com.fenvetra.ee.util.enums.EnumHelper;

import java.util.HashMap;
import java.util.Map;

public class WCFNamingSchemeTypeHelper {

    private static final Map<WCFNamingSchemeType, String> ids = new HashMap<WCFNamingSchemeType, String>();

    static {
        ids.put(WCFNamingSchemeType.SERVICE_NAME_AND_OPERATION_NAME, "service-name-and-operation-name");
    }

    public static WCFNamingSchemeType getEnumValue(String id) {
        for (Map.Entry<WCFNamingSchemeType, String> entry : ids.entrySet()) {
            if (entry.getValue().equals(id)) {
                return entry.getKey();
            }
        }
        throw new IllegalArgumentException("Unknown WCF naming scheme [" + id + "]");
    }

    public static String getIDForScheme(String scheme) {
        // EnumHelper first resolves the scheme name to a constant; HashMap.get then yields null
        // for any constant that has no entry.
        return ids.get(EnumHelper.getEnum(WCFNamingSchemeType.class, scheme));
    }
}
