/*
 * Builds the catalog of per-node agent configuration properties, each with a key name, a
 * description, a value type, a default value and sometimes numeric bounds. Each key is a public
 * string constant that the builder methods and other code share. getDefaultAgentConfiguration
 * collects properties from four builder methods, in a fixed order, into one list and returns them
 * as an array. Every builder method follows the same recipe: fill a PropertyDefinition, then
 * append a Property that carries that definition's own default string as its value. The
 * diagnostics, JMX and kernel builders follow the same recipe.
 */
package com.fenvetra.ee.controller;

import com.fenvetra.ee.controller.api.constants.PropertyType;
import com.fenvetra.ee.controller.api.dto.Property;
import com.fenvetra.ee.controller.api.dto.PropertyDefinition;
import com.fenvetra.ee.util.collections.CollectionHelper;
import com.fenvetra.ee.util.collections.ILinkedList;
import com.fenvetra.ee.util.collections.LinkedListImpl;

import java.util.List;

/**
 * Holds no state. Everything is a static constant or a static method, so the class is used without
 * creating an instance, and each call to getDefaultAgentConfiguration builds a new set of objects.
 */
public class ApplicationComponentNodeProperties {
	/**
	 * Keys for interceptor tracing and REST timing statistics. addKernelProperties defines all
	 * four of them. The string value is the key stored in each PropertyDefinition, so code that
	 * looks a property up should use the constant rather than retype the text.
	 */
	public static final String INTERCEPTOR_CALL_TRACING = "interceptor-call-tracing";
	public static final String INTERCEPTOR_STATS_TRACKING_ENABLED = "interceptor-stats-tracking-enabled";
    public static final String REST_STATS_TRACKING_FREQUENCY_IN_SECONDS = "rest-stats-tracking-frequency-in-seconds";
    public static final String REST_STATS_TRACKING_ENABLED = "rest-stats-tracking-enabled";

    /**
     * Kernel-level keys, defined in addKernelProperties next to the interceptor and REST keys
     * above.
     */
    public static final String DISABLE_AGENT = "disable-agent";
	public static final String CONFIG_POLL_INTERVAL = "config-poll-interval";

    /**
     * Keys for the JSON and XML bytecode instrumentation switches. addBCIEngineServiceProperties
     * defines them, and it is the first builder that getDefaultAgentConfiguration calls.
     */
    public static final String ENABLE_XML_BCI_RULES = "enable-xml-bci-rules";
    public static final String ENABLE_JSON_BCI_RULES = "enable-json-bci-rules";

    // Properties for Snapshot Service 
    public static final String ADAPTIVE_CALLGRAPH_GRANULARITY = "adaptive-callgraph-granularity";
    /**
     * addSnapshotServiceProperties defines this key and the following snapshot and callgraph keys,
     * together with ADAPTIVE_CALLGRAPH_GRANULARITY.
     */
    public static final String MAX_JDBC_CALLS_PER_SNAPSHOT = "max-jdbc-calls-per-snapshot";
    public static final String MAX_JDBC_CALLS_PER_CALLGRAPH = "max-jdbc-calls-per-callgraph";
    public static final String MIN_DURATION_FOR_JDBC_CALL_IN_MS = "min-duration-for-jdbc-call-in-ms";
    public static final String DONT_SHOW_PACKAGES = "dont-show-packages";
    public static final String SHOW_PACKAGES = "show-packages";
    public static final String CALLGRAPH_GRANULARITY_IN_MS = "callgraph-granularity-in-ms";
    public static final String ON_DEMAND_SNAPSHOTS = "on-demand-snapshots";
	public static final String ENABLE_STARTUP_SNAPSHOT_POLICY = "enable-startup-snapshot-policy";

	// Transaction Monitoring Service Properties
	public static final String API_THREAD_ACTIVITY_TIMEOUT_IN_SECONDS = "api-thread-activity-timeout-in-seconds";
	/**
	 * Timeout keys, in seconds. Like the rest of this block, they are defined in
	 * addTransactionMonitoringServiceProperties.
	 */
	public static final String API_TRANSACTION_TIMEOUT_IN_SECONDS = "api-transaction-timeout-in-seconds";
	/**
	 * The threshold and deviation keys point at each other inside their descriptions, which are
	 * built by concatenating these constants. Renaming either key changes both texts
	 * automatically.
	 */
	public static final String SLOW_REQUEST_DEVIATION = "slow-request-deviation";
	public static final String SLOW_REQUEST_THRESHOLD = "slow-request-threshold";
	public static final String SLOW_REQUEST_MONITOR_INTERVAL = "slow-request-monitor-interval";
	public static final String MIN_LOAD_PER_MINUTE_DIAGNOSTIC_SESSION_TRIGGER = "min-load-per-minute-diagnostic-session-trigger";
	public static final String MAX_BUSINESS_TRANSACTIONS = "max-business-transactions";
	/**
	 * Holds a list of exit call types, for example JDBC or HTTP, for which average metrics are not
	 * collected. Its default is an empty string.
	 */
	public static final String DISABLE_EXIT_CALL_METRICS_FOR = "disable-exit-call-metrics-for";
	/**
	 * The four JDBC keys hold implementation class names for the matching java.sql interfaces.
	 * Each one is a STRING property whose default is empty.
	 */
	public static final String JDBC_CALLABLE_STATEMENTS = "jdbc-callable-statements";
	public static final String JDBC_PREPARED_STATEMENTS = "jdbc-prepared-statements";
	public static final String JDBC_CONNECTIONS = "jdbc-connections";
	public static final String JDBC_STATEMENTS = "jdbc-statements";
	/**
	 * These two boolean keys are among the few in this class whose default is true.
	 */
	public static final String COLLECT_USER_DATA_SYNC = "collect-user-data-sync";
	public static final String CAPTURE_RAW_SQL = "capture-raw-sql";
	public static final String ENABLE_TRANSACTION_CORRELATION = "enable-transaction-correlation";
    /**
     * The two GC bean keys are defined in addJMXServiceProperties. The key text uses camelCase
     * after the hyphens, so lookups must match that exact spelling.
     */
    public static final String JMX_GC_MAJOR_COLLECTION_BEAN = "jmx-gc-majorCollectionBean";
    public static final String JMX_GC_MINOR_COLLECTION_BEAN = "jmx-gc-minorCollectionBean";
    /**
     * Call tracer keys. addDiagnosticsServiceProperties defines them after the memory monitor
     * keys.
     */
    public static final String CALL_TRACER_METHODS = "call-tracer-methods";
    public static final String CALL_TRACER_ENABLE = "call-tracer-enable";

