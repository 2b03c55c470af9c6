/*
 * Defines hardware metric paths as string constants, each made by joining a root label, a group
 * such as CPU, Memory, Network or Disks, and a metric name with "|" separators. Units or rates are
 * written into the last segment, so callers match on the full string.
 */
package com.fenvetra.ee.controller.api.constants;

public class HardwarePerformanceMetrics {

    /**
     * Root segment of every path below; changing it changes all fifteen derived constants.
     */
    public static final String HARDWARE_RESOURCES = "Hardware Resources";

    /**
     * Concatenating constants makes a compile-time constant, so this is "Hardware
     * Resources|CPU|%Idle" and gets inlined into callers, which must be recompiled if it changes.
     */
    public static final String CPU_PERCENT_IDLE = HARDWARE_RESOURCES + "|CPU|%Idle";
    public static final String CPU_PERCENT_BUSY = HARDWARE_RESOURCES + "|CPU|%Busy";

    public static final String MEMORY_TOTAL_MB = HARDWARE_RESOURCES + "|Memory|Total (MB)";
    public static final String MEMORY_USED_MB = HARDWARE_RESOURCES + "|Memory|Used (MB)";
    public static final String MEMORY_FREE_MB = HARDWARE_RESOURCES + "|Memory|Free (MB)";
    public static final String MEMORY_USED_PERCENT = HARDWARE_RESOURCES + "|Memory|Used %";
    public static final String MEMORY_FREE_PERCENT = HARDWARE_RESOURCES + "|Memory|Free %";

    public static final String NETWORK_INCOMING_PACKETS_PER_SEC = HARDWARE_RESOURCES + "|Network|Incoming packets/sec";
    public static final String NETWORK_INCOMING_KB_PER_SEC = HARDWARE_RESOURCES + "|Network|Incoming KB/sec";
    public static final String NETWORK_OUTGOING_PACKETS_PER_SEC = HARDWARE_RESOURCES + "|Network|Outgoing packets/sec";
    public static final String NETWORK_OUTGOING_KB_PER_SEC = HARDWARE_RESOURCES + "|Network|Outgoing KB/sec";

    public static final String DISKS_READS_PER_SEC = HARDWARE_RESOURCES + "|Disks|Reads/sec";
    public static final String DISKS_READS_KB_PER_SEC = HARDWARE_RESOURCES + "|Disks|KB read/sec";
    public static final String DISKS_WRITES_PER_SEC = HARDWARE_RESOURCES + "|Disks|Writes/sec";
    public static final String DISKS_WRITES_KB_PER_SEC = HARDWARE_RESOURCES + "|Disks|KB written/sec";


}
