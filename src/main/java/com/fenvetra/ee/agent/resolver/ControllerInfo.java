package com.fenvetra.ee.agent.resolver;

/**
 * The controller this agent reports to: host, port and whether it is reached over SSL.
 */
public class ControllerInfo {

    private final String controllerHost;

    private final int controllerPort;

    private final boolean controllerSSLEnabled;

    /**
     * @throws NullPointerException  if the host or the port is null
     * @throws NumberFormatException if the port is not a number
     * @throws IllegalArgumentException if the host is empty or the port is out of range
     */
    public ControllerInfo(String controllerHost, String controllerPort, String controllerSSLEnabled) {
        if (controllerHost == null) {
            throw new NullPointerException("controller host is null");
        }
        if (controllerPort == null) {
            throw new NullPointerException("controller port is null");
        }
        if (controllerHost.trim().length() == 0) {
            throw new IllegalArgumentException("controller host is empty");
        }
        int port = Integer.parseInt(controllerPort.trim());
        if (port <= 0 || port > 65535) {
            throw new IllegalArgumentException("controller port is out of range: " + port);
        }
        this.controllerHost = controllerHost.trim();
        this.controllerPort = port;
        this.controllerSSLEnabled = Boolean.parseBoolean(controllerSSLEnabled == null ? null : controllerSSLEnabled.trim());
    }

    public String getControllerHostName() {
        return controllerHost;
    }

    public int getControllerPort() {
        return controllerPort;
    }

    public boolean isSSLEnabled() {
        return controllerSSLEnabled;
    }

    @Override
    public String toString() {
        return (controllerSSLEnabled ? "https://" : "http://") + controllerHost + ":" + controllerPort;
    }
}