    /**
     * Memory monitor keys, defined in addDiagnosticsServiceProperties. MEMORY_MONITORING_ENABLE is
     * added first there and serves as the feature's global on/off switch.
     */
    public static final String MEMORY_MONITOR_OBJECTS_TO_LOG = "memory-monitor-objects-to-log";
    public static final String MEMORY_MONITOR_ENABLE_OBJECT_LOGGING = "memory-monitor-enable-object-logging";
    public static final String MEMORY_MONITOR_CLASSES = "memory-monitor-classes";
    public static final String MEMORY_MONITOR_STATIC_FIELDS = "memory-monitor-static-fields";
    public static final String MEMORY_MONITOR_CLASS_FILTER = "memory-monitor-class-filter";
    public static final String MEMORY_MONITOR_METHODS = "memory-monitor-methods";
    public static final String MEMORY_MONITORING_INTERVAL_IN_MINUTES = "memory-monitoring-interval-in-minutes";
    public static final String MEMORY_MONITORING_ENABLE = "memory-monitoring-enable";
    /**
     * Object, instance and collection monitoring keys. addObjectMonitoringProperties defines these
     * and LEAK_DIAGNOSTIC_INTERVAL_IN_MINUTES, and it is the last builder that
     * getDefaultAgentConfiguration calls.
     */
    public static final String ENABLE_COLLECTION_MONITORING = "enable-collection-monitoring";
    public static final String ENABLE_INSTANCE_MONITORING = "enable-instance-monitoring";
    public static final String ENABLE_OBJECT_SIZE_MONITORING = "enable-object-size-monitoring";
    public static final String MINIMUM_SIZE_FOR_EVALUATION_MB = "minimum-size-for-evaluation-in-mb";
    public static final String COLLECTION_CAPTURE_PERIOD_IN_MINUTES = "collection-capture-period-in-minutes";
    public static final String MINIMUM_AGE_FOR_EVALUATION_IN_MINUTES = "minimum-age-for-evaluation-in-minutes";
    public static final String EVALUATE_RUNTIME_BCI_RULES = "evaluate-runtime-bci-rules";
    /**
     * The latency threshold and the async demarcator are defined in the transaction monitoring
     * builder. A latency threshold of 0 is its default.
     */
    public static final String END_TO_END_MESSAGE_LATENCY_THRESHOLD_MS= "end-to-end-message-latency-threshold-millis";
    public static final String ASYNC_TRANSACTION_DEMARCATOR = "async-transaction-demarcator";
    public static final String LEAK_DIAGNOSTIC_INTERVAL_IN_MINUTES = "leak-diagnostic-interval-in-minutes";
    /**
     * The stored key ends in "-reporter", which the constant name does not show. Always refer to
     * the constant instead of writing the key from its name.
     */
    public static final String ENABLE_DEFAULT_HTTP_ERROR_CODES = "enable-default-http-error-code-reporter";
    public static final String CAPTURE_404_URLS = "capture-404-urls";
    /**
     * Boolean key, default true, defined in addTransactionMonitoringServiceProperties.
     */
    public static final String CAPTURE_ERROR_URLS = "capture-error-urls";
    /**
     * The stored key ends in "-for", unlike the constant name. Its value lists exit call types
     * such as HTTP, JMS or RMI.
     */
    public static final String DISABLE_EXIT_CALL_CORRELATION = "disable-exit-call-correlation-for";
    /**
     * Together with LOG_REQUEST_PAYLOAD and FIND_ENTRY_POINTS, these are the last three properties
     * that the transaction monitoring builder appends.
     */
    public static final String DOWNSTREAM_TX_DETECTION_ENABLED = "downstream-tx-detection-enabled";
    public static final String LOG_REQUEST_PAYLOAD = "log-request-payload";
	public static final String FIND_ENTRY_POINTS = "find-entry-points";
	public static final String DISABLE_CUSTOM_EXIT_POINTS_FOR = "disable-custom-exit-points-for";

	public static final String MONITORED_APP_IS_CONTROLLER = "monitored-app-is-controller";

	/**
	 * Returns a new array of Property objects, each set to its default value. Order follows the
	 * builder calls: 2 BCI engine, then 8 snapshot, then 24 transaction monitoring, then 7 object
	 * monitoring properties, for 41 in total. Within each group, order follows the order of the
	 * add calls in that builder.
	 */
	public static Property[] getDefaultAgentConfiguration() {
		// A single list is passed to every builder, and each builder appends to it. A builder only
		// ever calls add on it, so properties defined earlier are never replaced or removed.
		ILinkedList<Property> properties = new LinkedListImpl<Property>();
		// Reordering these calls changes where each group sits in the returned array. Callers that
		// depend on positions would see different properties.
		addBCIEngineServiceProperties(properties);
        addSnapshotServiceProperties(properties);
		addTransactionMonitoringServiceProperties(properties);
		addObjectMonitoringProperties(properties);
		// The array passed in is sized to the list's current size, which is 41, so it is created
		// only after every builder has run.
		return CollectionHelper.collectionToArray(properties, new Property[properties.size()]);
	}

