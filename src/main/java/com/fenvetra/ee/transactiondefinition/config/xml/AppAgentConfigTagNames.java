/*
 * Holds string constants for XML element and attribute names and a few prebuilt tag fragments, on
 * top of those inherited from TagNames. Interface fields are implicitly public static final.
 * TransactionConfigXMLConverter implements this interface and uses names such as
 * TIME_STAMP_START_TAG, QUOTE, ID and BACKEND_TIERS without qualification. Several values are
 * composed from others at compile time, so editing a base value changes every constant built from
 * it.
 */
package com.fenvetra.ee.transactiondefinition.config.xml;

public interface AppAgentConfigTagNames extends TagNames
{
    public static final String APPLICATION_ID = "application-id";

    public static final String COMPONENT_ID = "component-id";

    public static final String MACHINE_ID = "machine-id";

    public static final String SERVER_ID = "server-id";

    public static final String VENDOR_ID = "vendor-id";

    public static final String APP_AGENT_INIT = "app-agent-init";

    public static final String APP_AGENT_REREGISTRATION = "app-agent-reregistration";

    public static final String FULL_CONFIG_UPDATE_REQUESTED = "full-config-update-requested";

    public static final String UNIQUE_HOST_IDENTIFIER = "unique-host-identifier";

    public static final String INSTALL_DIR = "install-dir";

    public static final String OS_INFO = "os-info";

    public static final String JVM_INFO = "jvm-info";

    public static final String JVM_ARGS = "jvm-args";

    /**
     * The value is auto-naming-mode rather than a form of the constant's name, so refer to the
     * constant instead of spelling the string.
     */
    public static final String AUTO_RESOLUTION = "auto-naming-mode";


    /**
     * Camel case, unlike the hyphenated values around it.
     */
    public static final String APPLICATION_CONFIGURATION_SUFFIX = "applicationConfiguration";

    public static final String TRANSACTION_MONITORING_SERVICE = "transaction-monitoring-service";

    /**
     * Composed as "tier-vs-" plus the base value, giving tier-vs-transaction-monitoring-service.
     */
    public static final String TIER_VS_TRANSACTION_MONITORING_SERVICE =
        "tier-vs-"+TRANSACTION_MONITORING_SERVICE;

    public static final String IP_CONFIGURATION = "ip-configuration";

    /**
     * The value has no -service ending, although the constant's name does.
     */
    public static final String SNAPSHOT_CONFIGURATION_SERVICE = "snapshot-configuration";

    public static final String SNAPSHOT_ON_DEMAND_CONFIGURATION_SERVICE = "snapshot-on-demand-configuration";

    public static final String AGENT_PROXY_SERVICE = "agent-proxy-service";


    /**
     * Written as a literal rather than built from SNAPSHOT_ON_DEMAND_CONFIGURATION_SERVICE, so
     * changing that constant leaves this one as it is.
     */
    public static final String SNAPSHOT_ON_DEMAND_CONFIGURATION_SERVICE_LITE = "snapshot-on-demand-configuration-lite";

    public static final String BACKEND_RESOLUTION_SERVICE = "backend-resolution-service";

    public static final String BT_SLA_CONFIG = "bt-sla-config";

    /**
     * The value is bt-sla-configuration, a different string from BT_SLA_CONFIG's bt-sla-config.
     */
    public static final String BT_CONFIG_SERVICE = "bt-sla-configuration";

    public static final String BT_CONTINUING_CONFIG_SERVICE = "bt-continuing-sla-configuration";

    public static final String BT_EXCLUDE_CONFIGURATION = "bt-exclude-configuration";

    /**
     * Resolves to tier-vs-bt-exclude-configuration.
     */
    public static final String TIER_VS_BT_EXCLUDE_CONFIGURATION = "tier-vs-"+BT_EXCLUDE_CONFIGURATION;

    public static final String BT_BACKGROUND_CONFIGURATION = "bt-background-configuration";

