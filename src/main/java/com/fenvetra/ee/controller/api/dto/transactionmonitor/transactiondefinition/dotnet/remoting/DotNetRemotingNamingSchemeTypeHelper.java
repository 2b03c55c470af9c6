/*
 * Maps .NET remoting naming-scheme constants to hyphenated string ids and back through a static
 * map filled once when the class loads; looking up by id scans that map's entries.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.remoting;

import com.fenvetra.ee.util.enums.EnumHelper;

import java.util.HashMap;
import java.util.Map;

public class DotNetRemotingNamingSchemeTypeHelper {

    private static final Map<DotNetRemotingNamingSchemeType, String> ids = new HashMap<DotNetRemotingNamingSchemeType, String>();

    static {
        ids.put(DotNetRemotingNamingSchemeType.SIMPLE_CLASS_NAME_AND_METHOD_NAME, "simple-class-name-and-method-name");
    }

    public static DotNetRemotingNamingSchemeType getEnumValue(String id) {
        for (Map.Entry<DotNetRemotingNamingSchemeType, String> entry : ids.entrySet()) {
            // An id that is null or not stored never equals a stored id, so the loop ends and the
            // method throws instead of returning null.
            if (entry.getValue().equals(id)) {
                return entry.getKey();
            }
        }
        throw new IllegalArgumentException("Unknown .NET remoting naming scheme [" + id + "]");
    }

    public static String getIDForScheme(String scheme) {
        return ids.get(EnumHelper.getEnum(DotNetRemotingNamingSchemeType.class, scheme));
    }
}
