/*
 * Holds the system property names and fallback values that HttpClientWrapper.getDefaultHttpClient
 * reads through Integer.getInteger or System.getProperty to set connection limits, timeouts,
 * socket buffers and proxy settings.
 */
package com.fenvetra.ee.util.httpclient;

/**
 * 
 * This class contains constants used by {@link HttpClientWrapper}.
 * 
 */

public class HTTPClientConstants
{
    public static final String MAX_CONNECTIONS_PER_HOST_PROPERTY = "com.fenvetra.httpclientwrapper.maxConnectionsPerHost";

    public static final int DEFAULT_MAX_CONNECTIONS_PER_HOST = 4;

    public static final String CONNECTION_TIMEOUT_PROPERTY = "com.fenvetra.httpclientwrapper.connectionTimeout";

    public static final int DEFAULT_CONNECTION_TIMEOUT_MILLIS = 5000;

    public static final String SOCKET_SEND_BUFFER_SIZE = "com.fenvetra.httpclientwrapper.socketSendBufferSize";

    public static final int DEFAULT_SOCKET_SEND_BUFFER_SIZE = 32768;

    public static final String SOCKET_RECEIVE_BUFFER_SIZE = "com.fenvetra.httpclientwrapper.socketReceiveBufferSize";

    public static final int DEFAULT_SOCKET_RECEIVE_BUFFER_SIZE = 32768;

    public static final String READ_TIMEOUT_PROPERTY = "com.fenvetra.httpclientwrapper.readTimeout";

    /**
     * Milliseconds, so 60000 is one minute; it is passed to setSoTimeout.
     */
    public static final int DEFAULT_READ_TIMEOUT = 60000;

    /**
     * Consulted only when the wrapper's own proxy host or port property is unset.
     */
    public static final String AD_PROXY_HOST_PROPERTY = "appdynamics.http.proxyHost";
    
    public static final String AD_PROXY_PORT_PROPERTY = "appdynamics.http.proxyPort";
}
