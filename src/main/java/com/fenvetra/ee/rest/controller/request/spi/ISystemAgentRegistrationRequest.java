package com.fenvetra.ee.rest.controller.request.spi;

import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.dto.ReregisterNodeTicket;

/**
 * Interface for controlling system agent registration with the agent
 *
 */
public interface ISystemAgentRegistrationRequest
{
    /**
     * Interface fields are implicitly public static final, so this is a shared constant, not
     * per-instance state.
     */
    String SYSTEM_AGENT_REGISTRATION_SUFFIX = "systemagentregistration";
    /**
     * @return A string representation of the machine information
     */
    String getMachineInfo();

    /**
     * The important JVM properties which go to discover the machine id for
     * node id matching.
     *
     *
     * @return json string
     */
    String getJVMInfo();
    
	/**
	 * Some unique information on host for reregistration.
	 * @return the unique string.
	 */
    String getUniqueHostInformation();
    /**
     * These getters have the same names as setters on IAppAgentConfigurationRequest, such as
     * setInstallDir, setAgentVersion and setApplicationName.
     */
    String getInstallDir();
    String getAgentVersion();
    String getApplicationName();
    String getApplicationComponentName();
    String getApplicationComponentNodeName();
    AgentType getAgentType();
    boolean isForceAgentRegistrationConfig();
    ReregisterNodeTicket getReregisterNodeTicket();
    
    String getMachineID();

    void initializeSystemAgent(String agentInstallDir);
}
