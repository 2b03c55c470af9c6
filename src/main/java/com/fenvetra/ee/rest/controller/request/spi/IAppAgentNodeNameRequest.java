package com.fenvetra.ee.rest.controller.request.spi;

import com.fenvetra.ee.util.spi.IHttpExecutionResponse;

/**
 * This interface is responsible for getting the node name from the controller
 * irrespective of the status of the appagent nodes.
 *
 */
public interface IAppAgentNodeNameRequest
{

	/**
	 * This interface does not extend IAgentRequest. It declares its own sendRequest and has no
	 * status or account key accessors.
	 */
	public IHttpExecutionResponse sendRequest();

    /**
     * The directory where the agent is installed.
     */
	public void setAgentInstallDirectory(String agentInstallDirectory);

    /**
     * The based node name.
     */
    public void setNodePrefix(String nodePrefix);

    /**
     * The application name.
     */
    public void setApplicationName(String applicationName);

    /**
     * The tier name.
     */
    public void setApplicationComponentName(String applicationComponentName);

    /**
     * The host name for the running node.
     */
    public void setUniqueHostName(String uniqueHostName);




    public void setAgentVersion(String agentVersion);

    public String getNodeName();
}
