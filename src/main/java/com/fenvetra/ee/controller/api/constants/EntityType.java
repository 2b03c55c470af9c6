package com.fenvetra.ee.controller.api.constants;

/**
 * The EntityType enum defines the possible controller entities including
 * configuration entity.
 *
 */
public enum EntityType {
	/**
	 * Denotes an Account entity.
	 */
	ACCOUNT,
	/**
	 * Denotes an agent configuration entity.
	 */
	AGENT_CONFIGURATION,
	/**
	 * Denotes all possible entities
	 */
	ALL,
	/**
	 * Denotes an Application entity.
	 */
	APPLICATION,
	/**
	 * Denotes an Application Component entity.
	 */
	APPLICATION_COMPONENT,
	/**
	 * Denotes an Application Component Node entity.
	 */
	APPLICATION_COMPONENT_NODE,
	/**
	 * Denotes an Application Diagnostic Data entity.
	 */
	APPLICATION_DIAGNOSTIC_DATA,
	/**
	 * Denotes an Automatic Leak Detection Configuration 
	 */
	AUTOMATIC_LEAK_DETECTION,
	/**
	 * Denotes a Backend entity.
	 */
	BACKEND,
	/**
	 * Denotes a Backend Discovery Configuration entity.
	 */
	BACKEND_DISCOVERY_CONFIG,
	/**
	 * Denotes a Business Transaction entity.
	 */
	BUSINESS_TRANSACTION,
	/**
	 * Denotes a Business Transaction Group entity.
	 */
	BUSINESS_TRANSACTION_GROUP,
    /**
     * Denotes a Call Graph configuration entity.
     */
    CALL_GRAPH_CONFIGURATION,
	/**
	 * Denotes a Custom Exit Point Definition entity.
	 */
	CUSTOM_EXIT_POINT_DEFINITION,
	/**
	 * Denotes a Custom Match Point Definition entity.
	 */
	CUSTOM_MATCH_POINT_DEFINITION,
	/**
	 * Denotes a CUSTOM_MEMORY_STRUCTURE entity.
	 */
	CUSTOM_MEMORY_STRUCTURE,
	/**
	 * Denotes a DASHBOARD entity.
	 */
	DASHBOARD,
	/**
	 * Denotes an Error entity.
	 */
	ERROR,
	/**
	 * Denotes an error configuration entity.
	 */
	ERROR_CONFIGURATION,
    /**
     * Denotes a DOT NET error configuration entity
     */
    DOT_NET_ERROR_CONFIGURATION,
     /**
     * Denotes a PHP error configuration entity
     */
    PHP_ERROR_CONFIGURATION,
    /**
     * Denotes an end user monitoring configuration entity.
     */
    EUM_CONFIGURATION,
    /**
     * Denotes an Event entity.
     */
    EVENT,
    /**
     * Denotes a global configuration entity.
     */
    GLOBAL_CONFIGURATION,
	/**
	 * Denotes an Incident entity.
	 */
	INCIDENT,
    /**
     * Denotes a JMX configuration entity.
     */
    JMX_CONFIG,
	/**
	 * Denotes a MACHINE_INSTANCE entity.
	 */
	MACHINE_INSTANCE,
    /**
    * Denotes a memory configuration entity.
    */
    MEMORY_CONFIGURATION,
    /**
     * Denotes a Notification Configuration entity.
     */
	NOTIFICATION_CONFIG,
    /**
     * Denotes an Object Instance Tracking Activation Configuration entity
     */
    OBJECT_INSTANCE_TRACKING,
	/**
	 * Denotes a Policy entity.
	 */
	POLICY,
	/**
	 * Denotes a Rule entity.
	 */
	RULE,
    /**
     * Denotes a SQL Data Gatherer configuration entity.
     */
    SQL_DATA_GATHERER_CONFIG,
	/**
	 * Denotes a Stack Trace entity.
	 */
	STACK_TRACE,
	/**
	 * Denotes a Thread Task entity.
	 */
	THREAD_TASK,
	/**
	 * Denotes a TRANSACTION_MATCH_POINT_CONFIG entity.
	 */
	TRANSACTION_MATCH_POINT_CONFIG,
	/**
	 * Denotes a USER entity.
	 */
	USER,
	/**
	 * Denotes a GROUP entity.
	 */
	GROUP,
	/**
	 * Denotes a ACCOUNT_ROLE entity.
	 */
	ACCOUNT_ROLE,
	/**
	 * Denotes an entity configuration workflow.
	 */
	WORKFLOW,
	/**
	 * Denotes a configuration workflow execution.
	 */
	WORKFLOW_EXCUTION,
	/**
	 * Denotes POJO Data Gatherer entity
	 */
	POJO_DATA_GATHERER_CONFIG,
	/**
	 * Denotes HTTP Request Data Gatherer config entity
	 */
	HTTP_REQUEST_DATA_GATHERER_CONFIG,
	/**
	 * Denotes BASE PAGE entity
	 */
	BASE_PAGE,
	/**
	 * Denotes IFRAME entity
	 */
	IFRAME,
	/**
	 * Denotes AJAX REQUEST entity
	 */
	AJAX_REQUEST
}
