/*
 * Holds the string keys for configuration traffic between agent and controller as public static
 * final fields, read through the class without an instance. It extends AppAgentRequestConstants,
 * so the node id, account key and status keys are also reachable through this class name. Most
 * data keys have a companion formed by appending "-timestamp", such as data-gatherer-config and
 * data-gatherer-config-timestamp; the two exit-point pairs are the exception.
 */
package com.fenvetra.ee.rest.controller.request.spi;

/**
 * Constants used to send configuration related info to the controller from the agent
 */
public class AppAgentConfigRequestConstants extends AppAgentRequestConstants
{

    /**
     * Three keys share the app-agent-operation prefix, but only the info key has a timestamp
     * companion; the status key has none.
     */
    public static final String APP_AGENT_OPERATION_STATUS_PROP="app-agent-operation-status";
    public static final String APP_AGENT_OPERATION_INFO_PROP="app-agent-operation-info";
    public static final String APP_AGENT_OPERATION_INFO_TIMESTAMP_PROP="app-agent-operation-info-timestamp";

    public static final String APPLICATION_DIAGNOSTIC_DATA_INFO_TIMESTAMP_PROP="application-diagnostic-data-info-timestamp";
    public static final String APPLICATION_DIAGNOSTIC_DATA_INFO_PROP="application-diagnostic-data-info";

    public static final String MEMORY_CONFIGURATION_INFO_PROP="memory-configuration-info";
    public static final String CACHE_CONFIGURATION_INFO_PROP="cache-configuration-info";
    public static final String MEMORY_CONFIGURATION_INFO_TIMESTAMP_PROP="memory-configuration-info-timestamp";
    public static final String CACHE_CONFIGURATION_INFO_TIMESTAMP_PROP="cache-configuration-info-timestamp";

    /**
     * These timestamp keys use the singular "definition" while the data keys two lines down use
     * "definitions", so neither timestamp key can be built by adding a suffix to its data key; use
     * these constants as declared.
     */
    public static final String CUSTOM_EXIT_POINT_DEFINITION_TIMESTAMP_PROP = "custom-exit-point-definition-timestamp";
    public static final String TIER_VS_CUSTOM_EXIT_POINT_DEFINITION_TIMESTAMP_PROP = "tier-vs-custom-exit-point-definition-timestamp";
    public static final String CUSTOM_EXIT_POINT_DEFINITIONS="custom-exit-point-definitions";
    public static final String TIER_VS_CUSTOM_EXIT_POINT_DEFINITIONS="tier-vs-custom-exit-point-definitions";

    public static final String PIGGYBACK_OBJECT="piggyback-object";

    public static final String MOVE_NODE_TICKET = "move-node-ticket";

    /**
     * The constant name and its value differ, since the value contains "local", so a text search
     * for the name will not find the key string.
     */
    public static final String NODE_UNIQUE_ID = "node-unique-local-id";

    public static final String INITIAL_AGENT_REGISTRATION_ATTEMPT = "initial-agent-registration-attempt";

    public static final String NUMBER_OF_LICENSE_UNITS = "number-of-license-units";
    
    public static final String BT_RULE_SNAPSHOT_INFO = "bt-rule-snapshot-info";
    
    public static final String DATA_GATHERER_CONFIG = "data-gatherer-config";
    public static final String DATA_GATHERER_CONFIG_TIMESTAMP = "data-gatherer-config-timestamp";
    public static final String INFO_POINT_GATHERER_CONFIG = "info-point-gatherer-config";
    public static final String INFO_POINT_GATHERER_CONFIG_TIMESTAMP = "info-point-gatherer-config-timestamp";
    public static final String BACKGROUND_TRANSACTIONS_TIMESTAMP = "background-transactions-timestamp";
    
	/**
	 * Unlike the lower-case hyphenated keys around it, this value is upper-case with an
	 * underscore; string comparison is case-sensitive, so it must be used exactly as declared.
	 */
	public static final String NODE_PROPERTIES = "NODE_PROPERTIES";

    //Constants used to identify the name of the nodes from all the sources.
    public static final String FORCE_AGENT_REGISTRATION = "force-agent-registration";
    public static final String APPLICATION_NAME = "application-name";
    public static final String APPLICATION_COMPONENT_NAME = "application-component-name";
    public static final String APPLICATION_COMPONENT_NODE_NAME = "application-component-node-name";

    public static final String AGENT_VERSION="agent-version";
    
    //System properties
	public static final String VM_STARTUP_OPTIONS = "vm-startup-options";
	public static final String VM_SYSTEM_PROPERTIES = "vm-system-properties";
	public static final String ENVIRONMENT_VARIABLES = "environment-variables";

    public static final String NODE_META_INFO = "node-meta-info";

    /**
     * Pairs with BACKGROUND_TRANSACTIONS_TIMESTAMP, declared earlier, whose value is this key plus
     * "-timestamp".
     */
    public static final String BACKGROUND_TRANSACTIONS = "background-transactions";
    
    public static final String DELETED_ENTITIES = "deleted-entities";
    public static final String LITE_ALERT_CONFIG = "lite-alert-config";
    public static final String LITE_DELETED_JMX_RULE_IDS = "lite-deleted-jmx-rule-ids";

    /**
     * Redeclares the inherited PROCESS_ID with the same value; this field hides the parent's, so
     * both class names resolve to "ProcessID".
     */
    public static final String PROCESS_ID = "ProcessID";

    /**
     * This value is dotted, unlike the hyphenated keys in the rest of this class.
     */
    public static final String IPADDRESSES = "appdynamics.ip.addresses";
}