	/**
	 * Appends 7 properties. The first three are boolean switches that default to "false". The next
	 * four are integer settings with lower bounds only.
	 */
	private static void addObjectMonitoringProperties(List<Property> properties) {
		// Steps shared by every entry: create a definition, set its name from a constant key, its
		// description and its type, set the default as a string, then add a Property that pairs
		// the definition with that same default.
		PropertyDefinition def = new PropertyDefinition();
		def.setName(ENABLE_OBJECT_SIZE_MONITORING);
		def.setDescription("Enables / Disables Object Size monitoring feature on this node. Doesn't need a restart for JVM version 1.6 upwards");
		def.setType(PropertyType.BOOLEAN);
		// Boolean.FALSE.toString() produces "false". Boolean defaults in this class are stored as
		// the same lowercase text as any other string default.
		def.setDefaultStringValue(Boolean.FALSE.toString());
		properties.add(new Property(def, def.getDefaultStringValue()));

		PropertyDefinition def2 = new PropertyDefinition();
		def2.setName(ENABLE_INSTANCE_MONITORING);
		def2.setDescription("Enables / Disables Instance tracking feature on this node. Doesn't need a JVM restart.");
		def2.setType(PropertyType.BOOLEAN);
		def2.setDefaultStringValue(Boolean.FALSE.toString());
		properties.add(new Property(def2, def2.getDefaultStringValue()));

		PropertyDefinition def3 = new PropertyDefinition();
		def3.setName(ENABLE_COLLECTION_MONITORING);
		def3.setDescription("Enables / Disables Collection monitoring feature on this node. Feature available only on JVMs versions 1.6 upwards and requires restart.");
		def3.setType(PropertyType.BOOLEAN);
		def3.setDefaultStringValue(Boolean.FALSE.toString());
		properties.add(new Property(def3, def3.getDefaultStringValue()));


		PropertyDefinition def4 = new PropertyDefinition();
		def4.setName(MINIMUM_SIZE_FOR_EVALUATION_MB);
		// The description embeds the MINIMUM_AGE_FOR_EVALUATION_IN_MINUTES key, so the text names
		// the real key even if that constant changes.
		def4.setDescription("Minimum initial size in mega bytes for a collection to qualify to show up in Automatic Leak Detection tab. The collection must also survive for the period specified in property [" +
				MINIMUM_AGE_FOR_EVALUATION_IN_MINUTES + "]. Default value is 5 MB. ");
		// Integer property: default "5", lower bound "1", no upper bound. Both the default and the
		// bound are passed as strings, in the same form as every other default.
		def4.setType(PropertyType.INTEGER);
		def4.setDefaultStringValue("5");
		def4.setLowerNumericBound("1");
		properties.add(new Property(def4, def4.getDefaultStringValue()));

		PropertyDefinition def5 = new PropertyDefinition();
		def5.setName(MINIMUM_AGE_FOR_EVALUATION_IN_MINUTES);
		def5.setDescription("Minimum age of the collection in minutes to qualify the collection as a Automatic Leak Detection candidate. The property takes effect after node restart.");
		def5.setType(PropertyType.INTEGER);
		// Default is 30 minutes, with a lower bound of 5. COLLECTION_CAPTURE_PERIOD_IN_MINUTES
		// below uses the same pair of values.
		def5.setDefaultStringValue("30");
		def5.setLowerNumericBound("5");
		properties.add(new Property(def5, def5.getDefaultStringValue()));

		PropertyDefinition def6 = new PropertyDefinition();
		def6.setName(COLLECTION_CAPTURE_PERIOD_IN_MINUTES);
		def6.setDescription("Total interval in minutes since server restart for which collections will be captured for leak evaluation. The property takes effect only after the node restart.");
		def6.setType(PropertyType.INTEGER);
		def6.setDefaultStringValue("30");
		def6.setLowerNumericBound("5");
		properties.add(new Property(def6, def6.getDefaultStringValue()));


		PropertyDefinition def7 = new PropertyDefinition();
		def7.setName(LEAK_DIAGNOSTIC_INTERVAL_IN_MINUTES);
		def7.setDescription("Interval at which diagnostic data (content summary and activity trace) will be captured for leaking collections");
		def7.setType(PropertyType.INTEGER);
		// Default is 30 minutes, with a lower bound of 2 that is lower than the bound of 5 on the
		// two properties above. No upper bound is set.
		def7.setDefaultStringValue("30");
		def7.setLowerNumericBound("2");
		properties.add(new Property(def7, def7.getDefaultStringValue()));
	}

