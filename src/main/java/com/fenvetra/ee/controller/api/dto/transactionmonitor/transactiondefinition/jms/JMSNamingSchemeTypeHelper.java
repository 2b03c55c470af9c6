/*
 * Maps JMS naming-scheme constants to string ids and back through a static map whose one entry
 * pairs DESTINATION_NAME with destination-name.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms;

import com.fenvetra.ee.util.enums.EnumHelper;

import java.util.HashMap;
import java.util.Map;

public class JMSNamingSchemeTypeHelper {

    private static final Map<JMSNamingSchemeType, String> ids = new HashMap<JMSNamingSchemeType, String>();

    static {
        ids.put(JMSNamingSchemeType.DESTINATION_NAME, "destination-name");
    }

    /**
     * Scans the map's entries; an id that is null or differs in any character throws
     * IllegalArgumentException naming that id.
     */
    public static JMSNamingSchemeType getEnumValue(String id) {
        for (Map.Entry<JMSNamingSchemeType, String> entry : ids.entrySet()) {
            if (entry.getValue().equals(id)) {
                return entry.getKey();
            }
        }
        throw new IllegalArgumentException("Unknown JMS naming scheme [" + id + "]");
    }

    public static String getIDForScheme(String scheme) {
        return ids.get(EnumHelper.getEnum(JMSNamingSchemeType.class, scheme));
    }
}
