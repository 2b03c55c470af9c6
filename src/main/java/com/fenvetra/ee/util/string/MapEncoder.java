/*
 * Parses semicolon-separated key=value pairs into an insertion-ordered map and skips blank
 * entries. The encoded string must not be null.
 */
package com.fenvetra.ee.util.string;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads a map written as "key1=value1;key2=value2" (whitespace around keys and values is ignored).
 */
public class MapEncoder
{
    public static Map<String, String> stringToMap(String encoded)
    {
        Map<String, String> map = new LinkedHashMap<String, String>();
        for (String entry : encoded.split(";"))
        {
            if (entry.trim().length() == 0)
            {
                continue;
            }
            int index = entry.indexOf('=');
            // Rejects an entry with no '=' (index -1) or one that starts with '='. Only the first
            // '=' splits, so a=b=c maps a to b=c, and a repeated key keeps its last value.
            if (index <= 0)
            {
                throw new IllegalArgumentException("Not a key=value entry [" + entry + "]");
            }
            map.put(entry.substring(0, index).trim(), entry.substring(index + 1).trim());
        }
        return map;
    }
}
