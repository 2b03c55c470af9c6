/*
 * Holds the string names from which metric paths are built: monitor roots, category names and
 * counter names. Paths join names with "|", as the prefix constants here do.
 * CategoryLink.parseLinks splits such a path back into one link per name. Most names are final,
 * but the two monitor names and the last few counter names are mutable statics.
 */
package com.fenvetra.ee.metrics;

public class BusinessTransactionMetrics
{
    /**
     * Not final, yet read during class initialization by the prefix constants below, so
     * reassigning it later leaves APPLICATION_DIAGNOSTIC_DATA_METRICS_PREFIX,
     * APPLICATION_METRICS_PREFIX and BACKENDS_METRICS_PREFIX unchanged.
     */
    public static String MONITOR_NAME = "BTM";
    /**
     * Also mutable; APPLICATION_EUM_METRICS_PREFIX copies its value at class initialization,
     * giving "EUM|" by default, whose trailing "|" lets callers append the next segment directly.
     */
    public static String EUM_MONITOR_NAME = "EUM";
    /**
     * Short category segments; none contains "|" or ":", so each parses as one plain CategoryLink
     * without an instance name.
     */
    public static final String BUSINESS_TRANSACTIONS_CATEGORY_NAME = "BTs";
    public static final String BUSINESS_TRANSACTION_CATEGORY_NAME = "BT";
    public static final String BUSINESS_TRANSACTION_GROUP_CATEGORY_NAME = "BTG";
    /**
     * A BT that is continuing from upstream 
     */
    public static final String CONTINUING_BUSINESS_TRANSACTION_CATEGORY_NAME = "Continuing Business Transaction";
    /**
     * A representation of a type of transaction that continues downstream
     */
    public static final String BUSINESS_TRANSACTION_TYPE_CATEGORY_NAME = "Business Transaction Type";
    
    /**
     * BACKENDS_CATEGORY_NAME also forms BACKENDS_METRICS_PREFIX below.
     */
    public static final String INFORMATION_POINTS_CATEGORY_NAME = "IPs";
    public static final String INFORMATION_POINT_CATEGORY_NAME = "IP";
    public static final String BACKENDS_CATEGORY_NAME = "Backends";
    public static final String SERVER_METRIC_CATEGORY = "Server";
    
    /**
     * Feeds APPLICATION_METRICS_PREFIX, giving "BTM|Application Summary" with the default monitor
     * name.
     */
    public static final String APPLICATION_SUMMARY_CATEGORY = "Application Summary";
    
    /**
     * Parent category for the diagnostic data kinds that follow; the prefix constant below joins
     * it to MONITOR_NAME.
     */
    public static final String APPLICATION_DIAGNOSTIC_DATA = "Application Diagnostic Data";
    /**
     * Names of diagnostic data kinds; none contains "|", so each stays a single segment when
     * placed in a path.
     */
    public static final String APPLICATION_DIAGNOSTIC_DATA_ERROR = "Error";
    public static final String APPLICATION_DIAGNOSTIC_DATA_MEMORY = "Memory";
    public static final String APPLICATION_DIAGNOSTIC_DATA_COLLECTION = "Collection";
    public static final String APPLICATION_DIAGNOSTIC_DATA_CACHE = "Cache";
    public static final String APPLICATION_DIAGNOSTIC_DATA_TRACKED_OBJECT = "Tracked Object";
    public static final String APPLICATION_DIAGNOSTIC_DATA_BASE_PAGE = "Base Page";
    public static final String APPLICATION_DIAGNOSTIC_DATA_IFRAME = "IFrame";
    public static final String APPLICATION_DIAGNOSTIC_DATA_AJAX_REQUEST = "AJAX Request";
    /**
     * Application Diagnostic Data metrics prefix
     */
    public static final String APPLICATION_DIAGNOSTIC_DATA_METRICS_PREFIX = MONITOR_NAME
    	+ "|"
    	+ APPLICATION_DIAGNOSTIC_DATA;
    /**
     * Application End User Monitoring metrics prefix
     */
    public static final String APPLICATION_EUM_METRICS_PREFIX = EUM_MONITOR_NAME + "|";

    
    /**
     * Counter names for cache, collection and memory diagnostics; these are labels, not values.
     */
    public static final String CACHE_CURRENT_ELEMENT_COUNTER_NAME = "Current Number Of Elements";
    public static final String CACHE_PUT_COUNTER_NAME = "Puts";
    public static final String CACHE_MISS_COUNTER_NAME = "Misses";
    public static final String DEEP_SIZE_COUNTER_NAME = "Deep Size";
    public static final String COLLECTION_SIZE_COUNTER_NAME = "Collection Size";
    public static final String MEMORY_GROWTH_FACTOR_COUNTER_NAME = "Growth Factor";
    public static final String SHALLOW_SIZE_COUNTER_NAME = "Shallow Size";
    public static final String INSTANCE_COUNT_COUNTER_NAME = "Instance Count";
    public static final String CUSTOM_AVERAGE_COUNTER_NAME = "";

  
    public static final String CUSTOM_SUM_COUNTER_NAME = "";
    
