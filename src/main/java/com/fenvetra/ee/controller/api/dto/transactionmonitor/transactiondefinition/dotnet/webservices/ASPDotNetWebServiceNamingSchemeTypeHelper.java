/*
 * Maps ASP.NET web service naming-scheme constants to string ids and back; its single entry uses
 * the same id string as the WCF helper, service-name-and-operation-name.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.webservices;

import com.fenvetra.ee.util.enums.EnumHelper;

import java.util.HashMap;
import java.util.Map;

public class ASPDotNetWebServiceNamingSchemeTypeHelper {

    private static final Map<ASPDotNetWebServiceNamingSchemeType, String> ids = new HashMap<ASPDotNetWebServiceNamingSchemeType, String>();

    static {
        ids.put(ASPDotNetWebServiceNamingSchemeType.SERVICE_NAME_AND_OPERATION_NAME, "service-name-and-operation-name");
    }

    /**
     * Scans the map's entries, so service-name-and-operation-name returns
     * SERVICE_NAME_AND_OPERATION_NAME, while null or any other string throws
     * IllegalArgumentException.
     */
    public static ASPDotNetWebServiceNamingSchemeType getEnumValue(String id) {
        for (Map.Entry<ASPDotNetWebServiceNamingSchemeType, String> entry : ids.entrySet()) {
            if (entry.getValue().equals(id)) {
                return entry.getKey();
            }
        }
        throw new IllegalArgumentException("Unknown ASP.NET web service naming scheme [" + id + "]");
    }

    public static String getIDForScheme(String scheme) {
        return ids.get(EnumHelper.getEnum(ASPDotNetWebServiceNamingSchemeType.class, scheme));
    }
}
