/*
 * Joins collections into single strings and splits them back. longArrayToString only joins.
 * safeStringArrayToString and safeStringToStringArray form an encode and decode pair that share
 * the comma separator and backslash escape, so the two methods must agree on both characters.
 */
package com.fenvetra.ee.util.string;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Encodes collections as one delimited string. The "safe" string encoding escapes the separator and the escape
 * character inside the elements, so any strings survive the round trip.
 */
public class ArrayEncoder
{
    private static final char SEPARATOR = ',';
    private static final char ESCAPE = '\\';

    public static String longArrayToString(Collection<Long> values, char separator)
    {
        StringBuilder sb = new StringBuilder();
        for (Long value : values)
        {
            // A separator goes before every element except the first, detected by a non-empty
            // builder. For example, 1 and 22 with ';' give "1;22", and an empty collection gives
            // "".
            if (sb.length() > 0)
            {
                sb.append(separator);
            }
            sb.append(value);
        }
        return sb.toString();
    }

    public static String safeStringArrayToString(Collection<String> values)
    {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String value : values)
        {
            if (!first)
            {
                sb.append(SEPARATOR);
            }
            first = false;
            // Elements must be non-null, because value.length() throws NullPointerException on
            // null.
            for (int i = 0; i < value.length(); i++)
            {
                char c = value.charAt(i);
                // Escaping both special characters keeps the decoder unambiguous: the elements a,b
                // and c\ become a\,b,c\\ and decode back to the same two strings.
                if (c == SEPARATOR || c == ESCAPE)
                {
                    sb.append(ESCAPE);
                }
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Reverses {@link #safeStringArrayToString(Collection)}; null or "" gives an empty array.
     */
    public static String[] safeStringToStringArray(String encoded)
    {
        if (encoded == null || encoded.length() == 0)
        {
            return new String[0];
        }
        List<String> values = new ArrayList<String>();
        StringBuilder current = new StringBuilder();
        for (int i = 0; i < encoded.length(); i++)
        {
            char c = encoded.charAt(i);
            // An escape copies the next character literally. A backslash at the very end has no
            // following character, so it is kept as an ordinary character.
            if (c == ESCAPE && i + 1 < encoded.length())
            {
                current.append(encoded.charAt(++i));
            }
            else if (c == SEPARATOR)
            {
                values.add(current.toString());
                current.setLength(0);
            }
            else
            {
                current.append(c);
            }
        }
        // The last element has no trailing separator, so it is added after the loop; "a,"
        // therefore yields a and an empty string.
        values.add(current.toString());
        return values.toArray(new String[values.size()]);
    }
}
