/*
 * Maps each naming scheme constant to a fixed string id in a static map filled when the class
 * loads, and converts in both directions. An id is turned into a constant by scanning the map. A
 * constant name is turned into an id through EnumHelper and then the map.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.binary.remoting;

import com.fenvetra.ee.util.enums.EnumHelper;

import java.util.HashMap;
import java.util.Map;

public class BinaryRemotingNamingSchemeTypeHelper {

    private static final Map<BinaryRemotingNamingSchemeType, Fields> fields = new HashMap<BinaryRemotingNamingSchemeType, Fields>();

    static {
        fields.put(BinaryRemotingNamingSchemeType.SIMPLE_CLASS_NAME_AND_METHOD_NAME, new Fields("simple-class-name-and-method-name"));
    }

    static class Fields {
        String id;

        Fields(String id) {
            this.id = id;
        }
    }

    /**
     * Linear scan over the map; an unknown or null id matches nothing and throws
     * IllegalArgumentException with no message.
     */
    public static BinaryRemotingNamingSchemeType getEnumValue(String id) {
        for (BinaryRemotingNamingSchemeType value : fields.keySet()) {
            if (fields.get(value).id.equals(id)) {
                return value;
            }
        }
        throw new IllegalArgumentException();
    }

    public static String getIDForScheme(String name) {
        BinaryRemotingNamingSchemeType schemeEnum = EnumHelper.getEnum(BinaryRemotingNamingSchemeType.class, name);
        return fields.get(schemeEnum).id;
    }

    /**
     * Returns a new empty array on each call.
     */
    public static String[] getPropertyNames() {
        return new String[]{};
    }

}