	/**
	 * Appends 10 properties for memory monitoring and call tracing. All of them are either
	 * booleans that default to false or strings that default to empty. No numeric bounds are set
	 * here except on the monitoring interval.
	 */
	private static void addDiagnosticsServiceProperties(final List<Property> properties) {
		PropertyDefinition def6 = new PropertyDefinition();
		// This flag is added before the settings it governs, so it appears first within this
		// group.
		def6.setName(MEMORY_MONITORING_ENABLE);
		def6.setDescription("Enables Memory monitoring feature on this node. This flag can be used for global enable / disable of the feature.");
		def6.setType(PropertyType.BOOLEAN);
		def6.setDefaultStringValue(Boolean.FALSE.toString());
		properties.add(new Property(def6, def6.getDefaultStringValue()));

		PropertyDefinition def = new PropertyDefinition();
		def.setName(MEMORY_MONITORING_INTERVAL_IN_MINUTES);
		def.setDescription("Interval in minutes at which monitored object's size will be calculated and reported. ");
		def.setType(PropertyType.INTEGER);
		// Default is 10 minutes, with a lower bound of 1 and no upper bound.
		def.setDefaultStringValue("10");
		def.setLowerNumericBound("1");
		properties.add(new Property(def, def.getDefaultStringValue()));

		PropertyDefinition def2 = new PropertyDefinition();
		def2.setName(MEMORY_MONITOR_METHODS);
		// The long description is joined from literals plus the MEMORY_MONITOR_STATIC_FIELDS key.
		// Its example values show the Class#method format that entries use.
		def2.setDescription("Comma separated list of object accessor methods, whose return value needs to be monitored, " +
				"typically static methods or singleton accessor methods,\n" +
				"e.g. com.Foo.MyCache#getMyCache, com.Foo.AnotherCache#getAnotherCache. New definitions can be added, " +
				"exiting ones can be removed without needing to restart If the return value is implementation of an interface, " +
				"then all classes implementing the interface will be identified as candidate for memory server JVM for JVM Versions 1.6 or higher. " +
				"The class objects identified from return value can be filtered by adding class names to  'memory-monitor-class-filter' property. " +
				"Refer to the property description below. Static fields are not included in size computation. Use '" +
				MEMORY_MONITOR_STATIC_FIELDS + "' to track static objects");
		def2.setType(PropertyType.STRING);
		// An empty string default means no methods are monitored until the user supplies a list.
		def2.setDefaultStringValue("");
		properties.add(new Property(def2, def2.getDefaultStringValue()));

		PropertyDefinition def3 = new PropertyDefinition();
		def3.setName(MEMORY_MONITOR_CLASS_FILTER);
		// The description embeds the MEMORY_MONITOR_METHODS key because this filter narrows the
		// classes found from those methods' return values.
		def3.setDescription("A comma separated list of fully qualified class names to filter the list of classes that needs to be monitored based on the return value of '" +
				MEMORY_MONITOR_METHODS + "', e.g. If the defined method returns 20 different implementations of an ICache interface" +
				" but only two implementations of ICache needs to be monitored then set the fully qualified class names 'com.foo.ACache, com.foo.BCache' " +
				"You may add or remove new class names without needing to restart server JVM");
		def3.setType(PropertyType.STRING);
		def3.setDefaultStringValue("");
		properties.add(new Property(def3, def3.getDefaultStringValue()));

		PropertyDefinition def4 = new PropertyDefinition();
		def4.setName(MEMORY_MONITOR_STATIC_FIELDS);
		def4.setDescription("Comma separated list of fully qualified class name and static field name(s) that needs to be monitored, e.g. com.Foo.MyCache#myHashMap, com.Foo.AnotherCache#myOtherHashTable. New Fields can be added or removed without server JVM restart.");
		def4.setType(PropertyType.STRING);
		def4.setDefaultStringValue("");
		properties.add(new Property(def4, def4.getDefaultStringValue()));

		PropertyDefinition def5 = new PropertyDefinition();
		def5.setName(MEMORY_MONITOR_CLASSES);
		def5.setDescription("A comma seprate list of fully qualified class names. All instances of these class objects will be monitored, e.g. com.Foo.MyCache, com.Foo.AnotherCache. New class names can be added only in servers running JDK 1.6 and upwards.");
		def5.setType(PropertyType.STRING);
		def5.setDefaultStringValue("");
		properties.add(new Property(def5, def5.getDefaultStringValue()));


		PropertyDefinition def29 = new PropertyDefinition();
		def29.setName(MEMORY_MONITOR_ENABLE_OBJECT_LOGGING);
		// The description states a limit of 20 maps per logged object. Nothing in this method
		// enforces that limit; it only appears in the text.
		def29.setDescription("Enable logging of objects being monitored. Map<> objects " +
				"contained in each of the object (upto 20 maps / object) will be logged in a file named by the object name in the agent logs directory. ");
		def29.setType(PropertyType.BOOLEAN);
		def29.setDefaultStringValue(Boolean.FALSE.toString());
		properties.add(new Property(def29, def29.getDefaultStringValue()));

		PropertyDefinition def30 = new PropertyDefinition();
		def30.setName(MEMORY_MONITOR_OBJECTS_TO_LOG);
		def30.setDescription("A comma separated list of object names (as shown in metric browser) that needs to be monitored. ");
		def30.setType(PropertyType.STRING);
		def30.setDefaultStringValue("");
		properties.add(new Property(def30, def30.getDefaultStringValue()));

        PropertyDefinition def7 = new PropertyDefinition();
        // The on/off switch for call tracing is added before the method list, which uses the same
        // Class#method format.
        def7.setName(CALL_TRACER_ENABLE);
        def7.setDescription("Enable or disable call tracer feature. This feature enables tracing calls to specific class and methods, " +
            "doesn't need a JVM restart to take effect");
        def7.setType(PropertyType.BOOLEAN);
        def7.setDefaultStringValue(Boolean.FALSE.toString());
        properties.add(new Property(def7, def7.getDefaultStringValue()));

		PropertyDefinition def8 = new PropertyDefinition();
		def8.setName(CALL_TRACER_METHODS);
		// This text names call-tracer-enable as plain text instead of concatenating
		// CALL_TRACER_ENABLE, so the wording must be edited by hand if that key changes.
		def8.setDescription("Comma separated list of fully qualified class name and method name(s) whose caller needs to be traced, " +
			"e.g. com.Foo.MyCache#getMyCache, com.Foo.AnotherCache#getAnotherCache. New definitions can be added without " +
			"the need for JVM restart for JVMs 1.6 upwards. Traces are sent every minute as an APPLICATION_INFO event viewable on Event viewer. " +
			"Data will be collected as long as 'call-tracer-enable' is set to true. It is recommended to set call-tracer-enable to " +
			"false or delete the call-trace methods after necessary data is obtained.");
		def8.setType(PropertyType.STRING);
		def8.setDefaultStringValue("");
		properties.add(new Property(def8, def8.getDefaultStringValue()));
	}

	/**
	 * Appends two STRING properties with empty defaults, minor collection bean first and major
	 * second. No description is set on the second definition.
	 */
	private static void addJMXServiceProperties(List<Property> properties) {
        PropertyDefinition def7 = new PropertyDefinition();
        def7.setName(JMX_GC_MINOR_COLLECTION_BEAN);
        def7.setDescription("set the jmx ");
        def7.setType(PropertyType.STRING);
        def7.setDefaultStringValue("");
        properties.add(new Property(def7, def7.getDefaultStringValue()));

        PropertyDefinition def8 = new PropertyDefinition();
        def8.setName(JMX_GC_MAJOR_COLLECTION_BEAN);
        def8.setType(PropertyType.STRING);
        def8.setDefaultStringValue("");
        properties.add(new Property(def8, def8.getDefaultStringValue()));
    }

