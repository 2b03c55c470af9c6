/*
 * Shared string keys and values for agent operations: the operation action value, parameter keys
 * for thread dumps, local scripts and JMX actions, environment-variable names, result keys and one
 * message format.
 */
package com.fenvetra.ee.agent;

/**
 * Declared as an interface, so implementing classes can use the constants unqualified; every field
 * is implicitly public, static and final whatever modifiers are written on it.
 */
public interface AgentOperationConstants {
    public static final String APP_AGENT_OPERATION_ACTION = "app_agent_operation";

    public static final String VIOLATION_GUID = "event_id";
    public static final String ACTION_GUID = "action-guid";

    public static final String OPERATION_THREAD_DUMP = "OPERATION_THREAD_DUMP";

    public static final String NUMBER_OF_THREAD_DUMP_SAMPLES = "number-of-thread-dump-samples";

    public static final String THREAD_DUMP_SAMPLING_INTERVAL_IN_MILLIS = "thread-dump-sampling-interval-in-millis";

    public static final String SCRIPT_PATH_KEY = "script-path";

    public static final String SCRIPT_ARGS_KEY = "script-args";

    public static final String TIMEOUT_IN_MINUTES_KEY = "timeout-in-minutes";

    public static final String LOG_PATHS_TO_CAPTURE_KEY = "log-paths-to-capture";

    public static final String OPERATION_LOCAL_SCRIPT = "run-local-script";

    public static final String APP_ID = "ENV_APP_ID";
    public static final String APP_NAME = "ENV_APP_ID";

    public static final String EN_TIME = "ENV_EVENT_TIME";

    public static final String PRIORITY = "ENV_PRIORITY";

    public static final String SEVERITY = "ENV_SEVERITY";

    public static final String EN_ID = "ENV_EVENT_ID";

    public static final String EN_TYPE = "ENV_EVENT_TYPE";

    //Env variable Keys
    public final static String ENVIRONMENT = "ENV_ENVIRONMENT";
    public final static String SYSTEM_PROPERTIES = "ENV_SYSTEM_PROPERTIES";
    public final static String STARTUP_OPTIONS = "ENV_STARTUP_OPTIONS";
    public final static String METAINFO = "ENV_METAINFO";

    public final static String CAPTURE_SCRIPT_OUTPUT_KEY = "capture-script-output";

    /**
     * Plain literal text in ${...} form; nothing in this interface substitutes a value for it.
     */
    public static final String MACHINE_AGENT_MARKER = "${machine.agent.directory}";
    public static final String ENV_VAR_PREFIX = "adenv-";

    public static final String RESULT_MESSAGE = "result-message";

    public static final String EXIT_CODE = "exit-code";

    /**
     * Holds the same string as OPERATION_LOCAL_SCRIPT, so the two constants compare equal.
     */
    public static final String ACTION_NAME = "run-local-script";

    public final static String LOG_PATHS_NOT_FOUND_KEY = "log-paths-not-found";

    public final static String SCRIPT_OUTPUT_HEADER = "script-output-header";

    public final static String OPERATION_ID = "operation-id";

    /**
     * Keys for JMX actions: the MBean name, the attribute name, the operation, the operation's
     * value and its result.
     */
    public final static String MBEAN = "jmx-action-mbean-name";
    public final static String ATTRIBUTE = "jmx-action-attribute-name";
    public final static String JMX_OPERATION_NAME = "jmx-action-operation";
    public final static String JMX_OPERATION_VALUE = "jmx-action-operation-value";
    public final static String JMX_OPERATION_RESULT = "jmx-operation-result";
    public final static String FILE_UPLOAD_REQUEST_NAME = "File Upload Request";

    /**
     * Same string as OPERATION_ID, so the two constants compare equal.
     */
    public static final String PARAM_OPERATION_ID = "operation-id";
    public static final String PARAM_ACTION = "action";
    public static final String ACTION_STATUS = "execute-action-status";

    /**
     * The prefix for the context name for RunBook actions.
     */
    public static final String RUNBOOK_LOG_CONTEXT = "com.fenvetra.ops.runbook.";

    /**
     * Format string with two %s slots filled in order by name and value, e.g.
     * String.format(CONFIG_ERROR_MSG_name_value, "timeout", "x") gives Invalid action config
     * [name,value]=[timeout,x].
     */
    public static final String CONFIG_ERROR_MSG_name_value = "Invalid action config [name,value]=[%s,%s]";

}