    public static final String JMX_DATA = "JMX";

    /**
     * Rate and count counter names; the unit is part of the label text, such as (ms) and (ns) in
     * the two average response time names.
     */
    public static final String CALLS_PER_MIN_COUNTER_NAME = "Calls per Minute";
    public static final String NUM_OF_CALLS_COUNTER_NAME = "Number of Calls";
    public static final String AVERAGE_RESPONSE_TIME_COUNTER_NAME = "Average Response Time (ms)";
    public static final String AVERAGE_RESPONSE_TIME_IN_NANOS_COUNTER_NAME = "Average Response Time (ns)";
    /**
     * Error and exception rate counter names, each per minute as its label states.
     */
    public static final String ERRORS_PER_MIN_COUNTER_NAME = "Errors per Minute";
    public static final String INFRASTRUCTURE_ERRORS_PER_MIN_COUNTER_NAME = "Infrastructure Errors per Minute";
    public static final String EXCEPTIONS_PER_MINUTE_COUNTER_NAME = "Exceptions per Minute";
    public static final String HTTP_ERROR_CODES_PER_MINUTE_COUNTER_NAME = "HTTP Error Codes per Minute";    
    public static final String ERROR_PAGE_REDIRECT_PER_MINUTE_COUNTER_NAME = "Error Page Redirects per Minute";

    /**
     * Count counter names; none contains "|" or ":", so each can end a path as a plain link.
     */
    public static final String NUM_OF_ERRORS_COUNTER_NAME = "Number of Errors";
    public static final String NUM_OF_SLOW_TRANSACTIONS_COUNTER_NAME = "Number of Slow Calls";
    public static final String NUM_OF_VERY_SLOW_TRANSACTIONS_COUNTER_NAME = "Number of Very Slow Calls";
    public static final String NORMAL_ART_COUNTER_NAME = "Normal Average Response Time (ms)";
    public static final String STALL_COUNT_COUNTER_NAME = "Stall Count";
    /**
     * Category for resource usage; the counters that follow name CPU, block, wait, network and
     * disk measures.
     */
    public static final String RESOURCES_CONSUMED_CATEGORY_NAME = "Resources Consumed";
    public static final String CPU_CYCLE_COUNTER_NAME = "Average CPU Used (ms)";
    public static final String BLOCK_TIME_COUNTER_NAME = "Average Block Time (ms)";
    public static final String WAITED_TIME_COUNTER_NAME = "Average Wait Time (ms)";
    public static final String NETWORK_IO_READ_COUNTER_NAME = "Network I/O Bytes Read";
    public static final String NETWORK_IO_WRITE_COUNTER_NAME = "Network I/O Bytes Written";
    public static final String DISK_IO_READ_COUNTER_NAME = "Disk I/O Bytes Read";
    public static final String DISK_IO_WRITE_COUNTER_NAME = "Disk I/O Bytes Written";
    
    /**
     * Counter names for end-to-end message latency and volume.
     */
    public static final String AVERAGE_MESSAGE_LATENCY = "Average End to End Latency (ms)";
    public static final String NUM_OF_SLOW_END_TO_END_MESSAGES = "Number of Slow End to End Messages";
    public static final String END_TO_END_MESSAGES_PER_MIN = "End to End Messages per Minute";
    
    
    /**
     * Exit call categories split into synchronous and asynchronous, with short "To" and "From"
     * segments and a name label.
     */
    public static final String SYNCHRONOUS_EXIT_CALLS_CATEGORY_NAME = "Exit Calls (Synchronous)";
    public static final String ASYNCHRONOUS_EXIT_CALLS_CATEGORY_NAME = "Exit Calls (Asynchronous)";
    public static final String EXIT_CALL_CATEGORY_NAME = "Exit Call";
    public static final String EXIT_CALL_TO_CATEGORY_NAME = "To";
    public static final String EXIT_CALL_FROM_CATEGORY_NAME = "From";
    public static final String EXIT_CALL_CUSTOM_NAME = "Exit Call Name";
    