	/**
	 * Appends 24 properties covering correlation, SQL capture, JDBC class lists, exit call
	 * controls, business transaction limits, slow request detection, API timeouts, HTTP error
	 * reporting, async latency and logging switches.
	 */
	private static void addTransactionMonitoringServiceProperties(List<Property> properties) {

		PropertyDefinition def21 = new PropertyDefinition();
		def21.setName(ENABLE_TRANSACTION_CORRELATION);
		def21.setDescription("Disable/enable transaction correlation, default value is true, doesn't require restart");
		def21.setType(PropertyType.BOOLEAN);
		// Boolean.TRUE.toString() yields "true". Together with the next property, correlation is
		// one of the few switches that is on by default.
		def21.setDefaultStringValue(Boolean.TRUE.toString());
		properties.add(new Property(def21, def21.getDefaultStringValue()));

		PropertyDefinition def15 = new PropertyDefinition();
		def15.setName(COLLECT_USER_DATA_SYNC);
		def15.setDescription("Collect user data from diagnostic pojo data collectors synchronously,  default value is true, doesn't require restart");
		def15.setType(PropertyType.BOOLEAN);
		def15.setDefaultStringValue(Boolean.TRUE.toString());
		properties.add(new Property(def15, def15.getDefaultStringValue()));


		PropertyDefinition def14 = new PropertyDefinition();
		def14.setName(CAPTURE_RAW_SQL);
		def14.setDescription("Capture Raw SQLs for this node. eg. select * from user where ssn = '123-123-1234'");
		// The literal "false" is the same text that Boolean.FALSE.toString() gives elsewhere, so
		// this default matches the other booleans.
		def14.setDefaultStringValue("false");
		def14.setType(PropertyType.BOOLEAN);
		properties.add(new Property(def14, def14.getDefaultStringValue()));


		PropertyDefinition def10 = new PropertyDefinition();
		def10.setName(JDBC_STATEMENTS);
		// The four JDBC class lists share one shape: a STRING type, an empty default and a
		// description naming the java.sql interface they implement.
		def10.setDescription("Implementation classes of the java.sql.Statement interface");
		def10.setDefaultStringValue("");
		def10.setType(PropertyType.STRING);
		properties.add(new Property(def10, def10.getDefaultStringValue()));

		PropertyDefinition def11 = new PropertyDefinition();
		def11.setName(JDBC_CONNECTIONS);
		def11.setDescription("Implementation classes of the java.sql.Connection interface");
		def11.setType(PropertyType.STRING);
		def11.setDefaultStringValue("");
		properties.add(new Property(def11, def11.getDefaultStringValue()));

		PropertyDefinition def12 = new PropertyDefinition();
		def12.setName(JDBC_PREPARED_STATEMENTS);
		def12.setDescription("Implementation classes of the java.sql.PreparedStatement interface");
		def12.setType(PropertyType.STRING);
		def12.setDefaultStringValue("");
		properties.add(new Property(def12, def12.getDefaultStringValue()));

		PropertyDefinition def13 = new PropertyDefinition();
		def13.setName(JDBC_CALLABLE_STATEMENTS);
		def13.setDescription("Implementation classes of the java.sql.CallableStatement interface");
		def13.setType(PropertyType.STRING);
		def13.setDefaultStringValue("");
		properties.add(new Property(def13, def13.getDefaultStringValue()));

		PropertyDefinition def9 = new PropertyDefinition();
		def9.setName(DISABLE_EXIT_CALL_METRICS_FOR);
		def9.setDescription("Disable exit call monitoring for a specific type i.e JDBC, HTTP, JMS, WEB_SERVICE. If set " +
			"the average data (calls /min, Avg response time for the specific exit call type will not  be collected. However on " +
			"a snapshot all details will be collected.  Set this if the app makes a large number of exit calls per transaction " +
			"and the avg metrics is not important. By default all exit call metrics are enabled.");
		// An empty default means no exit call type is excluded from metrics.
		def9.setDefaultStringValue("");
		def9.setType(PropertyType.STRING);
		properties.add(new Property(def9, def9.getDefaultStringValue()));

		PropertyDefinition def8 = new PropertyDefinition();
		def8.setName(DISABLE_EXIT_CALL_CORRELATION);
		def8.setDescription("Disable exit call correlation for a specific type i.e HTTP, JMS, RMI. " +
			"By default all exit call correlation are enabled.");
		def8.setDefaultStringValue("");
		def8.setType(PropertyType.STRING);
		properties.add(new Property(def8, def8.getDefaultStringValue()));


		PropertyDefinition def16 = new PropertyDefinition();
		def16.setName(DISABLE_CUSTOM_EXIT_POINTS_FOR);
		def16.setDescription("Disable Out of the box custom exit points by specifying the type here, e.g. ehcache For multiple, use a comma separated list from the following SAP,Mail,LDAP,MongoDB");
		def16.setType(PropertyType.STRING);
		def16.setDefaultStringValue("");
		properties.add(new Property(def16, def16.getDefaultStringValue()));

		PropertyDefinition def17 = new PropertyDefinition();
		def17.setName(MAX_BUSINESS_TRANSACTIONS);
		def17.setDescription("Number of business transactions discovered once an agent is started. This is done to prevent business " +
			"transaction metric explosion as an unsuitable discovery scheme can potentially produce thousands of " +
			"transactions, Default value is 50.");
		def17.setType(PropertyType.INTEGER);
		// Default is 50, with an upper bound of 300 and no lower bound.
		def17.setDefaultStringValue("50");
		def17.setUpperNumericBound("300");
		properties.add(new Property(def17, def17.getDefaultStringValue()));


		PropertyDefinition def18 = new PropertyDefinition();
		def18.setName(MIN_LOAD_PER_MINUTE_DIAGNOSTIC_SESSION_TRIGGER);
		def18.setDescription("Number of requests per Business Transaction to evaluate before triggering a diagnostic session. This is to prevent diagnostic sessions when there is not enough load. ");
		def18.setType(PropertyType.INTEGER);
		// Default is 10 requests, and no bounds are set for this property.
		def18.setDefaultStringValue("10");
		properties.add(new Property(def18, def18.getDefaultStringValue()));

		PropertyDefinition definition = new PropertyDefinition();
		definition.setName(SLOW_REQUEST_THRESHOLD);
		definition.setType(PropertyType.INTEGER);
		// The description includes SLOW_REQUEST_DEVIATION. Both that property and this one must be
		// exceeded for a request to count as slow, according to the text.
		definition.setDescription("In flight requests taking more time than this threshold (in ms) and with a deviation " +
			"greater than '" + SLOW_REQUEST_DEVIATION + "' from the current average response time will be monitored to capture hotspots. ");
		// Default is 500, inside the bounds 0 to 3600.
		definition.setDefaultStringValue("500");
		definition.setLowerNumericBound("0");
		definition.setUpperNumericBound("3600");
		properties.add(new Property(definition, definition.getDefaultStringValue()));

		PropertyDefinition definition2 = new PropertyDefinition();
		definition2.setName(SLOW_REQUEST_MONITOR_INTERVAL);
		definition2.setType(PropertyType.INTEGER);
		definition2.setDescription("In flight requests are checked for slowness in intervals (in ms) specified by this property.");
		// Default is 100, inside the same bounds, 0 to 3600, as the threshold.
		definition2.setDefaultStringValue("100");
		definition2.setLowerNumericBound("0");
		definition2.setUpperNumericBound("3600");
		properties.add(new Property(definition2, definition2.getDefaultStringValue()));

		PropertyDefinition definition3 = new PropertyDefinition();
		definition3.setName(SLOW_REQUEST_DEVIATION);
		definition3.setType(PropertyType.INTEGER);
		definition3.setDescription("Value (in ms) for the deviation from the current average response time, used for evaluation " +
			"of slow inflight transactions. Also see '" + SLOW_REQUEST_THRESHOLD + "' property for more details.");
		// Default is 200, with a lower bound of 10 instead of 0. The upper bound is still 3600.
		definition3.setDefaultStringValue("200");
		definition3.setLowerNumericBound("10");
		definition3.setUpperNumericBound("3600");
		properties.add(new Property(definition3, definition3.getDefaultStringValue()));

		PropertyDefinition def4 = new PropertyDefinition();
		def4.setName(API_TRANSACTION_TIMEOUT_IN_SECONDS);
		def4.setType(PropertyType.INTEGER);
		def4.setDescription("Timeout value in seconds for global transactions initiated by appdynamics api. The endTransaction api  will be invoked after the specified timeout period. Default value is 15 seconds");
		// Default is "300", bounded to 1 through 3600. The thread activity timeout below uses the
		// same default and bounds.
		def4.setDefaultStringValue("300");
		def4.setLowerNumericBound("1");
		def4.setUpperNumericBound("3600");
		properties.add(new Property(def4, def4.getDefaultStringValue()));

		PropertyDefinition def5 = new PropertyDefinition();
		def5.setName(API_THREAD_ACTIVITY_TIMEOUT_IN_SECONDS);
		def5.setType(PropertyType.INTEGER);
		def5.setDescription("Timeout value in seconds for threads participating in a global transaction added by appdynamics api. " +
			" The removeCurrentThread api will be invoked after the specified timeout period. Default value is 10 seconds");
		def5.setDefaultStringValue("300");
		def5.setLowerNumericBound("1");
		def5.setUpperNumericBound("3600");
		properties.add(new Property(def5, def5.getDefaultStringValue()));

		PropertyDefinition def19 = new PropertyDefinition();
		def19.setName(ENABLE_DEFAULT_HTTP_ERROR_CODES);
		// Defaults to "true". The description gives 400 to 505 as the range of reported codes.
		def19.setDescription("Disable/enable automatic HTTP error code reporting for error codes between 400 - 505, default TRUE.");
		def19.setType(PropertyType.BOOLEAN);
		def19.setDefaultStringValue(Boolean.TRUE.toString());
		properties.add(new Property(def19, def19.getDefaultStringValue()));

		// Declared final, unlike its neighbors. The reference is not reassigned after this point
		// either way.
		final PropertyDefinition def20 = new PropertyDefinition();
		def20.setName(CAPTURE_ERROR_URLS);
		def20.setDescription("Disable/enable capturing the URLs causing HTTP errors. The URLs are reported as ERROR events every 15 minutes, viewable through Event Viewer. Default TRUE. JVM needs restart if re-transformation is not supported for the JVM version. ");
		def20.setType(PropertyType.BOOLEAN);
		def20.setDefaultStringValue(Boolean.TRUE.toString());
		properties.add(new Property(def20, def20.getDefaultStringValue()));

		PropertyDefinition def22 = new PropertyDefinition();
		def22.setName(END_TO_END_MESSAGE_LATENCY_THRESHOLD_MS);
		def22.setDescription("Enable end to end message latency monitoring for distributed asynchronouse systems by setting up a threshold any message taking more than the threshold is viewable through Event Viewer.");
		def22.setType(PropertyType.INTEGER);
		// A default of 0 together with a lower bound of 0 lets the property be left at zero. Its
		// upper bound of 36000 is ten times the 3600 used by the slow request properties.
		def22.setDefaultStringValue("0");
		def22.setLowerNumericBound("0");
		def22.setUpperNumericBound("36000");
		properties.add(new Property(def22, def22.getDefaultStringValue()));

		PropertyDefinition def23 = new PropertyDefinition();
		def23.setName(ASYNC_TRANSACTION_DEMARCATOR);
		def23.setDescription("This Class Name/method name combination marks the end of an async distributed transaction \n" +
				"Use the format ClassName/Method Name e.g. foo/bar where foo is class name and bar is method name");
		def23.setType(PropertyType.STRING);
		// A STRING whose format, as the description gives it, is ClassName/MethodName, for example
		// foo/bar. The default is empty.
		def23.setDefaultStringValue("");
		properties.add(new Property(def23, def23.getDefaultStringValue()));

        PropertyDefinition def24 = new PropertyDefinition();
        def24.setName(DOWNSTREAM_TX_DETECTION_ENABLED);
        def24.setDescription("If the agent cannot reach the controller for a prolonged period, it turns off " +
                "most services, and notifies the continuing tiers that upstream transaction was detected and is not being monitored. " +
                "Defaults to false." + "Set this to true if you wish the continuing tiers to detect thier own transactions" +
                " in the event of network failure on the upstream tiers.");
        def24.setType(PropertyType.BOOLEAN);
        // Defaults to "false", matching the description text.
        def24.setDefaultStringValue(Boolean.FALSE.toString());
        properties.add(new Property(def24, def24.getDefaultStringValue()));

		PropertyDefinition def25 = new PropertyDefinition();
		def25.setName(FIND_ENTRY_POINTS);
		def25.setDescription("When there is a chance that not all traffic/no traffic is being detected as business transactions, turn this flag on to log all potential entry points that are hitting instrumented exit points or loggers to the BusinessTransactions log file.");
		def25.setType(PropertyType.BOOLEAN);
		def25.setDefaultStringValue(Boolean.FALSE.toString());
		properties.add(new Property(def25, def25.getDefaultStringValue()));

        PropertyDefinition def26 = new PropertyDefinition();
        def26.setName(LOG_REQUEST_PAYLOAD);
        def26.setDescription("Turn this on to log request payload(HTTP parameters/cookies/session keys etc) as part of a request snapshot. ");
        def26.setType(PropertyType.BOOLEAN);
        def26.setDefaultStringValue(Boolean.FALSE.toString());
        properties.add(new Property(def26, def26.getDefaultStringValue()));
    }

