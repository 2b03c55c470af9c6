package com.fenvetra.ee.agent.resolver;

import com.fenvetra.ee.controller.api.constants.AgentType;

/**
 * Convenience class to carry and validate the agent registration information
 * (Application, Tier, Node)
 */
public class AgentRegistrationInfo {

    /**
     * Application Name used for Agent Registration
     */
    private final String applicationName;
    /**
     * Application Component Name used for Agent Registration
     */
    private final String applicationComponentName;
    /**
     * Application Component Node Name used for Agent Registration
     */
    private final String applicationComponentNodeName;
    /**
     * AgentRunTime installation directory
     */
    private final String agentRuntimeDir;

    /**
     * Overwrite any existing agent registration configuration
     */
    private final boolean forceAgentRegistrationConfig;

    /**
     * The agent registration for this agent is obtained by the application agent
     * via an auto-resolution process.
     */
    private final boolean autoResolution;
    /**
     * Use the node name from the controller
     */
    private String nodeNameFromController = null;


    /**
     * Leaves the runtime dir null and autoResolution false.
     */
    public AgentRegistrationInfo(String applicationName, String applicationComponentName, String applicationComponentNodeName, boolean forceAgentRegistrationConfig) {
        this(applicationName, applicationComponentName, applicationComponentNodeName, null, forceAgentRegistrationConfig, false);
    }

    public AgentRegistrationInfo(String applicationName, String applicationComponentName, String applicationComponentNodeName, String agentBaseDir, boolean forceAgentRegistrationConfig) {
        this(applicationName, applicationComponentName, applicationComponentNodeName, agentBaseDir, forceAgentRegistrationConfig, false);
    }


    public AgentRegistrationInfo(String applicationName, String applicationComponentName, String applicationComponentNodeName, String agentBaseDir, boolean forceAgentRegistrationConfig, boolean autoResolution) {
        this.applicationName = applicationName;
        this.applicationComponentName = applicationComponentName;
        this.applicationComponentNodeName = applicationComponentNodeName;
        this.agentRuntimeDir = agentBaseDir;
        this.forceAgentRegistrationConfig = forceAgentRegistrationConfig;
        this.autoResolution = autoResolution;
    }


    /**
     * @return Application Name
     */
    public String getApplicationName() {
        return applicationName;
    }

    /**
     * @return Application Component Name
     */
    public String getApplicationComponentName() {
        return applicationComponentName;
    }

    /**
     * @return Application Component Node Name
     */
    public String getApplicationComponentNodeName() {
        // A name set through setApplicationComponentNodeName takes precedence over the constructor
        // value.
        if (nodeNameFromController == null) {
            return applicationComponentNodeName;
        } else {
            return nodeNameFromController;
        }
    }

    /**
     * Check if the Agent Registration info has all the parts required for the agent type
     * @param agentType Its type
     * @return <code>true</code> if all the required parts are specified
     */
    public boolean isFullAgentRegistrationInfoSpecified(AgentType agentType) {
        // A null type returns false rather than throwing.
        if (agentType == null) {
            return false;
        }

        // App agents need application, tier and node names, while machine agents need only
        // application and tier. This check reads the constructor's node name, not the
        // controller-supplied one. Any other type throws IllegalStateException.
        switch (agentType) {
            case APP_AGENT:
            case PHP_APP_AGENT:
                return applicationName != null && applicationComponentName != null && applicationComponentNodeName != null;
            case MACHINE_AGENT:
            case DOT_NET_MACHINE_AGENT:
            case PHP_MACHINE_AGENT:
                return applicationName != null && applicationComponentName != null;
            default:
                throw new IllegalStateException("Agent type " + agentType + " not supported");
        }
    }

    /**
     * @return forceAgentRegistrationConfig
     */
    public boolean isForceAgentRegistrationConfig() {
        return forceAgentRegistrationConfig;
    }

    /**
     * @return agentRuntimeDir
     */
    public String getAgentRuntimeDir() {
        return agentRuntimeDir;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;

        if (o instanceof AgentRegistrationInfo) {
            AgentRegistrationInfo ari = (AgentRegistrationInfo) o;
            // Only application, tier and node name take part. Runtime dir, force and
            // auto-resolution flags are ignored. The node name comes through the getter, so
            // setting a controller name changes equality.
            return ((getApplicationName() == null) ? ari.getApplicationName() == null
                    : getApplicationName().equals(ari.getApplicationName()))
                    && ((getApplicationComponentName() == null) ? ari.getApplicationComponentName() == null
                    : getApplicationComponentName().equals(ari.getApplicationComponentName()))
                    && ((getApplicationComponentNodeName() == null) ? ari.getApplicationComponentNodeName() == null
                    : getApplicationComponentNodeName().equals(ari.getApplicationComponentNodeName()));
        } else
            return false;
    }

    @Override
    public int hashCode() {
        // use a prime number to reduce hash collisions
        int result = 17;
        // With all three names null this gives 628, then 23235, then 23235*37-1 = 859694. A
        // controller-supplied node name changes the hash, so an instance keyed in a hash
        // collection moves when it is set.
        result = 37
                * result
                + (getApplicationName() == null ? -1 : getApplicationName()
                .hashCode());
        result = 37
                * result
                + (getApplicationComponentName() == null ? -1 : getApplicationComponentName()
                .hashCode());
        result = 37
                * result
                + (getApplicationComponentNodeName() == null ? -1 : getApplicationComponentNodeName()
                .hashCode());
        return result;
    }

    /**
     * Sets only the override. The constructor's node name still appears in toString and is still
     * used by isFullAgentRegistrationInfoSpecified.
     */
    public void setApplicationComponentNodeName(String nodeName) {
        this.nodeNameFromController = nodeName;
    }

    @Override
    public String toString() {
        return "Agent registration [" +
                "NodeName:" + applicationComponentNodeName +
                ", agentRuntimeDir:" + agentRuntimeDir +
                ", Tier:" + applicationComponentName +
                ", App:" + applicationName;
    }

    public boolean isAutoResolution() {
        return autoResolution;
    }

}
