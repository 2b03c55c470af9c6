/*
 * Supplies the int extremes that seed SnapshotExitCall's running maximum and minimum times.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

public class SnapshotExitCallHelper {
    public static int getMaxInt()
    {
        return Integer.MAX_VALUE;
    }

    public static int getMinInt()
    {
        return Integer.MIN_VALUE;
    }
}