	/**
	 * Appends 8 snapshot and callgraph properties. The startup policy and on-demand switches come
	 * first, and the adaptive granularity switch comes last.
	 */
	private static void addSnapshotServiceProperties(List<Property> properties) {
        PropertyDefinition def12 = new PropertyDefinition();
        def12.setName(ENABLE_STARTUP_SNAPSHOT_POLICY);
        def12.setDescription("Disable/enable the policy for startup request snapshots which will " +
                "mean snapshots will be collected for all BTs for" +
                "all invocations for the first 15 minutes of an application server start. Default value is false.");
        def12.setType(PropertyType.BOOLEAN);
        def12.setDefaultStringValue(Boolean.FALSE.toString());
        properties.add(new Property(def12, def12.getDefaultStringValue()));

        PropertyDefinition def = new PropertyDefinition();
        def.setName(ON_DEMAND_SNAPSHOTS);
        def.setDescription("Collect snapshots for all business transactions executed in this node. Default value is false. Does not need a restart.");
        def.setType(PropertyType.BOOLEAN);
        def.setDefaultStringValue(Boolean.FALSE.toString());
        properties.add(new Property(def, def.getDefaultStringValue()));


        PropertyDefinition def2 = new PropertyDefinition();
        def2.setName(CALLGRAPH_GRANULARITY_IN_MS);
        // The description embeds ADAPTIVE_CALLGRAPH_GRANULARITY. When that switch is true, the
        // value of this property is ignored, according to the text.
        def2.setDescription("Granularity for call graphs only for this node. The global configuration will be ignored if " +
                "this is used. The value is ignored if '" + ADAPTIVE_CALLGRAPH_GRANULARITY + "' is set to true. A value of zero (default) implies the global configuration (from Configuration --> Callgraph Settings) will be used. Does not need a restart");
        def2.setType(PropertyType.INTEGER);
        // Default is 0, which the description defines as using the global callgraph settings. The
        // bounds are 0 to 5000.
        def2.setDefaultStringValue("0");
        def2.setLowerNumericBound("0");
        // String.valueOf(5000) yields "5000", so the bound is stored in the same string form as
        // the literal bounds elsewhere.
        def2.setUpperNumericBound(String.valueOf(5000));
        properties.add(new Property(def2, def2.getDefaultStringValue()));

        PropertyDefinition def3 = new PropertyDefinition();
        def3.setName(SHOW_PACKAGES);
        def3.setDescription("Show these packages / class names in addition to the ones configured in the global callgraph configuration, for the callgraphs captured on this node. Does not need a restart");
        def3.setDefaultStringValue("");
        def3.setType(PropertyType.STRING);
        properties.add(new Property(def3, def3.getDefaultStringValue()));

        PropertyDefinition def4 = new PropertyDefinition();
        def4.setName(DONT_SHOW_PACKAGES);
        def4.setDescription("Do not show these packages / class names in addition to the ones configured in the global callgraph configuration, for the callgraphs captured on this node. Does not need a restart");
        def4.setDefaultStringValue("");
        def4.setType(PropertyType.STRING);
        properties.add(new Property(def4, def4.getDefaultStringValue()));

        PropertyDefinition def5 = new PropertyDefinition();
        def5.setName(MIN_DURATION_FOR_JDBC_CALL_IN_MS);
        // The text warns that values below 10 ms may slow the application, and the default is
        // exactly 10.
        def5.setDescription("JDBC call taking more time than the specified time (in milliseconds) will be captured " +
                "in Callgraph. The quesry will continue to show up in request snapshot. Setting this value too low (< 10ms) may affect application response times. Does not need a restart");
        def5.setType(PropertyType.INTEGER);
        // String.valueOf(10) produces "10". The lower bound is "0" and there is no upper bound.
        def5.setDefaultStringValue(String.valueOf(10));
        def5.setLowerNumericBound("0");
        properties.add(new Property(def5, def5.getDefaultStringValue()));

        PropertyDefinition def6 = new PropertyDefinition();
        def6.setName(MAX_JDBC_CALLS_PER_CALLGRAPH);
        def6.setDescription("Maximum number of sql queries  that will be reported per callgraph. Note - Only queries taking more time than 'min-duration-for-jdbc-callsample' wil be reported. Does not need a restart");
        def6.setType(PropertyType.INTEGER);
        // Default is 100, inside the bounds 1 to 1000.
        def6.setDefaultStringValue("100");
        def6.setLowerNumericBound("1");
        def6.setUpperNumericBound("1000");
        properties.add(new Property(def6, def6.getDefaultStringValue()));


        PropertyDefinition def7 = new PropertyDefinition();
        def7.setName(MAX_JDBC_CALLS_PER_SNAPSHOT);
        def7.setDescription("Maximum number of unique sql queries that will be reported per snapshot. Does not need a restart");
        def7.setType(PropertyType.INTEGER);
        // Default is 500, inside the bounds 1 to 5000. Both the default and the upper bound are
        // five times those of the per-callgraph limit above.
        def7.setDefaultStringValue("500");
        def7.setLowerNumericBound("1");
        def7.setUpperNumericBound("5000");
        properties.add(new Property(def7, def7.getDefaultStringValue()));

        PropertyDefinition def8 = new PropertyDefinition();
        def8.setName(ADAPTIVE_CALLGRAPH_GRANULARITY);
        // Per the description, an average response time of 30 seconds falls in the 10 to 60 second
        // band and gets a 50 ms granularity; 5 seconds gets 10 ms.
        def8.setDescription("Callgraph granularity based on average response time for the business transaction in last 1 minute. The following distribution is used. Granularity of 10ms for avg response time of <= 10 seconds; 50 ms for 10 to 60 secs; 100 ms for 60 to 600 secs; 200ms for > 600 seconds");
        def8.setType(PropertyType.BOOLEAN);
        // The adaptive mode is off by default, so CALLGRAPH_GRANULARITY_IN_MS or the global
        // setting applies unless this is set to true.
        def8.setDefaultStringValue(Boolean.FALSE.toString());
        properties.add(new Property(def8, def8.getDefaultStringValue()));

	}

