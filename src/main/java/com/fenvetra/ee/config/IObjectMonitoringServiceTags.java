/*
 * Holds the string keys that name object, collection and memory monitoring settings, so code that
 * reads or writes those settings can share one spelling. Every field is an interface constant and
 * so is implicitly public, static and final. Because they are compile-time constant strings, their
 * values are copied into the classes that use them, so changing a key means recompiling those
 * classes. Only keys live here; no defaults or values are kept.
 */
package com.fenvetra.ee.config;

public interface IObjectMonitoringServiceTags
{
	public String MAP_CLASS_NAMES = "map-class-names";
	public String COLLECTION_CLASS_NAMES = "collection-class-names";
	public String ENABLE_OBJECT_SIZE_MONITORING_PROPERTY = "enable-object-size-monitoring";
	public String ENABLE_INSTANCE_MONITORING_PROPERTY = "enable-instance-monitoring";
	public String ENABLE_COLLECTION_MONITORING_PROPERTY = "enable-collection-monitoring";

	/**
	 * The key string and the constant name differ: MAX_OBJECT_INSTANCE_TYPES maps to
	 * max-instance-types-to-register. Configuration data must therefore be matched against the
	 * quoted string, not against a form of the constant name.
	 */
	public String MAX_OBJECT_INSTANCE_TYPES = "max-instance-types-to-register";
	public String MAX_OBJECTS = "max-objects";

