package com.fenvetra.ee.controller.api.constants;

/**
 * The CLRMetrics defines constants for metric names that are provided by the
 * default .NET metric set.
 *
 *
 */
public class CLRMetrics {

    /**
     * CLR metric data root node name.
     */
    public static final String CLR = "CLR";
    /**
     * Defines the Memory Current metric.
     */
    public static final String MEMORY_CURRENT = "CLR|Memory:Heap|Current Usage (bytes)";
    /**
     * Defines the Memory Committed metric.
     */
    public static final String MEMORY_COMMITED = "CLR|Memory:Heap|Committed (bytes)";
    /**
     * Defines the Memory Gen 0 metric.
     */
    public static final String MEMORY_GEN_0_HEAP_SIZE = "CLR|Memory:Heap|Gen 0 Usage (bytes)";
    /**
     * Defines the Memory Gen 1 metric.
     */
    public static final String MEMORY_GEN_1_HEAP_SIZE = "CLR|Memory:Heap|Gen 1 Usage (bytes)";
    /**
     * Defines the Memory Gen 2 metric.
     */
    public static final String MEMORY_GEN_2_HEAP_SIZE = "CLR|Memory:Heap|Gen 2 Usage (bytes)";
    /**
     * Defines the Memory Large Object Current Heap Size collector metric.
     */
    public static final String MEMORY_LARGE_OBJECT_CURRENT = "CLR|Memory:Large Object Heap|Current Usage (bytes)";
    /**
     * Garbage collection number of induced blocking GCs metric.
     */
    public static final String GC_NUM_INDUCED = "CLR|Garbage Collection|Number of Induced GCs";
    /**
     * Garbage collection time spent collecting garbage metric.
     */
    public static final String GC_TIME_SPENT = "CLR|Garbage Collection|GC Time Spent (%)";
    /**
     * Defines the sink blocks in use metric.
     */
    public static final String LOCKS_AND_THREADS_SINK_BLOCKS_IN_USE = "CLR|Locks and Threads|Sink Blocks In Use";
    /**
     * Defines the current physical threads metric.
     */
    public static final String LOCKS_AND_THREADS_CURRENT_PHYSICAL_THREADS = "CLR|Locks and Threads|Current Physical Threads";
    /**
     * Defines the current logical threads metric.
     */
    public static final String LOCKS_AND_THREADS_CURRENT_LOGICAL_THREADS = "CLR|Locks and Threads|Current Logical Threads";
    /**
     * Defines the logical thread contention rate per sec metric.
     */
    public static final String LOCKS_AND_THREADS_CONTENTION_RATE_PER_SEC = "CLR|Locks and Threads|Contention Rate Per Sec";
    /**
     * Defines the process CPU time metric.
     */
    public static final String PROCESS_CPU_TIME = "CLR|Process CPU Burnt (%)";
    /**
     * Defines the classes current loaded metric.
     */
    public static final String CLASSES_CURRENT_LOADED = "CLR|Classes|Current Loaded Class Count";
    /**
     * Defines the classes total loaded metric.
     */
    public static final String CLASSES_TOTAL_LOADED = "CLR|Classes|Total Classes Loaded";
}
