package com.fenvetra.ee.agent.util.log4j;

/**
 * Logger names built by concatenation. A trailing dot separates the next segment, and names
 * without one are complete. Log4j names are case-sensitive, so "CONFIG." and "config." would be
 * different loggers. All of these are compile-time constants that get inlined into classes that
 * use them, so changing one requires recompiling those classes.
 */
public class LogContext {
    /**
     * Only for development purpose.
     */
    public static final boolean DEV_DEBUG = false;

    /**
     * Root logging context
     */
    public static final String ROOT = "com.fenvetra.";


    /**
     * Default AppDynamics Debug Logger
     */
    public static final String DEBUG_SERVICE = ROOT + "DEBUG";

    /**
     * Configuration Service Context
     */
    public static final String CONFIGURATION_SERVICE = ROOT + "CONFIG.";

    /**
     * Metric Service Context
     */
    public static final String METRIC_SERVICE = ROOT + "METRICS.";

    /**
     * Business Transaction Engine Service Context
     */
    public static final String BT_SERVICE = ROOT + "BT.";


    /**
     * Snapshot Service Context
     */
    public static final String SNAPSHOT_SERVICE = ROOT + "snapshot.";

    /**
     * Resolves to "com.fenvetra.snapshot.hotspot.", which sits under SNAPSHOT_SERVICE in the
     * logger hierarchy.
     */
    public static final String HOTSPOT = SNAPSHOT_SERVICE + "hotspot.";

    /**
     * Transaction Service Context
     */
    public static final String TRANSACTION_SERVICE = ROOT + "tm.";

    public static final String CORRELATION = TRANSACTION_SERVICE + "correlation.";

    /**
     * JMX Service Context
     */
    public static final String JMX_SERVICE = ROOT + "JMX.";


    /**
     * Log Tail Recording Service Context
     */
    public static final String LOG_TAIL_SERVICE = ROOT + "logtailcapture.";

    /**
     * Byte Code Service (Instrumentation) Context
     */
    public static final String BCI_SERVICE = ROOT + "bci.";


    /**
     * Event Management Service Context.
     */
    public static final String EVENT_SERVICE = ROOT + "event.";

    /**
     * Diagnostic Service Context
     */
    public static final String DIAGNOSTIC_SERVICE = ROOT + "diagnostics.";

    /**
     * Object Monitor Service Context
     */
    public static final String OBJECT_MONITOR_SERVICE = ROOT + "objectmonitor.";


    public static final String OBJECT_REGISTRY = ROOT + "registry.";

    /**
     * Proxy Service Context
     */
    public static final String PROXY_SERVICE = ROOT + "proxy.";


    /**
     * REST, OPERATION_SERVICE, DOT_NET_WRAPPERS and CALLGRAPH_TRACER do not start with ROOT.
     * Levels set on ROOT therefore do not reach them, and changing ROOT does not rename them.
     */
    public static final String REST = "com.appdynamics.REST.";

    public static final String RMI = TRANSACTION_SERVICE + "rmi.";
    public static final String WEBSERVICES = TRANSACTION_SERVICE + "ws.";
    public static final String THRIFT = TRANSACTION_SERVICE + "thrift.";
    /**
     * This is a literal, not built from THRIFT, but it currently falls under
     * "com.fenvetra.tm.thrift.". It stops being a child of THRIFT if ROOT or TRANSACTION_SERVICE
     * changes.
     */
    public static final String CASSANDRA = "com.fenvetra.tm.thrift.cassandra";
    /**
     * Transaction context for HTTP traffic
     */
    public static final String HTTP = WEBSERVICES + "http.";

    /**
     * EJB transaction context
     */
    public static final String EJB = TRANSACTION_SERVICE + "ejb.";

    /**
     * JMS
     */
    public static final String JMS = TRANSACTION_SERVICE + "jms.";

    public static final String JMS_ENTRY = JMS + "entry.";

    /**
     * JDBC
     */
    public static final String JDBC = TRANSACTION_SERVICE + "jdbc.";

