/*
 * Talks to the controller over HTTP about registration. registerMachine sends the host id, install
 * directory and version, plus optional application names and a re-registration ticket, and stores
 * the machine id parsed from the reply. checkIfReregistrationRequested sends the current machine
 * id and returns a ticket when the controller asks for registration again, and that ticket can be
 * passed to registerMachine. Request failures and unreadable replies are logged rather than
 * thrown. The machine id is the only mutable state.
 */
package com.fenvetra.ee.agent.systemagent;

import com.fenvetra.ee.agent.resolver.AgentRegistrationInfo;
import com.fenvetra.ee.controller.api.dto.ReregisterNodeTicket;
import com.fenvetra.ee.rest.ResponseReadException;
import com.fenvetra.ee.rest.controller.request.SystemAgentRegistrationRequest;
import com.fenvetra.ee.rest.controller.request.SystemAgentReregistrationRequest;
import com.fenvetra.ee.util.httpclient.HttpExecutionResponse;
import com.fenvetra.ee.util.log4j.Log4JLogger;

import org.apache.log4j.Logger;

/**
 * Registers the machine agent with the controller, which answers with the machine id, and asks the
 * controller whether the agent should register again (re-registration or move of its node).
 */
public class RegistrationChannel {

    private static final Logger logger = Logger.getLogger(RegistrationChannel.class.getName());

    /**
     * Adapter that wraps the class's log4j logger as the logger the request classes take.
     */
    private final Log4JLogger iLogger = new Log4JLogger(logger);
    private final String controllerHost;
    private final int controllerPort;
    private final String uniqueHostId;
    private final AgentRegistrationInfo agentRegistrationInfo;
    private final String installDir;
    private final String agentVersion;
    /**
     * Volatile so that an id stored by a registration on one thread is seen by isRegistered and
     * getMachineID on another; it stays null until a reply carries an id.
     */
    private volatile String machineID;

    public RegistrationChannel(String controllerHost, int controllerPort, String uniqueHostId,
                               AgentRegistrationInfo agentRegistrationInfo, String installDir, String agentVersion) {
        this.controllerHost = controllerHost;
        this.controllerPort = controllerPort;
        this.uniqueHostId = uniqueHostId;
        this.agentRegistrationInfo = agentRegistrationInfo;
        this.installDir = installDir;
        this.agentVersion = agentVersion;
    }

    public boolean isRegistered() {
        return machineID != null;
    }

    public String getMachineID() {
        return machineID;
    }

    /**
     * Sends the registration request; on success {@link #isRegistered()} becomes true.
     *
     * @param ticket the re-registration ticket the controller handed out, or null for a first registration
     */
    public void registerMachine(ReregisterNodeTicket ticket) {
        // Each call builds a new request aimed at the host and port fixed at construction.
        SystemAgentRegistrationRequest request = new SystemAgentRegistrationRequest(controllerHost, controllerPort, iLogger);
        request.setHostIdentifyingInfo(uniqueHostId);
        request.setInstallDir(installDir);
        request.setAgentVersion(agentVersion);
        // Registration info is optional; without it only the host id, install directory and
        // version are set on the request.
        if (agentRegistrationInfo != null) {
            request.setApplicationName(agentRegistrationInfo.getApplicationName());
            request.setApplicationComponentName(agentRegistrationInfo.getApplicationComponentName());
            request.setApplicationComponentNodeName(agentRegistrationInfo.getApplicationComponentNodeName());
            request.setForceAgentRegistrationConfig(agentRegistrationInfo.isForceAgentRegistrationConfig());
        }
        if (ticket != null) {
            request.setReregisterNodeTicket(ticket);
        }
        HttpExecutionResponse response = request.sendRequest();
        // Either a transport exception or a non-OK status ends the call here and leaves machineID
        // unchanged.
        if (response.isExceptionHappened() || response.isStatusNotOk()) {
            logger.warn("Could not register the machine agent with the controller [" + controllerHost + ":"
                    + controllerPort + "]: " + response.getExceptionMessage());
            return;
        }
        try {
            // The same request class is used a second time, now to parse the response body.
            String id = new SystemAgentRegistrationRequest(response.getResponseBody(), iLogger).getMachineID();
            if (id == null) {
                logger.warn("The controller's registration response has no machine id");
            }
            // Assigned even when null, so a reply without an id makes isRegistered false even
            // after an earlier registration succeeded.
            machineID = id;
        } catch (ResponseReadException e) {
            logger.warn("Could not read the controller's registration response", e);
        }
    }

    /**
     * @return the ticket to register again with, or null if the controller did not ask for it
     */
    public ReregisterNodeTicket checkIfReregistrationRequested() {
        // Sends the current machineID, which is null if no registration has stored one yet.
        SystemAgentReregistrationRequest request = new SystemAgentReregistrationRequest(controllerHost, controllerPort,
                machineID, iLogger);
        HttpExecutionResponse response = request.sendRequest();
        if (response.isExceptionHappened() || response.isStatusNotOk()) {
            logger.warn("Could not check for re-registration with the controller: " + response.getExceptionMessage());
            return null;
        }
        try {
            SystemAgentReregistrationRequest reregistration =
                    new SystemAgentReregistrationRequest(response.getResponseBody(), iLogger);
            if (!reregistration.isSystemAgentReregistrationRequested()) {
                return null;
            }
            ReregisterNodeTicket ticket = reregistration.getReregisterNodeTicket();
            // The controller may ask for re-registration without sending a ticket; an empty ticket
            // is returned then, so a non-null result always means registration is requested, and
            // registerMachine attaches it to its request.
            return ticket != null ? ticket : new ReregisterNodeTicket();
        } catch (ResponseReadException e) {
            logger.warn("Could not read the controller's re-registration response", e);
            return null;
        }
    }
}
