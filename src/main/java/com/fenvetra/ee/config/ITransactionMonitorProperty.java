/*
 * Gathers the string keys for business transaction, JDBC, servlet, EJB, message listener, backend
 * and thread monitoring settings, together with two fixed default values. Each field is public
 * static final and is used through the class name, so no instance is needed. As compile-time
 * constants, their values are copied into the classes that use them, so a changed value reaches
 * those classes only after they are recompiled. Two fields hold values rather than key names:
 * GROUP_UNMONITORED_BACKENDS_DEFAULT is a boolean and DEFAULT_DEADLOCK_DETECTION_INTERVAL is an
 * int.
 */
package com.fenvetra.ee.config;

public class ITransactionMonitorProperty
{
	// Max business transaction discovered
	public static final String MAX_TRANSACTIONS_PROPERTY = "max-business-transactions";

	// Enables transaction correlation for request from other tiers
	public static final String CORRELATE_TRANSACTION = "enable-transaction-correlation";

	// Collect runtime data and send it back to controller
	public static final String BT_DATA_REQUEST = "bt-data-request";

	public static final String ENABLE_JMS_RECEIVE_CORRELATION = "enable-jms-receive-correlation";

	public static final String SHOW_METHOD_FOR_JDBC_UPDATE = "show-method-for-jdbc-update";

	public static final String COLLECT_USER_DATA_SYNC = "collect-user-data-sync";

	//Diagnostics
	public static final String MIN_LOAD_FOR_DIAGNOSTIC_SESSION_TRIGGER = "min-load-per-minute-diagnostic-session-trigger";
	/**
	 * Pairs with the diagnostics key above; neither key string carries a unit.
	 */
	public static final String MIN_SLOW_REQUEST_CAPTURE_TIME = "min-slow-request-capture-time";

	//JDBC Settings
	public static final String JDBC_PREFIX = "jdbc-";
	/**
	 * The five keys from here begin with JDBC_PREFIX, so a test such as key.startsWith("jdbc-")
	 * selects them. The keep-alive key below begins with jdbcid- and is not matched by that
	 * prefix.
	 */
	public static final String JDBC_CONNECTIONS = "jdbc-connections";
	public static final String JDBC_STATEMENTS = "jdbc-statements";
	public static final String JDBC_RESULTSETS = "jdbc-resultsets";
	public static final String JDBC_PREPARED_STATEMENTS = "jdbc-prepared-statements";
	public static final String JDBC_CALLABLE_STATEMENTS = "jdbc-callable-statements";
	/**
	 * The value is in minutes, as the mins suffix of the key string shows.
	 */
	public static final String JDBC_ID_KEEP_ALIVE_MINS = "jdbcid-keep-alive-mins";

	public static final String DISABLE_JDBC_INTERCEPTORS = "disable-jdbc-interceptors";
	public static final String CAPTURE_RAW_SQL = "capture-raw-sql";

	public static final String ENABLE_RESULTSET_TRACKING = "enable-resultset-tracking";

	/**
	 * The key reads delete-orphaned-crc-after with no unit in it, while the constant name says
	 * INTERVAL; only the string is compared.
	 */
	public static final String DELETE_ORPHANED_CRC_INTERVAL = "delete-orphaned-crc-after";

	/**
	 * The constant name speaks of CRC deletion, but the key string is
	 * last-ditch-transaction-disposal-methods.
	 */
	public static final String LAST_DITCH_CRC_DELETION_METHODS = "last-ditch-transaction-disposal-methods";

	// Servlet Filter configuration
	public static final String ENABLE_SERVLET_FILTER = "enable-servlet-filter";
	public static final String SERVLET_FILTER_CLASSES = "servlet-filter-classes";
	// For dynamic BT registration
	public static final String DYNAMIC_SERVLET_FILTER_CLASSES = "dynamic-servlet-filter-classes";

