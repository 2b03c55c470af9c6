/*
 * Name constants for agent thread pools and threads. AgentSchedulerManager passes them to its
 * thread factory, which appends a counter to form each thread's name.
 */
package com.fenvetra.ee.agent.configuration;

public class ThreadPoolIdentifier {
    /**
     * Prefix for single-purpose scheduler names.
     */
    public static final String THREAD_PREFIX = "AD Thread-";
    /**
     * Prefix for multi-thread pools; for example, GLOBAL_POOL threads are named "AD Thread
     * Pool-Global0" and "AD Thread Pool-Global1".
     */
    public static final String POOL_PREFIX = "AD Thread Pool-";

    public static final String GLOBAL_POOL = POOL_PREFIX + "Global";
    public static final String CSS_POOL = POOL_PREFIX + "CSS";
    public static final String CGG_POOL = POOL_PREFIX + "CGG";

    public static final String SNAPSHOT_REPORTER = THREAD_PREFIX + "Snapshot Reporter";
    public static final String REQUEST_SEGMENT_DATA_REPORTER = THREAD_PREFIX + "Request Segment Data Reporter";
    public static final String BT_REGISTRY = THREAD_PREFIX + "BT Registration";
    public static final String METRIC_REPORTER = THREAD_PREFIX + "Metric Reporter";
    public static final String HOTSPOT_PROCESSOR = THREAD_PREFIX + "Hotspot Processor";
    public static final String METRIC_AGGREGATOR = THREAD_PREFIX + "Metric Aggregator";
    public static final String OUTLIER_EVALUATOR = THREAD_PREFIX + "Outlier Session Evaluator";
    public static final String AGENT_WATCH_DOG = THREAD_PREFIX + "Config Poller";
    public static final String TRANSIENT_EVENT_CHANNEL = THREAD_PREFIX + "Transient Event Channel Poller";
    public static final String TOP_BACKENDS_PROCESSOR = THREAD_PREFIX + "Top Backends Processor";

    /**
     * The suffixes are joined without a separator, giving "AD Thread Pool-ProxyAsyncMsg" and
     * similar names.
     */
    public static final String PROXY_PREFIX = POOL_PREFIX + "Proxy";
    public static final String PROXY_ASYNC_MSG_POOL = PROXY_PREFIX + "AsyncMsg";
    public static final String PROXY_ASYNC_REQ_POOL = PROXY_PREFIX + "AsyncReq";
    public static final String PROXY_SYNC_REQ_POOL = PROXY_PREFIX + "SyncReq";
}
