/*
 * Maps each web service naming scheme to its hyphenated string ID in a static table filled at
 * class load. It converts in both directions: from ID to constant by scanning the table, and from
 * constant name to ID by resolving the enum and reading its entry.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.webservices;

import com.fenvetra.ee.util.enums.EnumHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class WebServiceNamingSchemeTypeHelper
{
  /**
   * Holds exactly one entry per constant, so a constant added to the enum without an entry here
   * cannot be converted.
   */
  private static final Map<WebServiceNamingSchemeType, Fields> fields = new HashMap<WebServiceNamingSchemeType, Fields>();

  static {
    fields.put(WebServiceNamingSchemeType.SERVICE_NAME, new Fields("service-name"));
    fields.put(WebServiceNamingSchemeType.PORT_NAME, new Fields("port-name"));
    fields.put(WebServiceNamingSchemeType.OPERATION_NAME, new Fields("operation-name"));
    fields.put(WebServiceNamingSchemeType.ENDPOINT_INTERFACE_NAME, new Fields("endpoint-interface-name"));
    fields.put(WebServiceNamingSchemeType.SERVICE_NAME_AND_PORT_NAME, new Fields("service-name-and-port-name"));
    fields.put(WebServiceNamingSchemeType.PORT_NAME_AND_OPERATION_NAME_SCHEME, new Fields("port-name-and-operation-name"));
    fields.put(WebServiceNamingSchemeType.SERVICE_PORT_AND_OPERATION_NAME, new Fields("service-port-and-operation-name"));
    fields.put(WebServiceNamingSchemeType.SERVICE_NAME_AND_OPERATION_NAME, new Fields("service-name-and-operation-name"));
  }

  public static WebServiceNamingSchemeType getEnumValue(String input) {
    // HashMap key order is unspecified, but the IDs are distinct, so at most one key matches
    // whatever the order. For example, "port-name" returns PORT_NAME, and no match throws
    // IllegalArgumentException.
    Iterator<WebServiceNamingSchemeType> i = fields.keySet().iterator(); WebServiceNamingSchemeType value = null;
    while (i.hasNext()) {
      if (fields.get(value = i.next()).id.equals(input)) {
        return value;
      }
    }
    throw new IllegalArgumentException();
  }

  public static String[] getPropertyNames()
  {
    return new String[] { };
  }

  public static String getIDForScheme(String scheme) {
    WebServiceNamingSchemeType schemeEnum = EnumHelper.getEnum(WebServiceNamingSchemeType.class, scheme);
    return fields.get(schemeEnum).id;
  }
  static class Fields {
    String id;

    Fields(String idVal) {
      this.id = idVal;
    }
  }
}