	// Servlet configuration
	public static final String SERVLET_CLASSES = "servlet-classes";
	/**
	 * Each dynamic key is its static counterpart with dynamic- prepended; for example,
	 * servlet-classes becomes dynamic-servlet-classes, and the same pattern holds for the EJB,
	 * message listener and Spring bean keys below.
	 */
	public static final String DYNAMIC_SERVLET_CLASSES = "dynamic-servlet-classes";

	// EJB configuration
	public static final String EJB_CLASSES = "ejb-classes";
	public static final String DYNAMIC_EJB_CLASSES = "dynamic-ejb-classes";

	// Custom Message listener configuration
	public static final String CUSTOM_MESSAGE_LISTENERS = "message-listeners";
	/**
	 * The constant says CUSTOM_MESSAGE_LISTENERS, but its key string is just message-listeners,
	 * and the dynamic key below builds on that shorter string.
	 */
	public static final String DYNAMIC_MESSAGE_LISTENERS = "dynamic-message-listeners";

	// Spring bean configuration
	public static final String SPRING_BEAN_CLASSES = "spring-bean-classes";
	public static final String DYNAMIC_SPRING_BEAN_CLASSES = "dynamic-spring-bean-classes";

	// Default http error code configuration
	public static final String ENABLE_DEFAULT_HTTP_ERROR_CODES = "enable-default-http-error-code-reporter";
	/**
	 * These two capture keys are separate from the reporter switch above; one covers 404 URLs and
	 * the other covers error URLs.
	 */
	public static final String CAPTURE_404_URLS = "capture-404-urls";
	public static final String CAPTURE_ERROR_URLS = "capture-error-urls";

	// Pre Register custom BTs
	public static final String PREREGISTER_CUSTOM_BT = "pre-register-custom-bt";
	public static final String DOWNSTREAM_TX_DETECTION_ENABLED = "downstream-tx-detection-enabled";
	
	// Enable cpu-time monitoring
	public static final String ENABLE_BT_CPU_TIME_MONITORING = "enable-bt-cpu-time-monitoring"; 

	// Slow Request detection configuration
	public static final String SLOW_REQUEST_THRESHOLD = "slow-request-threshold";
	/**
	 * The threshold, interval and deviation keys carry no units in their strings.
	 */
	public static final String SLOW_REQUEST_MONITOR_INTERVAL = "slow-request-monitor-interval";
	public static final String SLOW_REQUEST_DEVIATION = "slow-request-deviation";

	// Debugging interceptors
	public static final String DEBUG_INTERCEPTORS = "debug-interceptors";

	public static final String PRINT_CLASSES = "print-class-info";

	// Business Transaction registration tune ability
	public static final String BT_REGISTRATION_INTERVAL = "bt-registration-interval-in-seconds";
	/**
	 * Both registration keys are in seconds, as the suffix of each key string shows.
	 */
	public static final String BT_REGISTRATION_DELAYED_INTERVAL = "bt-registration-delayed-interval-in-seconds"; 

	//Config for Resolving HTTP backends
	public static final String HTTP_BACKEND_RESOLUTION_FIRST_N_SEGMENTS = "http-backend-uri-resolution-first-n-segments";
	public static final String HTTP_BACKEND_RESOLUTION_LAST_N_SEGMENTS = "http-backend-uri-resolution-last-n-segments";

	// Control of EJB interception
	public static final String EJB2_EXCLUDE_EXTENDING_CLASSES = "ejb2-exclude-extending-classes";
	public static final String EJB2_EXCLUDE_CLASS_NAMES = "ejb2-exclude-class-names";

	// Backend discovery controls
	public static final String MAX_DISCOVERED_BACKENDS = "max-discovered-backends";
	/**
	 * This is not a key but a boolean default set to true; no key string for grouping unmonitored
	 * backends is declared here.
	 */
	public static final boolean GROUP_UNMONITORED_BACKENDS_DEFAULT = true;

	public static final String MAX_DEPTH_TO_SCAN_FOR_CONNECTION = "max-depth-to-scan-for-connection";

	// Enable correlation logic for partial snapshots
	public static final String ENABLE_EUE_CORRELATION_FOR_PARTIAL_SNAPSHOT = "enable-eue-correlation-for-partial-snapshot";

