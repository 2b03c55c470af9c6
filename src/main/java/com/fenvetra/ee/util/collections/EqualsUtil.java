/*
 * Null-safe equality helpers for equals implementations; the string, collection and map variants,
 * and the per-field check, all go through safeEquals.
 */
package com.fenvetra.ee.util.collections;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe comparisons for equals() implementations.
 */
public class EqualsUtil
{
    public static boolean safeCompareStrings(String s1, String s2)
    {
        return safeEquals(s1, s2);
    }

    public static boolean safeCompareCollections(Collection c1, Collection c2)
    {
        return safeEquals(c1, c2);
    }

    public static boolean safeCompareMaps(Map m1, Map m2)
    {
        return safeEquals(m1, m2);
    }

    public static boolean safeCompareRefs(Object o1, Object o2)
    {
        // Compares identity only; two distinct but equal objects give false.
        return o1 == o2;
    }

    public static boolean checkBothNull(Object o1, Object o2)
    {
        return o1 == null && o2 == null;
    }

    /**
     * @return true if other is not null and of the same class as obj
     */
    public static boolean compareObjectTypes(Object obj, Object other)
    {
        // obj must not be null. Classes must match exactly, so a subclass instance never counts as
        // the same type.
        return other != null && obj.getClass() == other.getClass();
    }

    public static boolean compareObjectFields(Object[] fields, Object[] otherFields)
    {
        // Both arrays must be non-null. Fields are compared pairwise by position, so the arrays
        // must list fields in the same order.
        if (fields.length != otherFields.length)
        {
            return false;
        }
        for (int i = 0; i < fields.length; i++)
        {
            if (!safeEquals(fields[i], otherFields[i]))
            {
                return false;
            }
        }
        return true;
    }

    private static boolean safeEquals(Object o1, Object o2)
    {
        // null equals only null; otherwise the first object's equals decides.
        return o1 == null ? o2 == null : o1.equals(o2);
    }
}
