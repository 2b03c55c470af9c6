package com.fenvetra.ee.agent.resolver;

/**
 * Names of the environment variables and system properties from which the agent's bootstrap
 * information may be read. Environment variables override system properties, which override
 * conf/controller-info.xml.
 */
public class AgentSystemProperties {

    public static final String CONTROLLER_HOST_ENV = "APPDYNAMICS_CONTROLLER_HOST";
    public static final String CONTROLLER_HOST_PROPERTY = "appdynamics.controller.host";

    public static final String CONTROLLER_PORT_ENV = "APPDYNAMICS_CONTROLLER_PORT";
    public static final String CONTROLLER_PORT_PROPERTY = "appdynamics.controller.port";

    public static final String CONTROLLER_SSL_ENABLED_ENV = "APPDYNAMICS_CONTROLLER_SSL_ENABLED";
    public static final String CONTROLLER_SSL_ENABLED_PROPERTY = "appdynamics.controller.ssl.enabled";

    public static final String UNIQUE_HOST_ID_ENV = "APPDYNAMICS_UNIQUE_HOST_ID";
    public static final String UNIQUE_HOST_ID_PROPERTY = "appdynamics.unique.host.id";

    public static final String ACCOUNT_NAME_ENV = "APPDYNAMICS_ACCOUNT_NAME";
    public static final String ACCOUNT_NAME_PROPERTY = "appdynamics.account.name";

    public static final String ACCOUNT_ACCESS_KEY_ENV = "APPDYNAMICS_ACCOUNT_ACCESS_KEY";
    public static final String ACCOUNT_ACCESS_KEY_PROPERTY = "appdynamics.account.access.key";

    public static final String APPLICATION_NAME_ENV = "APPDYNAMICS_APPLICATION_NAME";
    public static final String APPLICATION_NAME_PROPERTY = "appdynamics.application.name";

    public static final String APPLICATION_COMPONENT_NAME_ENV = "APPDYNAMICS_APPLICATION_COMPONENT_NAME";
    public static final String APPLICATION_COMPONENT_NAME_PROPERTY = "appdynamics.application.component.name";

    public static final String APPLICATION_COMPONENT_NODE_NAME_ENV = "APPDYNAMICS_APPLICATION_COMPONENT_NODE_NAME";
    public static final String APPLICATION_COMPONENT_NODE_NAME_PROPERTY = "appdynamics.application.component.node.name";

    public static final String FORCE_AGENT_REGISTRATION_CONFIG_ENV = "APPDYNAMICS_FORCE_AGENT_REGISTRATION_CONFIG";
    public static final String FORCE_AGENT_REGISTRATION_CONFIG_PROPERTY = "appdynamics.force.agent.registration.config";

    /**
     * Address of the cloud instance user-data web service read by the cloud resolvers, e.g.
     * http://host:port/latest/user-data. There is no default: without it the cloud resolvers find nothing.
     */
    public static final String CLOUD_USER_DATA_URL_PROPERTY = "appdynamics.cloud.userdata.url";
}
