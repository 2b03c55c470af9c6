/*
 * Defines JVM metric paths as string constants: the root "JVM" joined by "|" to a group and a
 * metric name, covering threads, class loading, process CPU, heap and non-heap memory, and garbage
 * collection. Units and per-minute rates sit inside the last segment.
 */
package com.fenvetra.ee.controller.api.constants;

@SuppressWarnings({"PointlessArithmeticExpression"})
public class JVMMetrics {


    public static final String JVM = "JVM";

    public static final String THREADS_CURRENT_NUM = JVM + "|Threads|Current No. of Threads";

    public static final String CLASSES_CURRENT_LOADED = JVM + "|Classes|Current Loaded Class Count";
    public static final String CLASSES_TOTAL_LOADED = JVM + "|Classes|Total Classes Loaded";

    // Has no group segment, so it is one level shallower than the rest: "JVM|Process CPU Burnt
    // (ms/min)".
    public static final String PROCESS_CPU_TIME = JVM + "|Process CPU Burnt (ms/min)";

    // The colon keeps "Memory:Heap" as one segment, so heap and non-heap are sibling groups, not
    // children of a Memory group.
    public static final String MEMORY_HEAP_CURRENT = JVM + "|Memory:Heap|Current Usage (MB)";
    public static final String MEMORY_HEAP_COMMITTED = JVM + "|Memory:Heap|Committed (MB)";
    public static final String MEMORY_HEAP_MAX = JVM + "|Memory:Heap|Max Available (MB)";
    public static final String MEMORY_HEAP_PERCENTAGE_USAGE = JVM + "|Memory:Heap|Used %";

    public static final String MEMORY_NONHEAP_CURRENT = JVM + "|Memory:Non-Heap|Current Usage (MB)";
    public static final String MEMORY_NONHEAP_COMMITTED = JVM + "|Memory:Non-Heap|Committed (MB)";
    public static final String MEMORY_NONHEAP_MAX = JVM + "|Memory:Non-Heap|Max Available (MB)";
    public static final String MEMORY_NONHEAP_PERCENTAGE_USAGE = JVM + "|Memory:Non-Heap|Used %";

    public static final String GC_TIME_PER_MIN = JVM + "|Garbage Collection|GC Time Spent Per Min (ms)";
    public static final String GC_MINOR_PER_MIN = JVM + "|Garbage Collection|Number of Minor Collections Per Min";
    public static final String GC_MINOR_TIME_SPENT_PER_MIN = JVM + "|Garbage Collection|Minor Collection Time Spent Per Min (ms)";
    public static final String GC_MAJOR_PER_MIN = JVM + "|Garbage Collection|Number of Major Collections Per Min";
    public static final String GC_MAJOR_TIME_SPENT_PER_MIN = JVM + "|Garbage Collection|Major Collection Time Spent Per Min (ms)";


}
