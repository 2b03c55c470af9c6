/*
 * Converts between DiscoveryResolution values and their string ids through a static HashMap filled
 * once, when the class loads.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import java.util.HashMap;
import java.util.Map;

public class DiscoveryResolutionHelper
{
    private static final Map<DiscoveryResolution,Fields> fields = new HashMap<DiscoveryResolution,Fields>();

    static
    {
        fields.put(DiscoveryResolution.FIRST_ENTRY_POINT,new Fields("first-entry-point"));
        fields.put(DiscoveryResolution.FIRST_INVOCATION_OF_ENTRY_POINT_TYPE,new Fields("first-invocation-of-entry-point-type"));
        fields.put(DiscoveryResolution.ALL_ENTRY_POINT_INVOCATIONS,new Fields("all-entry-point-invocations"));
    }

    public  static DiscoveryResolution getEnumValue(String input)
    {
      // Scans the three keys in HashMap order. The match is exact and case-sensitive, so input
      // such as "First-Entry-Point", or null, reaches the throw below, which carries no message.
      for ( DiscoveryResolution value : fields.keySet()) {
        if ( fields.get(value).id.equals(input)) {
          return value;
        }
      }
      throw new IllegalArgumentException();
    }

    static public String getID(DiscoveryResolution discoveryResolution)
    {
        // HashMap accepts a null key and returns null for it, so getID(null) throws
        // NullPointerException when it reads id.
        return fields.get(discoveryResolution).id;
    }

    static class Fields {
        String id;
        Fields (String id) {
            this.id = id;
        }
    }
}