    public static final String BT_EXCLUDES = "bt-excludes";

    public static final String BT_EXCLUDE = "bt-exclude";

    public static final String COMPONENT_IP_MAPPING = "component-ip-mapping";

    public static final String IP_MAPPING = "ip-mapping";

    public static final String SNAPSHOT_CONFIG = "snapshot-config";

    public static final String COMPONENT = "component";

    public static final String NODE_COMPONENT_ID = "node-component-id";

    public static final String IP = "ip";

    public static final String PORT = "port";

    /**
     * getBackendTierConfig uses this as a plain element name, and getMatchPointConfigurations uses
     * it through the two tag constants below, so both outputs name the timestamp element alike.
     */
    public static final String TIME_STAMP = "time-stamp";

    /**
     * A complete tag with brackets; with timestamp 42, getMatchPointConfigurations writes
     * <time-stamp>42</time-stamp>.
     */
    public static final String TIME_STAMP_START_TAG = "<" + TIME_STAMP + ">";

    public static final String TIME_STAMP_END_TAG = "</" + TIME_STAMP + ">";

    /**
     * Built from IP_CONFIGURATION the same way as the timestamp tags.
     */
    public static final String IP_CONFIGURATION_START_TAG = "<" + IP_CONFIGURATION + ">";

    public static final String IP_CONFIGURATION_END_TAG = "</" + IP_CONFIGURATION + ">";

    public static final String TRANSACTION_CONFIG_TIME_STAMP = "transaction-config-time-stamp";

    /**
     * Resolves to tier-vs-transaction-config-time-stamp.
     */
    public static final String TIER_VS_TRANSACTION_CONFIG_TIME_STAMP= "tier-vs-"+TRANSACTION_CONFIG_TIME_STAMP;

    public static final String JMX_CONFIG_TIME_STAMP = "jmx-config-time-stamp";

    public static final String JMX_DOMAINS = "jmx-domains";

    public static final String JMX_CONFIG = "jmx-config";

    public static final String JMX_UPDATED_CONFIG = "jmx-updated-config";

    public static final String JMX_DELETED_CONFIG = "jmx-deleted-config";

    public static final String IP_CONFIG_TIME_STAMP = "ip-config-time-stamp";

    /**
     * Spelled timestamp, without the hyphen used in TIME_STAMP and the other time-stamp names, so
     * the two spellings are not interchangeable.
     */
    public static final String BT_CONFIG_TIMESTAMP = "bt-config-timestamp";

    /**
     * Also uses the unhyphenated timestamp spelling.
     */
    public static final String BT_CONFIG_NON_ORIGINATING_TIMESTAMP = "bt-config-non-originating-timestamp";

    /**
     * Left without a closing bracket so attributes can follow; getTransactionStartTag appends the
     * name and id attributes and then the bracket.
     */
    public static final String TRANSACTION_START_TAG = "<transaction";

    /**
     * A complete closing tag, appended after each transaction's rule XML.
     */
    public static final String TRANSACTION_END_TAG = "</transaction>";

    /**
     * Open-ended like TRANSACTION_START_TAG, so the caller must add attributes and the closing
     * bracket.
     */
    public static final String TRANSACTION_GROUP_START_TAG = "<transaction-group";

    public static final String TRANSACTION_GROUP_END_TAG = "</transaction-group>";

    /**
     * Also lacks its closing bracket.
     */
    public static final String EXCLUDES_START_TAG = "<excludes";

    public static final String EXCLUDES_END_TAG = "</excludes>";

    /**
     * Wraps attribute values in getTransactionStartTag; the generateSimpleArgument helpers write
     * the same quote as a literal.
     */
    public static final String QUOTE = "\"";

    /**
     * Opens the getMatchPointConfigurations output and pairs with the end tag below.
     */
    public static final String TRANSACTION_DEFINITION_CONFIG_START_TAG = "<business-transactions>";