	/**
	 * Appends two boolean properties that default to "false", JSON first and then XML. Their
	 * descriptions say a JVM restart is needed.
	 */
	private static void addBCIEngineServiceProperties(List<Property> properties) {
        PropertyDefinition def10 = new PropertyDefinition();
        def10.setName(ENABLE_JSON_BCI_RULES);
        def10.setDescription(" set this property to true to enable JSON Byte Code Instrumentation rules " +
                "'org.json.JSONObject'.'get/getString', default value is 'false', needs JVM restart. ");
        def10.setType(PropertyType.BOOLEAN);
        def10.setDefaultStringValue(Boolean.FALSE.toString());
        properties.add(new Property(def10, def10.getDefaultStringValue()));

        PropertyDefinition def11 = new PropertyDefinition();
        def11.setName(ENABLE_XML_BCI_RULES);
        def11.setDescription(" set this property to true to enable Java XML Binding and DOM Parser Byte Code Instrumentation rules, " +
            "default value is 'false', needs JVM restart. ");
        def11.setType(PropertyType.BOOLEAN);
        def11.setDefaultStringValue(Boolean.FALSE.toString());
        properties.add(new Property(def11, def11.getDefaultStringValue()));
    }

	/**
	 * Appends six kernel-level properties: poll interval, agent disable, REST statistics switch
	 * and frequency, interceptor statistics switch, and interceptor call tracing.
	 */
	private static void addKernelProperties(List<Property> properties) {
		PropertyDefinition def = new PropertyDefinition();
		def.setName(CONFIG_POLL_INTERVAL);
		def.setDescription("Interval in seconds for the agent to poll for the new configuration from the controller. Needs a restart");
		def.setType(PropertyType.INTEGER);
		// Default is 60 seconds, with a lower bound of 10 and no upper bound.
		def.setDefaultStringValue("60");
		def.setLowerNumericBound("10");
		properties.add(new Property(def, def.getDefaultStringValue()));

		PropertyDefinition def2 = new PropertyDefinition();
		def2.setName(DISABLE_AGENT);
		def2.setDescription("Stops the agent from monitoring the server. Does not need a restart");
		def2.setType(PropertyType.BOOLEAN);
		def2.setDefaultStringValue(Boolean.FALSE.toString());
		properties.add(new Property(def2, def2.getDefaultStringValue()));

		PropertyDefinition def3 = new PropertyDefinition();
		def3.setName(REST_STATS_TRACKING_ENABLED);
		def3.setDescription("Timing stats for agent and controller rest communication. Does not need a restart");
		def3.setType(PropertyType.BOOLEAN);
		def3.setDefaultStringValue(Boolean.FALSE.toString());
		properties.add(new Property(def3, def3.getDefaultStringValue()));

		PropertyDefinition def4 = new PropertyDefinition();
		def4.setName(REST_STATS_TRACKING_FREQUENCY_IN_SECONDS);
		def4.setType(PropertyType.INTEGER);
		def4.setDescription("Frequency for printing REST stats. Does not need a restart");
		def4.setDefaultStringValue("60");
		// Default is 60, with a lower bound of 30 and no upper bound.
		def4.setLowerNumericBound("30");
		properties.add(new Property(def4, def4.getDefaultStringValue()));

		PropertyDefinition def5 = new PropertyDefinition();
		def5.setName(INTERCEPTOR_STATS_TRACKING_ENABLED);
		def5.setDescription("Enable timing stats for interceptors. Does not need a restart");
		def5.setType(PropertyType.BOOLEAN);
		def5.setDefaultStringValue(Boolean.FALSE.toString());
		properties.add(new Property(def5, def5.getDefaultStringValue()));

		final PropertyDefinition def6 = new PropertyDefinition();
		def6.setName(INTERCEPTOR_CALL_TRACING);
		def6.setDescription("To log where a specified interceptor is being called from periodically. Does not need a restart ");
		// A STRING property with an empty default. Unlike most definitions, its default is set
		// before its type.
		def6.setDefaultStringValue("");
		def6.setType(PropertyType.STRING);
		properties.add(new Property(def6, def6.getDefaultStringValue()));


	}
}
