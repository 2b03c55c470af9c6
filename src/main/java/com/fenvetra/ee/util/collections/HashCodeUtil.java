package com.fenvetra.ee.util.collections;

import java.util.Arrays;

public class HashCodeUtil
{
    /**
     * Hash code over the given fields (nulls allowed), for use in hashCode() implementations.
     */
    public static int calculateHashCode(Object... fields)
    {
        return Arrays.hashCode(fields);
    }
}
