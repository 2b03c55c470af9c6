package com.fenvetra.ee.metrics;

/**
 * This interface encapsulates all the JVM Metrics names.
 */
public interface JVMMetrics
{
	// From where the JVM metrics start.
	public static final String JVM_CATEGORY_NAME = "JVM";

	/*
	 ***************************************************************************
	 *** Threads
	 *** Category - Threads
	 *** Counter  - Current No. of Threads
	 ***************************************************************************
	 */
	public static final String THREADS_CATEGORY_NAME = "Threads";
	/**
	 * These names become parts of a counter's path string, so changing a value changes which
	 * metric is reported, not just its label.
	 */
	public static final String CURRENT_THREADS_COUNTER_NAME = "Current No. of Threads";

	/*
	 ***************************************************************************
	 * ClassLoading
	 * Category - Classes
	 * Counters - Total Classes Loaded, Current Loaded Class Count
	 ***************************************************************************
	 */
	public static final String CLASSLOADING_CATEGORY_NAME = "Classes";

	public static final String TOTAL_CLASSES_LOADED_COUNTER_NAME = "Total Classes Loaded";
	public static final String LOADED_CLASSES_COUNTER_NAME = "Current Loaded Class Count";

	/*
	 ***************************************************************************
	 * MemoryUsage
	 * Category - Memory
	 * Instances - Heap, Non-Heap
	 ***************************************************************************
	 */
	public static final String MEMORY_USAGE_CATEGORY_NAME = "Memory";

	/**
	 * Instance names are joined to the Memory category with ':', e.g. "Memory:Heap|Used %". A name
	 * containing ':' or '|' would be split differently when parsed back.
	 */
	public static final String HEAP_MEMORY_INSTANCE_NAME = "Heap";
	public static final String NON_HEAP_MEMORY_INSTANCE_NAME = "Non-Heap";

	/**
	 * The same four counter names apply to both the Heap and Non-Heap instances. The unit is part
	 * of the name, so reported values need to match it.
	 */
	public static final String IN_USE_MEMORY_COUNTER_NAME = "Current Usage (MB)";
	public static final String COMMITTED_MEMORY_COUNTER_NAME = "Committed (MB)";
	public static final String MAXIMUM_AVAILABLE_MEMORY_COUNTER_NAME = "Max Available (MB)";
	/**
	 * Holds a percentage, unlike the megabyte counters above.
	 */
	public static final String IN_USE_MEMORY_PERCENTAGE_COUNTER_NAME = "Used %";

	/*
	 ***************************************************************************
	 *** ProcessCPUTime 
	 *** Category - JVM
	 ***************************************************************************
	 */
	public static final String PROCESS_CPU_TIME_COUNTER_NAME = "JVM|Process CPU Burnt (ms/min)";

	/*
	 ***************************************************************************
	 *** ProcessCPUUsage%
	 *** Category - JVM
	 ***************************************************************************
	 */
	public static final String PROCESS_CPU_USAGE_COUNTER_NAME = "JVM|Process CPU Usage %";

	/*
	 ***************************************************************************
	 *** Garbage Collection
	 ***
	 * Category - Garbage Collection
	 ***************************************************************************
	 */

	public static final String GARBAGE_COLLECTION_CATEGORY_NAME = "Garbage Collection";

	public static final String MEMORY_POOLS_CATEGORY_NAME = "Memory Pools";


	/* Time spent in garbage collection per minute */
	public static final String GARBAGE_COLLECTION_TIME_COUNTER_NAME = "GC Time Spent Per Min (ms)";

	/* Minor garbage collection related data */
	public static final String MINOR_GARBAGE_COLLECTION_COUNT_COUNTER_NAME = "Number of Minor Collections Per Min";
	/**
	 * Holds the same text as GC_MINOR_TIME_SPENT_PER_MIN_COUNTER_NAME, so both constants identify
	 * one counter. Changing only one of them would split the pair.
	 */
	public static final String MINOR_GARBAGE_COLLECTION_TIME_COUNTER_NAME = "Minor Collection Time Spent Per Min (ms)";

	/* Major garbage collection realted data */
	public static final String MAJOR_GARBAGE_COLLECTION_COUNT_COUNTER_NAME = "Number of Major Collections Per Min";
	/**
	 * Holds the same text as GC_MAJOR_TIME_SPENT_PER_MIN_COUNTER_NAME; the two must change
	 * together.
	 */
	public static final String MAJOR_GARBAGE_COLLECTION_TIME_COUNTER_NAME = "Major Collection Time Spent Per Min (ms)";

    //how much time was spent in GC per minute.
    public static final String GC_MINOR_TIME_SPENT_PER_MIN_COUNTER_NAME = "Minor Collection Time Spent Per Min (ms)";
    public static final String GC_MAJOR_TIME_SPENT_PER_MIN_COUNTER_NAME = "Major Collection Time Spent Per Min (ms)";

}