	public String MINIMUM_AGE_FOR_EVALUATION_IN_MINUTES = "minimum-age-for-evaluation-in-minutes";
	/**
	 * Units are part of the key strings themselves, such as minutes in the previous key and mb
	 * here, so each key names its own unit.
	 */
	public String MINIMUM_SIZE_FOR_EVALUATION_MB = "minimum-size-for-evaluation-in-mb";
	public String COLLECTION_EVALUATION_INTERVAL_IN_MINUTES = "collection-evaluation-interval-in-minutes";
	public String MINIMUM_SIZE_FOR_ALARM_IN_MB = "minimum-size-for-alarm-in-mb";
	public String MAX_COLLECTIONS_TO_TRACK = "max-collections-to-track";
	public String MAX_COLLECTIONS_TO_REGISTER = "max-collections-to-register";
	/**
	 * The key string says instantiation while the constant says CREATION; only the string is
	 * compared.
	 */
	public String CAPTURE_ALLOCATION_SITE_ON_COLLECTION_INSTANCE_CREATION = "capture-allocation-site-on-collection-instantiation";
	public String DISABLE_COLLECTION_CAPTURE = "disable-collection-capture";
	public String COLLECTION_CAPTURE_PERIOD_IN_MINUTES = "collection-capture-period-in-minutes";
	public String JMAP_HISTO_OPTION = "jmap-histo-option";
	public String SHOW_APPDYNAMICS_CLASSES = "show-appdynamics-classes";
	/**
	 * All four memory calculator keys share the memory-calculator- prefix, so they can be selected
	 * by that prefix.
	 */
	public String MEMORY_CALCULATOR_MAX_DEPTH = "memory-calculator-max-depth";
	public String MEMORY_CALCULATOR_TOTAL_OBJECTS = "memory-calculator-total-objects";
	public String MEMORY_CALCULATOR_INCLUDE_CLASS_NAMES = "memory-calculator-include-class-names";
	public String MEMORY_CALCULATOR_EXCLUDE_CLASS_NAMES = "memory-calculator-exclude-class-names";
	public String LOG_OBJECT_MONITORING_EVENTS = "log-object-monitoring-events";
	public String CAPTURE_ACTIVITY_TRACES = "capture-activity-traces";
	public String CAPTURE_OBJECT_CONTENT_SUMMARY = "capture-object-content-summary";
	public String CAPTURE_OBJECT_CONTENT_DUMP = "capture-object-content-dump";
	/**
	 * The three leak-diagnostic keys share one prefix, but their units differ: the interval is in
	 * minutes, while the two session lengths are in seconds.
	 */
	public String LEAK_DIAGNOSTIC_INTERVAL_IN_MINUTES = "leak-diagnostic-interval-in-minutes";
	public String LEAK_DIAGNOSTIC_TRACE_SESSION_IN_SECONDS = "leak-diagnostic-trace-session-in-seconds";
	public String LEAK_DIAGNOSTIC_CONTENT_SESSION_IN_SECONDS = "leak-diagnostic-content-session-in-seconds";
	public String MINIMUM_NUMBER_OF_ELEMENTS_IN_COLLECTION_TO_DEEP_SIZE = "minimum-number-of-elements-in-collection-to-deep-size";
	public String CAPTURE_COLLECTIONS_ON_DEMAND_CAPTURE_PERIOD_IN_MINS_SURVIVAL_AGE_IN_MINS = "capture-collections-on-demand-capture-period-in-mins-survival-age-in-mins";
	/**
	 * The key string drops the in-mins suffix that the constant name carries, so for this setting
	 * the unit shows only in the constant name.
	 */
	public String ON_DEMAND_COLLECTIONS_CAPTURE_PERIOD_IN_MINS = "on-demand-collections-capture-period";
	public String ON_DEMAND_CAPTURED_COLLECTIONS_MINIMUM_AGE_FOR_EVALUATION = "on-demand-captured-collections-minimum-age-for-evaluation";
	/**
	 * The key string is longer than the constant suggests: it reads
	 * maximum-duration-for-object-content-summary-operation-in-mins.
	 */
	public String MAX_DURATION_FOR_OBJECT_CONTENT_SUMMARY_IN_MINS = "maximum-duration-for-object-content-summary-operation-in-mins";
	public String MAX_DURATION_FOR_ACTIVITY_TRACE_IN_MINS = "maximum-duration-for-activity-trace-operation-in-mins";
	public String MAX_ACTIVITY_TRACE_STACK_DEPTH = "maximum-activity-trace-stack-depth";
	public String CAPTURE_ACTIVITY_TRACES_FOR_CLASS_NAME_AND_METHOD_DURATION_IN_MINS = "capture-activity-traces-for-classname-method-duration-in-minutes";
	/**
	 * The four keys from here pair map and collection class lists for init and activity-trace
	 * instrumentation, and each key string spells classnames as one word.
	 */
	public String MAP_CLASSES_FOR_INIT_INTRUMENTATION = "map-classnames-for-init-instrumentation";
	public String COLLECTION_CLASSES_FOR_INIT_INTRUMENTATION = "collection-classnames-for-init-instrumentation";
	public String MAP_CLASSES_FOR_ACTIVITY_TRACE_INTRUMENTATION = "map-classnames-for-activity-trace-instrumentation";
	public String COLLECTION_CLASSES_FOR_ACTIVITY_TRACE_INTRUMENTATION = "collection-classnames-for-activity-trace-instrumentation";
	/**
	 * Each exclusive key is its counterpart above with exclusive- prepended; for example,
	 * map-classnames-for-init-instrumentation becomes
	 * exclusive-map-classnames-for-init-instrumentation.
	 */
	public String EXCLUSIVE_MAP_CLASSES_FOR_INIT_INTRUMENTATION = "exclusive-map-classnames-for-init-instrumentation";
	public String EXCLUSIVE_COLLECTION_CLASSES_FOR_INIT_INTRUMENTATION = "exclusive-collection-classnames-for-init-instrumentation";
	public String EXCLUSIVE_MAP_CLASSES_FOR_ACTIVITY_TRACE_INTRUMENTATION = "exclusive-map-classnames-for-activity-trace-instrumentation";
	public String EXCLUSIVE_COLLECTION_CLASSES_FOR_ACTIVITY_TRACE_INTRUMENTATION = "exclusive-collection-classnames-for-activity-trace-instrumentation";
	public String METHODS_FOR_ACTIVITY_TRACING = "methods-for-activity-tracing";
	public String USE_ACCESS_METHODS_FOR_ACTIVITY_TRACING = "use-access-methods-for-activity-tracing";
	public String MEMORY_SIZE_INTERVAL_IN_MINUTES = "memory-size-interval-in-minutes";
	public String ENABLE_COLLECTION_INIT_INSTRUMENTATION = "enable-collection-init-instrumentation";
	public String ENABLE_PERIODIC_COLLECTION_CAPTURE = "enable-periodic-collection-capture";
	public String INITIAL_DELAY_TO_START_PERIODIC_COLLECTION_CAPTURE_IN_MINS = "initial-delay-to-start-periodic-collection-capture-in-mins";
	/**
	 * The key string ends in mins while the constant name ends in MIN.
	 */
	public String COLLECTION_CAPTURE_PERIODIC_TASK_INTERVAL_IN_MIN = "collection-capture-periodic-task-interval-in-mins";
	public String CAPTURE_AGENT_LOGS = "capture-agent-logs";
	public String CAPTURE_THREAD_DUMPS = "capture-thread-dumps";

	/* tunable for agent logging */
	public String MAX_NEW_LOGGERS = "max-new-loggers";
}
