package com.fenvetra.ee.agent.resolver;

import com.fenvetra.ee.util.logging.ILogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads the user data of a cloud instance from the instance data web service. The address of
 * the service is the system property {@link AgentSystemProperties#CLOUD_USER_DATA_URL_PROPERTY}.
 */
public class CloudInstanceDataWebServiceResolverHelper {

    private static final int CONNECT_TIMEOUT_MILLIS = 5000;
    private static final int READ_TIMEOUT_MILLIS = 5000;

    private final ACloudInstanceUserDataResolver resolver;
    private final ILogger logger;

    private final Object connectionLock = new Object();
    private HttpURLConnection connection;
    private boolean cancelled;

    public CloudInstanceDataWebServiceResolverHelper(ACloudInstanceUserDataResolver resolver, ILogger logger) {
        this.resolver = resolver;
        this.logger = logger;
    }

    public static class WebServiceResponse {
        public final String userData;

        WebServiceResponse(String userData) {
            this.userData = userData;
        }
    }

    /**
     * Fetches the user data.
     *
     * @param trimResponse  strip leading and trailing white space from the user data
     * @param firstLineOnly keep only the first line of the user data
     * @return the user data, or null if the service is not configured, has no user data or the
     *         resolution was cancelled
     * @throws IOException if the service cannot be reached or read
     */
    public WebServiceResponse connectToDataWebServiceAndParseResponse(boolean trimResponse, boolean firstLineOnly)
            throws IOException {
        String address = System.getProperty(AgentSystemProperties.CLOUD_USER_DATA_URL_PROPERTY);
        if (address == null || address.trim().length() == 0) {
            logger.info(resolver.getName() + " has no user data web service address (system property ["
                    + AgentSystemProperties.CLOUD_USER_DATA_URL_PROPERTY + "] is not set)");
            return null;
        }
        HttpURLConnection conn;
        synchronized (connectionLock) {
            if (cancelled) {
                return null;
            }
            conn = (HttpURLConnection) new URL(address.trim()).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT_MILLIS);
            conn.setReadTimeout(READ_TIMEOUT_MILLIS);
            connection = conn;
        }
        try {
            logger.info(resolver.getName() + " reading user data from [" + address + "]");
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                logger.info(resolver.getName() + " found no user data, the web service answered HTTP " + status);
                return null;
            }
            StringBuilder body = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            try {
                String line;
                boolean firstLine = true;
                while ((line = reader.readLine()) != null) {
                    if (!firstLine) {
                        if (firstLineOnly) {
                            break;
                        }
                        body.append('\n');
                    }
                    body.append(line);
                    firstLine = false;
                }
            } finally {
                reader.close();
            }
            String userData = trimResponse ? body.toString().trim() : body.toString();
            return new WebServiceResponse(userData);
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Aborts a connection in progress; later calls return null until {@link #cleanUpAfterRun()}.
     */
    public void cancelResolution() {
        synchronized (connectionLock) {
            cancelled = true;
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public void cleanUpAfterRun() {
        synchronized (connectionLock) {
            cancelled = false;
            connection = null;
        }
    }
}