    public static final String THREAD_TASK_CATEGORY_NAME = "Th";
    /**
     * SQL query category and the names for individual statement kinds.
     */
    public static final String SQL_QUERIES_CATEGORY_NAME = "SQL Queries";
    public static final String SQL_QUERY_SELECTS_CATEGORY_NAME = "Selects";
    public static final String SQL_QUERY_INSERTS_CATEGORY_NAME = "Inserts";
    public static final String SQL_QUERY_QUERIES_CATEGORY_NAME = "Queries";
    public static final String SQL_QUERY_DDLS_CATEGORY_NAME = "DDLs";
    public static final String SQL_QUERY_UPDATES_CATEGORY_NAME = "Updates";
    public static final String SQL_QUERY_DELETES_CATEGORY_NAME = "Deletes";

    // End User Counters/metrics
    public static final String EU_AVERAGE_RESPONSE_TIME_COUNTER_NAME = "End User Average Response Time (ms)";
    public static final String EU_SLOW_COUNTER_NAME = "End User Slow Requests Per Minute";
    public static final String EU_VSLOW_COUNTER_NAME = "End User Very Slow Requests Per Minute";
    public static final String EU_NETWORK_TIME_NAME = "End User Network Average Response Time (ms)";
    public static final String EU_DOM_ART_NAME = "End User DOM Processing Average Response Time (ms)";
    public static final String EU_DOWNLOAD_ART_NAME = "End User Download Average Response Time (ms)";
    public static final String EU_DOWNLOAD_SIZE_NAME = "End User Average Download Size (bytes)";
    public static final String EU_RENDER_TIME_NAME = "End User Page Render Average Response Time (ms)";

    /**
     * Dimension names for end user data; APPLICATION_EUM_METRICS_PREFIX + EUM_COUNTRY gives
     * "EUM|Country", which parses into two links.
     */
    public static final String EUM_COUNTRY = "Country";
    public static final String EUM_BROWSER = "Browser";
    public static final String EU_METRIC_PREFIX = "End User Monitoring";
    
    
    /**
     * Marked deprecated, so compilers warn wherever it is referenced.
     */
    @Deprecated
    public static final String EU_OVERALL = "Overall";
    @Deprecated
    public static final String EU_DOM_AVERAGE_RESPONSE_TIME_COUNTER_NAME = "End User Average DOM Load Time (ms)";
    
    //HTTP Errors
    public static final String HTTP_ERRORS_CATEGORY_NAME = "HTTP Errors";
    /**
     * The status ranges are part of the label text only; nothing here checks codes against them.
     */
    public static final String HTTP_CLIENT_REQUEST_INCOMPLETE_CATEGORY_NAME = "HTTP Client Requests Incomplete 400-499";
    public static final String EXCEPTIONS_CATEGORY_NAME = "Exceptions";
    public static final String HTTP_SERVER_ERROR_CATEGORY_NAME = "HTTP Server Errors 500-599";
    public static final String WEB_SERVICE_FAULTS_CATEGORY_NAME = "Web Service Faults";
    public static final String FAULTS_PER_MIN_COUNTER_NAME = "Faults Per Minute";
    public static final String EXCEPTIONS_PER_MIN_COUNTER_NAME = "Exceptions Per Minute";
    
    /**
     * Component category names, one for each role the constant names.
     */
    public static final String IDENTIFYING_COMPONENT_CATEGORY_NAME = "Identifying Component";
    public static final String CONTINUING_COMPONENT_CATEGORY_NAME = "Continuing Component";
    public static final String UPSTREAM_COMPONENT_CATEGORY_NAME = "Upstream Component";
    public static final String COMPONENT_CATEGORY_NAME = "Component";
    
    public static final String APPLICATION_SERVER_CATEGORY_NAME = "Application Server";

    /**
     * Both prefixes are computed once at class initialization from MONITOR_NAME; with the defaults
     * they are "BTM|Application Summary" and "BTM|Backends".
     */
    public static final String APPLICATION_METRICS_PREFIX = MONITOR_NAME + "|" + APPLICATION_SUMMARY_CATEGORY;
    public static final String BACKENDS_METRICS_PREFIX = MONITOR_NAME + "|" + BACKENDS_CATEGORY_NAME;
    
    /**
     * Mutable statics, unlike most names above, so any code can reassign them at runtime and every
     * later reader sees the change.
     */
    public static String CUSTOM_EXIT_POINT_DEFINITIONS = "Custom Exit Point Definitions";
    public static String CONTENT_LENGTH="Average Request Size";
    public static String HOTSPOT_CALLCOUNT_NAME = "Average Hotspot Interceptor Calls Per Minute";
    public static String HOTSPOT_SNAP_SENT_COUNT_NAME = "Hotspots Sent Per Minute";
    public static String HOTSPOT_SNAP_DROP_COUNT_NAME = "Hotspots Dropped Per Minute";
    public static String HOTSPOT_SNAP_COUNT_NAME = "Hotspots Collected Per Minute";
}
