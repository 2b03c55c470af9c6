/*
 * Carries system agent operations and their statuses between agent and controller as a binary
 * request whose payload holds two entries. A client instance built from host, port and account
 * name points its URL at the polling endpoint. The other constructors rebuild an instance from an
 * HTTP response or an incoming servlet request, or start with only a logger. Setters store objects
 * in the inherited payload, and getters cast them back without checking their element types.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.config.IConfigurationRequest;
import com.fenvetra.ee.controller.api.constants.AppAgentOperationStatus;
import com.fenvetra.ee.controller.api.dto.SystemAgentOperation;
import com.fenvetra.ee.rest.RequestReadException;
import com.fenvetra.ee.rest.ResponseReadException;
import com.fenvetra.ee.util.logging.ILogger;
import com.fenvetra.ee.util.spi.IHttpExecutionResponse;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class SystemAgentPollingConfigurationRequest extends ABinaryControllerRequest implements IConfigurationRequest{

    private static final String SYSTEM_AGENT_OPERATIONS = "system-agent-operations";
    private static final String SYSTEM_AGENT_OPERATIONS_STATUS = "system-agent-operations-status";

	/**
	 * Not final, so reassigning it changes the URL of every client request constructed afterwards;
	 * each client constructor reads it once.
	 */
	public static String SYSTEM_AGENT_POLLING_REQUEST_SUFFIX = "systemagentpolling";


	public SystemAgentPollingConfigurationRequest(String controllerHost, int controllerPort,
												  String controllerAccountName, ILogger logger){

		super(controllerHost, controllerPort, controllerAccountName, logger);
        // Appends the suffix to the base URL the superclass built, so a base URL U becomes
        // U/systemagentpolling.
        url = url + "/" + SYSTEM_AGENT_POLLING_REQUEST_SUFFIX;
	}

	public SystemAgentPollingConfigurationRequest(IHttpExecutionResponse response, ILogger logger) throws ResponseReadException{

		super(response, logger);
	}

	public SystemAgentPollingConfigurationRequest(HttpServletRequest servletRequest, ILogger logger) throws RequestReadException{

        super(servletRequest, logger);
	}

    public SystemAgentPollingConfigurationRequest(ILogger logger) throws RequestReadException{

		super(logger);
	}


    @Override
    protected String getName() {
        return "System Agent Config";
    }

    public void setSystemAgentOperations(List<SystemAgentOperation> systemAgentOperations) {
        payload.put(SYSTEM_AGENT_OPERATIONS, systemAgentOperations);
    }

    public List<SystemAgentOperation> getSystemAgentOperations(){
        // The element type is not checked by this cast, so a list of another element type only
        // fails where its elements are used.
        return (List<SystemAgentOperation>) payload.get(SYSTEM_AGENT_OPERATIONS);
    }

    public void setSystemAgentOperationStatus(Map<Long,AppAgentOperationStatus> systemAgentOperationStatus) {
        payload.put(SYSTEM_AGENT_OPERATIONS_STATUS, systemAgentOperationStatus);
    }

    public Map<Long,AppAgentOperationStatus> getSystemAgentOperationStatus(){
        // As with the operations list, the key and value types of the map are not checked by this
        // cast.
        return (Map<Long,AppAgentOperationStatus>) payload.get(SYSTEM_AGENT_OPERATIONS_STATUS);
    }
}
