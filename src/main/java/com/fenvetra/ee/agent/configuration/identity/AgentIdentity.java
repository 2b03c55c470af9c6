/*
 * Carries the controller address, SSL flag and credentials an agent uses, which are fixed at
 * construction, together with its machine instance id and node id, which can be set afterwards.
 */
package com.fenvetra.ee.agent.configuration.identity;

/**
 * The identity of an agent: the controller it reports to and the ids the controller gave it.
 */
public class AgentIdentity {

    private final String controllerHost;
    private final int controllerPort;
    private final String userName;
    private final String password;
    private final boolean controllerSSLEnabled;
    /**
     * Volatile so that ids set later by one thread are seen by other threads without locking.
     */
    private volatile String machineInstanceID;
    private volatile String nodeID;

    /**
     * Leaves the machine instance id, user name and password null and SSL off. The node id stays
     * null under either constructor until setNodeID is called.
     */
    public AgentIdentity(String controllerHost, int controllerPort) {
        this(controllerHost, null, controllerPort, null, null, false);
    }

    public AgentIdentity(String controllerHost, String machineInstanceID, int controllerPort, String userName,
                         String password, boolean controllerSSLEnabled) {
        this.controllerHost = controllerHost;
        this.machineInstanceID = machineInstanceID;
        this.controllerPort = controllerPort;
        this.userName = userName;
        this.password = password;
        this.controllerSSLEnabled = controllerSSLEnabled;
    }

    public String getControllerHost() {
        return controllerHost;
    }

    public int getControllerPort() {
        return controllerPort;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public boolean isControllerSSLEnabled() {
        return controllerSSLEnabled;
    }

    public String getMachineInstanceID() {
        return machineInstanceID;
    }

    public void setMachineInstanceID(String machineInstanceID) {
        this.machineInstanceID = machineInstanceID;
    }

    public String getNodeID() {
        return nodeID;
    }

    public void setNodeID(String nodeID) {
        this.nodeID = nodeID;
    }

    @Override
    public String toString() {
        // The password is left out of this text; null fields print as null.
        return "Agent identity [controller " + controllerHost + ":" + controllerPort
                + (controllerSSLEnabled ? " (ssl)" : "") + ", machine instance id " + machineInstanceID
                + ", node id " + nodeID + ", user " + userName + "]";
    }
}
