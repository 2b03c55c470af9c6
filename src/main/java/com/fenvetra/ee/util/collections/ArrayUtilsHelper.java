/*
 * Fills part of an int, short or String array with one value by delegating to Arrays.fill.
 */
package com.fenvetra.ee.util.collections;

import java.util.Arrays;

public class ArrayUtilsHelper
{
    /**
     * The range is half-open: fromIndex is included and toIndex is not. fromIndex greater than
     * toIndex throws IllegalArgumentException; indexes outside the array throw
     * ArrayIndexOutOfBoundsException.
     */
    public static void arrayFillInt(int[] array, int fromIndex, int toIndex, int value)
    {
        Arrays.fill(array, fromIndex, toIndex, value);
    }

    public static void arrayFillShort(short[] array, int fromIndex, int toIndex, short value)
    {
        Arrays.fill(array, fromIndex, toIndex, value);
    }

    public static void arrayFillString(String[] array, int fromIndex, int toIndex, String value)
    {
        Arrays.fill(array, fromIndex, toIndex, value);
    }
}