	// Maximum number of log messages in a business transaction snapshot
	public static final String MAX_LOG_MESSAGES_PER_SNAPSHOT = "max-log-messages-per-snapshot";

	/**
	 * The key string ends in minutes, which gives the unit of the wait.
	 */
	public static final String BACKEND_DISCOVERY_WAIT_MINUTES = "backend-discovery-wait-minutes";

	// Ignore all exit calls on re-entry, except the top level
	public static final String IGNORE_EXITCALL_ON_REENTRY = "ignore-exitcall-on-reentry";

	// Classes to use automatic thread correlation
	public static final String THREAD_CORRELATION_CLASSES = "thread-correlation-classes";
	/**
	 * Exclusion counterpart of the previous key, formed by appending -exclude to its string.
	 */
	public static final String THREAD_CORRELATION_CLASSES_EXCLUDE = "thread-correlation-classes-exclude";
	public static final String ENABLE_ALL_OOTB_EXIT_INTERCEPTORS = "enable-all-ootb-exit-interceptors";
	/**
	 * An int value rather than a key name, matching the seconds unit in the key below: 300 seconds
	 * is 5 minutes.
	 */
	public static final int DEFAULT_DEADLOCK_DETECTION_INTERVAL = 300;
	public static final String DEADLOCK_DETECTION_INTERVAL = "deadlock-detection-interval-in-seconds";
	/**
	 * The threshold is in milliseconds, as the ms suffix of the key string shows.
	 */
	public static final String THREAD_CPU_CAPTURE_OVERHEAD_THRESHOLD_IN_MILLIS = "thread-cpu-capture-overhead-threshold-in-ms";

	public static final String MIN_ART_TO_CAPTURE_BT_CPU = "min-art-to-capture-bt-cpu";

	//Max allowed for entries in Global Statement Cache
	public static final String MAX_PREPARED_STATEMENT_GLOBAL_CACHE_SIZE = "max-prepared-statement-cache-size";
	/**
	 * These two top-backend keys go together: one turns the monitoring off, and the other limits
	 * how many backends are processed.
	 */
	public static final String DISABLE_TOP_BACKEND_MONITORING = "disable-top-backend-monitoring";
	public static final String MAX_TOP_BACKENDS_TO_PROCESS = "max-top-backends-to-process";

	public static final String USE_POOLING_HASHMAPS = "use-pooling-hashmaps";
	public static final String MAX_DEFERRED_EXIT_CALLS = "max-deferred-exit-calls";
	/**
	 * Pairs with the deferred exit call limit above as a separate on/off key.
	 */
	public static final String SAVE_ALL_EXIT_CALLS = "save-all-exit-calls";

	/**
	 * Three separate gatherer limits: the number of gatherers, the data points per gatherer and
	 * the data length per gatherer.
	 */
	public static final String MAX_DATA_GATHERERS = "max-data-gatherers";
	public static final String MAX_DATA_POINTS_PER_GATHERER = "max-data-points-per-gatherer";
	public static final String MAX_DATA_LENGTH_PER_GATHERER = "max-data-length-per-gatherer";

	public static final String ENABLE_SOAP_HEADER_CORRELATION = "enable-soap-header-correlation";

	// Pause before a reset
	public static final String PAUSE_BEFORE_RESET_PROPERTY = "pause-before-reset";

	public static final String USE_NEW_ASYNC_CORRELATION = "use-new-async-correlation";
	
	public static final String REPORT_NANO_SECOND_METRICS_FOR_BACKENDS = "report-nano-sec-metrics-for-backends";
	
	// Enable last-ditch cleanup interceptor
	public static final String ENABLE_LAST_DITCH_BTCLEANUP_INTERCEPTOR = "enable-last-ditch-cleanup-interceptor";
	/**
	 * Like the cleanup interceptor key above and enable-servlet-filter, this on/off key starts
	 * with enable-.
	 */
	public static final String ENABLE_BT_CPU_MONITORING_FOR_FULL_SNAPSHOTS = "enable-bt-cpu-monitoring-for-full-snapshots";

}