    public static final String JDBCID = JDBC + "id.";

    /**
     * POJOs
     */
    public static final String POJO = TRANSACTION_SERVICE + "pojo.";

    /**
     * Spring
     */
    public static final String SPRING = TRANSACTION_SERVICE + "spring.";

    public static final String STRUTS = TRANSACTION_SERVICE + "struts.";

    /**
     * XML byte code instrumentation
     */
    public static final String XML = TRANSACTION_SERVICE + "xml.";

    /**
     * JSON byte code instrumentation
     */
    public static final String JSON = TRANSACTION_SERVICE + "json.";

    public static final String JNDI = TRANSACTION_SERVICE + "jndi.";

    public static final String CUSTOM = TRANSACTION_SERVICE + "custom.";

    public static final String IO = TRANSACTION_SERVICE + "io.";

    /** DiagnosticsTransaction Context */
    public static final String DIAGNOSTICS = TRANSACTION_SERVICE + "diagnostics.";

    /** Error Context */
    public static final String ERROR = TRANSACTION_SERVICE + "error.";

    /** Error Logger Context */
    public static final String LOGGER = ERROR + "logger.";

    /**
     * Resolves to "com.fenvetra.diagnostics.ThreadDumpLogger", under DIAGNOSTIC_SERVICE, not under
     * DIAGNOSTICS, which lives beneath "com.fenvetra.tm.".
     */
    public static final String THREAD_DUMP_LOGGER = DIAGNOSTIC_SERVICE + "ThreadDumpLogger";

    public static final String SOAP_CORRELATION = CORRELATION + "SoapCorrelation.";

    public static final String CUSTOM_CORRELATION = CORRELATION + "CustomCorrelation.";

    public static final String CUSTOM_ACTIVTY = CORRELATION + "CustomActivity";

    /**
     * Transient Events context
     */
    public static final String TRANSIENT_EVENT_CHANNEL = ROOT + "transientevent.";
    public static final String TRANSIENT_EVENT_CHANNEL_OPS_JMX = TRANSIENT_EVENT_CHANNEL + "jmx.";

    public static final String TOPK = ROOT + "topk.";

    /**
     * TIBCO Service Context
     */
    public static final String TIBCO = ROOT + "TIBCO";

    public static final String CALLGRAPH_TRACER = "CallgraphTracer";

    /**
     * Memory Service Context
     */
    public static final String MEMORY_CALCULATOR = ROOT + "MemoryCalculator";

    /**
     * Stack Dump Context
     */
    public static final String DUMP_STACK = ROOT + "StackDump";

    /**
     * Operation Service Context
     */
    public static final String OPERATION_SERVICE = "com.appdynamics.ops.";

    /** Wrappers for binaries that are running on .net tier */
    public static final String DOT_NET_WRAPPERS = "com.appdynamics.ee.wrappers.";

    /**
     * Operation Service Context
     */
    public static final String OPS_ROOT = ROOT + "ops.";

    /** Runbook Context */
    public static final String RUNBOOK = OPS_ROOT + "runbook.";

    /**
     * Resolves to "com.fenvetra.ops.logs.". It is separate from OPERATION_SERVICE, which has a
     * different root.
     */
    public static final String CAPTURE_LOG_FILES = OPS_ROOT + "logs.";

    public static final String EUM = ROOT + "eum.";

    public static final String BACKENDID = ROOT + "backendid.";

    /**
     * Servlet Service Context
     */
    public static final String SERVLET = ROOT + "servlet.";

    /**
     * Resolves to "com.fenvetra.debug.", a different logger from DEBUG_SERVICE
     * ("com.fenvetra.DEBUG") because of case and the trailing dot.
     */
    public static final String DEBUG = ROOT + "debug.";

    /**
     * Fork safe service
     */
    public static final String FORK = ROOT + "fork.";

    /** Async Context */
    public static final String ASYNC = ROOT + "async.";

    public static final String ERROR_SAFETY = ROOT + "errorsafety.";
}