    public static final String TRANSACTION_DEFINITION_CONFIG_END_TAG = "</business-transactions>";


    public static final String COMPONENT_IP_CONFIG = "component-ip-config";

    // SLA stuff

    public static final String SLA_POLICY = "sla-policy";

    public static final String ON_WARNING = "on-warning";

    public static final String MAX = "max";

    public static final String DURATION_IN_MIN = "duration-in-min";

    public static final String OCCURRENCE_POLICY = "occurrence-policy";

    public static final String FREQUENCY = "frequency";

    public static final String TIME_POLICY = "time-policy";

    public static final String FREQUENCY_IN_MIN = "frequency-in-min";

    /**
     * Used as the id attribute name in the transaction start tag; getBackendTierConfig writes the
     * same text as a literal.
     */
    public static final String ID = "id";

    public static final String COLLECT = "collect";

    public static final String TIME_THRESHOLD = "time-threshold";

    public static final String ERROR_THRESHOLD = "error-threshold";

    public static final String BT_SLAS = "bt-slas";

    public static final String BT_SLA = "bt-sla";

    /**
     * Warning and critical levels each have separate time and error threshold names.
     */
    public static final String WARNING_TIME_THRESHOLD = "warning-time-threshold";


    public static final String WARNING_ERROR_THRESHOLD = "warning-error-threshold";


    public static final String CRITICAL_TIME_THRESHOLD = "critical-time-threshold";


    public static final String CRITICAL_ERROR_THRESHOLD = "critical-error-threshold";

    public static final String APPLICATION_CONFIGURATION_TIMESTAMP = "application-configuration-timestamp";

    // call graph config

    public static final String CALLGRAPH_CONFIGURATION_SERVICE = "callgraph-configuration-service";

    public static final String CALL_GRAPH_CONFIG = "call-graph-config";

    public static final String SLA_QUIET_TIME = "sla-quiet-time";

    public static final String SAMPLING_RATE = "sampling-rate";

    public static final String SHOW_RAW_SQL = "show-raw-sql";

    public static final String HOTSPOTS_ENABLED = "hotspots-enabled";


    public static final String EXCLUDED_PACKAGES = "excluded-packages";

    public static final String EXCLUDED_PACKAGE = "excluded-package";

    public static final String ALWAYS_SHOW_PACKAGES = "always-show-packages";

    public static final String ALWAYS_SHOW_PACKAGE = "always-show-package";

    /**
     * The root element of the getBackendTierConfig output.
     */
    public static final String BACKEND_TIERS = "backend-tiers";

    /**
     * getBackendTierConfig writes one of these per tier, with the tier id in its id attribute.
     */
    public static final String BACKEND_TIER = "backend-tier";

    /**
     * The value is tier-id-properties; getBackendTierConfig writes one such element per resolution
     * entry, with a type attribute and property children.
     */
    public static final String TIER_IDENTITY = "tier-id-properties";

    /**
     * Written once per node under its tier, with the node id in its id attribute.
     */
    public static final String NODE = "node";

    public static final String SNAPSHOT_COLLECTION_POLICY_CONFIG_TIME_STAMP = "snapshot-collection-policy-config-time-stamp";

    public static final String ERROR_CONFIGURATION = "bt-error-configuration";

    public static final String STALL_CONFIGURATION = "bt-stall-configuration";

    public static final String INSTRUMENTATION_LEVEL = "instrumentation-level";

    public static final String SERVER_VERSION = "server-version";

    public static final String ACCOUNT_EDITION = "account-edition";

    public static final String USE_NEW_ASYNC_ACTIVITY_TRACKING = "use-new-async-activity-tracking";
    
    public static final String AGENT_VERSION = "agent-version";

    public static final String NODE_NAME_PREFIX = "node-name-prefix";
    
    public static final String REUSE_NODE_NAME = "reuse-node-name";

