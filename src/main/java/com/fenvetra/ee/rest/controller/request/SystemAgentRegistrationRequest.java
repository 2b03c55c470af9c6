/*
 * Models the registration exchange of a machine agent with the controller as a set of named
 * arguments. The client constructor targets the registration endpoint and writes a default agent
 * type, and callers then fill in the rest through the setters. The response constructor parses an
 * XML body into the same arguments so the getters can read the reply. It then registers an account
 * key taken from the reply, paired with the account name from the shared AgentAccountInfoStore.
 * The system-agent-init flag is written by both setHostIdentifyingInfo and initializeSystemAgent.
 * A reregistration ticket is written under the key SystemAgentReregistrationRequest defines, so
 * both request types carry tickets in the same form.
 */
package com.fenvetra.ee.rest.controller.request;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Document;
import com.appdynamics.org.xml.sax.SAXException;
import com.fenvetra.ee.agent.AgentAccountInfoStore;
import com.fenvetra.ee.agent.SystemInfo;
import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.dto.ReregisterNodeTicket;
import com.fenvetra.ee.rest.RESTArgumentType;
import com.fenvetra.ee.rest.RequestReadException;
import com.fenvetra.ee.rest.ResponseReadException;
import com.fenvetra.ee.rest.controller.request.spi.ISystemAgentRegistrationRequest;
import com.fenvetra.ee.util.logging.ILogger;
import com.fenvetra.ee.util.xml.XMLParseUtility;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class SystemAgentRegistrationRequest extends AControllerRequest implements ISystemAgentRegistrationRequest
{
    public static final String MACHINE_ID = "machine-id";
    public static final String SYSTEM_AGENT_INIT = "system-agent-init";
    public static final String MACHINE_INFO = "machine-info";
    public static final String UNIQUE_HOST_IDENTIFIER = "unique-host-identifier";
    private static final String APPLICATION_NAME = "application-name";
    private static final String APPLICATION_COMPONENT_NAME = "application-component-name";

    private static final String APPLICATION_COMPONENT_NODE_NAME = "application-component-node-name";
    public static final String INSTALL_DIR = "install-dir";
    public static final String JVM_INFO = "jvm-info";
    private static final String AGENT_VERSION = "agent-version";
    private static final String FORCE_AGENT_REGISTRATION = "force-agent-registration";
    /**
     * The client constructor passes this constant to the superclass as the machine id, since that
     * constructor takes no machine id parameter.
     */
    private static final String UNKNOWN_MACHINE_ID = "UNKNOWN_MACHINE_ID";

    public SystemAgentRegistrationRequest(String controllerHost, int controllerPort, 
    		                              ILogger logger) {
        super(controllerHost, controllerPort, UNKNOWN_MACHINE_ID, logger);
        url = url + "/" + "systemagentregistration";
        // Writes the agent-type argument, so a client request carries MACHINE_AGENT unless a
        // caller sets another type afterwards.
        setAgentType(AgentType.MACHINE_AGENT);
    }

    public SystemAgentRegistrationRequest(HttpServletRequest request, 
    		                              ILogger logger) throws RequestReadException {
        super(request, logger);
    }
    
    public SystemAgentRegistrationRequest(ILogger logger) {
        super(logger);
    }

    /**
     * Builds the reply side: a null body skips parsing and leaves the instance without parsed
     * arguments, but the account key registration below still runs.
     */
    public SystemAgentRegistrationRequest(String responseBody, ILogger logger) throws ResponseReadException {
        super(logger);
        if (responseBody != null) {
            try {
                Document xmlDoc = XMLParseUtility.getXmlDocumentFromString(responseBody);
                addArgumentsFromXMLPayload(xmlDoc);
                // Must follow addArgumentsFromXMLPayload so that it works from the arguments just
                // parsed.
                createSimpleArguments(); //build the list of arguments
	        } catch (SAXException e) {
	            // Each of the three parse failures is logged with its own message and rethrown
	            // wrapped in ResponseReadException, so callers handle a single exception type.
	            logger.warn("Error parsing XML reading REST response ", e);
	            throw new ResponseReadException(e);
	        } catch (IOException e) {
	            logger.warn("Error reading REST response ", e);
	            throw new ResponseReadException(e);
	        } catch (ParserConfigurationException e) {
	            logger.warn("Error reading REST response, Parser configuration error ", e);
	            throw new ResponseReadException(e);
	        }
        }
        // Runs whether or not a body was given, so even an instance built from a null body
        // registers the account name from the store.
        registerAccountKey();
    }
    
    /**
     * Pairs the account name held by the process-wide AgentAccountInfoStore singleton with the
     * account-key argument of this reply.
     */
    private void registerAccountKey() {
    	registerAccountKey(AgentAccountInfoStore.getInstance().getAccountName(), 
		                         getValueForArgument("account-key"));
    }

    /**
     * Adds the unique host identifier together with machine and JVM info,
     * and marks the request as carrying system agent initialization info.
     * @param hostIdentifyingInfo the unique host identifier
     */
    public void setHostIdentifyingInfo(String hostIdentifyingInfo)
    {
        addArgumentWithNoAttributes(UNIQUE_HOST_IDENTIFIER, hostIdentifyingInfo);
        // Machine and JVM details are read from SystemInfo at call time, not supplied by the
        // caller.
        addArgumentWithNoAttributes(MACHINE_INFO, SystemInfo.getMachineInfo());
        addArgumentWithNoAttributes(JVM_INFO, SystemInfo.getVMInfo());
        addArgumentWithNoAttributes(SYSTEM_AGENT_INIT, Boolean.TRUE.toString());
    }

    /**
     * Returns machine info.
     */
    public String getMachineInfo()
    {
        return getValueForArgument(MACHINE_INFO);
    }

    /**
     * Returns JVM info.
     */
    public String getJVMInfo()
    {
        return getValueForArgument(JVM_INFO);
    }

    /**
     * Returns the unique host identifier.
     */
    public String getUniqueHostInformation()
    {
        return getValueForArgument(UNIQUE_HOST_IDENTIFIER);
    }
    
    public String getInstallDir() {
        return getValueForArgument(INSTALL_DIR);
    }
    
    public void setInstallDir(String installDir) {
        addArgumentWithNoAttributes(INSTALL_DIR, installDir);
    }

    public void setAgentVersion(String agentVersion) {
        addArgumentWithNoAttributes(AGENT_VERSION, agentVersion);
    }

    public String getAgentVersion() {
        return getValueForArgument(AGENT_VERSION);
    }

    public String getApplicationName()
    {
        return getValueForArgument(APPLICATION_NAME);
    }


    public void setApplicationName(String applicationName)
    {
        addArgumentWithNoAttributes(APPLICATION_NAME, applicationName);
    }

    public String getApplicationComponentName()
    {
        return getValueForArgument(APPLICATION_COMPONENT_NAME);
    }


    public void setApplicationComponentName(String applicationComponentName)
    {
        addArgumentWithNoAttributes(APPLICATION_COMPONENT_NAME, applicationComponentName);
    }
    
    public String getApplicationComponentNodeName() {
    	return getValueForArgument(APPLICATION_COMPONENT_NODE_NAME);
    }
    
    public void setApplicationComponentNodeName(String applicationComponentNodeName) {
    	addArgumentWithNoAttributes(APPLICATION_COMPONENT_NODE_NAME, applicationComponentNodeName);
    }

    public AgentType getAgentType() {
        String agentTypeString = getValueForArgument("agent-type");
        // A request without an agent-type argument reads as MACHINE_AGENT, the same type the
        // client constructor writes by default.
        if (agentTypeString == null) {
            return AgentType.MACHINE_AGENT;
        }
        // Enum.valueOf throws IllegalArgumentException for a name that is not an AgentType
        // constant.
        return AgentType.valueOf(agentTypeString);
    }

    public void setAgentType(AgentType agentType) {
        addArgumentWithNoAttributes("agent-type", agentType.name());
    }

    public boolean isForceAgentRegistrationConfig() {
        // Boolean.parseBoolean yields true only for "true" in any letter case, so a missing
        // argument reads as false.
        return Boolean.parseBoolean(getValueForArgument(FORCE_AGENT_REGISTRATION));
    }

    public void setForceAgentRegistrationConfig(boolean forceAgentRegistrationConfig) {
        addArgumentWithNoAttributes(FORCE_AGENT_REGISTRATION, String.valueOf(forceAgentRegistrationConfig));
    }

    public ReregisterNodeTicket getReregisterNodeTicket() {
        Map<String, String> objectStateMap = getNameValueAttributeMapForArgument(SystemAgentReregistrationRequest.MOVE_NODE_TICKET, RESTArgumentType.STRING);
        // A null map and an empty map both mean that no ticket was sent, so callers get null
        // rather than an empty ticket.
        if (objectStateMap == null || objectStateMap.isEmpty()) {
            return null;
        }
        return new ReregisterNodeTicket(objectStateMap);
    }

    public void setReregisterNodeTicket(ReregisterNodeTicket reregisterNodeTicket) {
        // Writes one move-node-ticket argument per map entry, each with a single name/value
        // attribute, which getReregisterNodeTicket gathers back into one map; a null ticket throws
        // NullPointerException.
        for (Map.Entry<String, String> entry : reregisterNodeTicket.toObjectStateMap().entrySet())
            addArgumentWithSingleNameValueAttributeOnly(SystemAgentReregistrationRequest.MOVE_NODE_TICKET, entry.getKey(), entry.getValue());
    }

    public boolean hasInitializationInfo() {
        // True after setHostIdentifyingInfo or initializeSystemAgent has run, and false when the
        // flag argument is missing.
        return Boolean.parseBoolean(getValueForArgument(SYSTEM_AGENT_INIT));
    }

    public String getMachineID() {
        return getValueForArgument(MACHINE_ID);
    }

    public void initializeSystemAgent(String machineID) {
        // Writes the machine id for getMachineID to return, and also sets the initialization flag
        // that hasInitializationInfo reads.
        addArgumentWithNoAttributes(MACHINE_ID, machineID);
        addArgumentWithNoAttributes(SYSTEM_AGENT_INIT, Boolean.TRUE.toString());
    }
}
