package com.fenvetra.ee.util.httpclient;

import com.fenvetra.ee.util.logging.ILogger;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;

/**
 * 
 * This class is a wrapper over httpclient. Please see the implementation docs for {@link #getDefaultHttpClient()}
 * 
 * 
 */
public final class HttpClientWrapper implements IHttpClientWrapper
{
    /**
     * System property to specify proxy host for connections. Connections through proxy are disabled when this value is
     * not set.
     */
    private static final String PROXY_HOST_PROPERTY = "com.fenvetra.httpclientwrapper.proxyHost";

    /**
     * System property to specify proxy port for connections. This is mandatory if PROXY_HOST_PROPERTY is set.
     */
    private static final String PROXY_PORT_PROPERTY = "com.fenvetra.httpclientwrapper.proxyPort";
    
    private static volatile IHttpClientWrapper instance = new SimpleHttpClientWrapper(getDefaultHttpClient());

    public static IHttpClientWrapper getInstance()
    {
        return instance;
    }

    public static void setInstance(IHttpClientWrapper clientWrapper){
        instance = clientWrapper;
    }
    
    public HttpExecutionResponse executeHttpOperation(final HttpExecutionRequest executionRequest, ILogger logger)
    {
        return instance.executeHttpOperation(executionRequest, logger);
    }

    public boolean authenticateHost(String hostName, int port, String realm, String username, String password,
            boolean preemptive)
    {
        return instance.authenticateHost(hostName, port, realm, username, password, preemptive);
    }

    public void shutdown()
    {
        instance.shutdown();
    }

    /**
     * <p>
     * Returns an instance of default HTTPClient configured with useful parameters.
     * <p>
     * Please set the buffer sizes and timeouts as per the requirements. High throughput network with large request size
     * and very good bandwidth and capacity may need a high value for buffer size.
     * <ul>
     * <li>Sets <code> DefaultMaxConnectionsPerHost </code> to 4</li>
     * <li>ConnectionTimeout to 5 seconds</li>
     * <li>Read Timeout to 1 minute</li>
     * <li>Send Buffer Size to 32 KB</li>
     * <li>Receive Buffer Size to 32 KB</li>
     * </ul>
     * 
     * @return the configured instance of HttpClient
     */
    public static HttpClient getDefaultHttpClient()
    {
        HttpConnectionManagerParams params = new HttpConnectionManagerParams();
        params.setDefaultMaxConnectionsPerHost(Integer.getInteger(HTTPClientConstants.MAX_CONNECTIONS_PER_HOST_PROPERTY,
        		HTTPClientConstants.DEFAULT_MAX_CONNECTIONS_PER_HOST));
        params.setConnectionTimeout(Integer.getInteger(HTTPClientConstants.CONNECTION_TIMEOUT_PROPERTY,
        		HTTPClientConstants.DEFAULT_CONNECTION_TIMEOUT_MILLIS));
        params.setSoTimeout(Integer.getInteger(HTTPClientConstants.READ_TIMEOUT_PROPERTY, HTTPClientConstants.DEFAULT_READ_TIMEOUT));
        params.setSendBufferSize(Integer.getInteger(HTTPClientConstants.SOCKET_SEND_BUFFER_SIZE,
        		HTTPClientConstants.DEFAULT_SOCKET_SEND_BUFFER_SIZE));
        params.setReceiveBufferSize(Integer.getInteger(HTTPClientConstants.SOCKET_RECEIVE_BUFFER_SIZE,
        		HTTPClientConstants.DEFAULT_SOCKET_RECEIVE_BUFFER_SIZE));

        MultiThreadedHttpConnectionManager connManager = new MultiThreadedHttpConnectionManager();
        connManager.setParams(params);
        HttpClient httpClient = new HttpClient(connManager);

        //Setting proxy config if needed
        String proxyHost = System.getProperty(PROXY_HOST_PROPERTY);

        if (proxyHost == null)
        {
        	proxyHost = System.getProperty(HTTPClientConstants.AD_PROXY_HOST_PROPERTY);
        }
     
        if (proxyHost != null)
        {
            Integer proxyPort = Integer.getInteger(PROXY_PORT_PROPERTY);

            if (proxyPort == null)
            {
            	proxyPort = Integer.getInteger(HTTPClientConstants.AD_PROXY_PORT_PROPERTY);
            }            
            if (proxyPort != null)
            {
                httpClient.getHostConfiguration().setProxy(proxyHost, proxyPort);
            }
            else
            {
                throw new IllegalStateException("Proxy support is enabled but no proxy port is specified: "
                        + HTTPClientConstants.AD_PROXY_PORT_PROPERTY);
            }
        }

        return httpClient;
    }

	public boolean isSSLEnabled() {
		return instance.isSSLEnabled();
	}
}