    public static final String APP_ERROR_CONFIGURATION = "app-error-configuration";

    public static final String CUSTOM_LOGGER_DEFINITIONS = "custom-logger-definitions";

    public static final String  CUSTOM_LOGGER_DEFINITION = "custom-logger-definition";

    public static final String CONTROLLER_VERSION = "controller-version";

    public static final String CONTROLLER_PROFILE ="controller-profile";

    public static final String DISABLE = "disable";




    public static final String METHOD_PARAM_EXCEPTION_INDEX = "method-param-exception-index";

    public static final String POJO_METHOD_DEFINITION = "pojo-method-definition";


    /*
   * POCO EP stuff
   */

    public static final String METHOD_PARAMETER_TYPES = "method-parameter-types";

    public static final String METHOD_INVOCATION_DATA_MATCH_CONDITIONS = "method-invocation-data-match-conditions";

    public static final String METHOD_INVOCATION_DATA_MATCH_CONDITION = "method-invocation-data-match-condition";

    public static final String MATCH_PATTERN = "match-pattern";

    public static final String STRING_MATCH = "string-match";

    public static final String EXTENDED_MATCH_TYPE = "extended-match-type";

    public static final String EXTENDED_MATCH_PATTERN = "extended-match-pattern";

    public static final String METHOD_DATA_GATHERER_CONFIG = "method-data-gatherer-config";

    public static final String GATHERER_TYPE = "gatherer-type";

    public static final String RETURN_VALUE = "return-value";

    public static final String POSITION = "position";

    public static final String OBJECT_DATA_TRANSFORMER = "object-data-transformer";

    public static final String TRANSFORMER_TYPE = "transformer-type";

    public static final String USE_TO_STRING = "use-to-string";

    public static final String OBJECT_STATE_GETTER_METHODS = "object-state-getter-methods";

    public static final String FIELD_NAME = "field-name";

    public static final String USER_DEFINED_NAME = "user-defined-name";

    public static final String ITEM = "item";




    /*
    * Custom exit point stuff
    */

    public static final String CUSTOM_EXIT_POINT_CONFIGURATION = "custom-exit-point-configurations";

    public static final String CUSTOM_EXIT_POINT_DEFINITIONS = "custom-exit-point-definitions";

    public static final String CUSTOM_EXIT_POINT_DEFINITION = "custom-exit-point-definition";

    public static final String INSTRUMENTATION_POINT = "instrumentation-point";

    public static final String APPLY_FOR_ALL_TRANSACTIONS = "apply-for-all-transactions";

    public static final String BUSINESS_TRANSACTION_IDS = "business-transaction-ids";

    public static final String DATA_GATHERER_CONFIGURATIONS = "data-gatherer-configurations";

    public static final String POCO_DATA_GATHERERS = "poco-data-gatherers";

    public static final String POCO_DATA_GATHERER = "poco-data-gatherer";

    public static final String EXIT_POINT_IDENTIFIERS = "exit-point-identifiers";

    public static final String INFO_POINT_GATHERER_CONFIGS = "info-point-gatherer-configs";

    public static final String INFO_POINT_GATHERER_CONFIG = "info-point-gatherer-config";

    public static final String INFO_POINT_METRIC_DEFINITIONS = "info-point-metric-definitions";

    public static final String INFO_POINT_METRIC_DEFINITION = "info-point-metric-definition";

    public static final String METRIC_ID = "metric-id";

    public static final String METRIC_TIME_ROLLUP_TYPE = "metric-time-rollup-type";

    public static final String EUM_CONFIGURATION = "eum-configuration";

    public static final String ACCOUNT_PROFILE_TIMESTAMP = "account-profile-timestamp";

    public static final String ACCOUNT_PROFILE = "account-profile";

    /**
     * The value has no -enabled ending, unlike the constant's name.
     */
    public static final String CONTEXTUAL_LOGGING_ENABLED = "contextual-logging";


}
