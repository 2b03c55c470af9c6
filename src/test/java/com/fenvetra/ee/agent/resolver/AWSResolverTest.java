package com.fenvetra.ee.agent.resolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvetra.ee.agent.configuration.AgentEditionType;
import com.fenvetra.ee.agent.configuration.identity.AgentResolverUtil;
import com.fenvetra.ee.util.log4j.Log4JLogger;
import com.fenvetra.ee.util.logging.ILogger;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The AWS resolver against a user-data web service started on 127.0.0.1.
 */
public class AWSResolverTest {

    /**
     * Semicolon-separated key=value pairs holding every value the resolver is expected to return.
     */
    private static final String USER_DATA = "controllerHost=ctrl.test;controllerPort=8090;controllerSSLEnabled=true;"
            + "uniqueHostId=i-0042;accountName=acme;accountAccessKey=k3y";

    private final ILogger logger = quietLogger();
    private HttpServer server;
    /**
     * Volatile because the handler reads these on the server's thread while the test writes them
     * on its own.
     */
    private volatile String userData;
    private volatile int status;
    /**
     * Counts handled requests, letting a test prove that a run made no call.
     */
    private final AtomicInteger requests = new AtomicInteger();

    private static ILogger quietLogger() {
        Logger logger = Logger.getLogger("aws-resolver-test");
        logger.setLevel(Level.OFF);
        return new Log4JLogger(logger);
    }

    @Before
    public void startUserDataService() throws Exception {
        // Port 0 lets the system pick a free port; the chosen one is read back for the URL below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/latest/user-data", exchange -> {
            requests.incrementAndGet();
            byte[] body = userData.getBytes("UTF-8");
            // A length of -1 tells HttpServer there is no body, which the empty 404 reply needs; 0
            // would mean a chunked body.
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        System.setProperty(AgentSystemProperties.CLOUD_USER_DATA_URL_PROPERTY,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/latest/user-data");
    }

    @After
    public void stopUserDataService() {
        // Cleared first, so no later test points at a stopped server.
        System.clearProperty(AgentSystemProperties.CLOUD_USER_DATA_URL_PROPERTY);
        server.stop(0);
    }

    @Test
    public void resolvesFromUserData() {
        // The trailing newline is expected to be tolerated.
        userData = USER_DATA + "\n";
        status = 200;
        AWSResolver resolver = new AWSResolver(logger);
        resolver.run();

        assertTrue(resolver.resolutionSucceeded());
        assertEquals("ctrl.test", resolver.getControllerHostInfo().getControllerHostName());
        assertEquals(8090, resolver.getControllerHostInfo().getControllerPort());
        assertTrue(resolver.getControllerHostInfo().isSSLEnabled());
        assertEquals("i-0042", resolver.getUniqueHostIdentifier());
        assertEquals("acme", resolver.getAgentAccountInfo().getAccountName());
        assertEquals("k3y", resolver.getAgentAccountInfo().getAccountAccessKey());
    }

    @Test
    public void missingOrUnusableUserDataResolvesNothing() {
        AWSResolver resolver = new AWSResolver(logger);
        userData = "";
        status = 404;
        resolver.run();
        assertFalse(resolver.resolutionSucceeded());

        // A 200 reply that is not key=value data must still fail.
        userData = "#!/bin/sh\necho hello";
        status = 200;
        resolver.run();
        assertFalse(resolver.resolutionSucceeded());

        // Host and port alone are not enough for success.
        userData = "controllerHost=ctrl.test;controllerPort=8090";
        resolver.run();
        assertFalse(resolver.resolutionSucceeded());

        System.clearProperty(AgentSystemProperties.CLOUD_USER_DATA_URL_PROPERTY);
        resolver.run();
        assertFalse(resolver.resolutionSucceeded());
        // Three requests for four runs: once the URL property is cleared, run fails without
        // contacting the server.
        assertEquals(3, requests.get());
    }

    @Test
    public void cloudResolversComeBeforeTheControllerInfoFile() throws Exception {
        userData = USER_DATA;
        status = 200;
        File file = File.createTempFile("controller-info", ".xml");
        file.deleteOnExit();
        FileWriter writer = new FileWriter(file);
        writer.write("<controller-info><controller-host>file.test</controller-host><controller-port>80</controller-port>"
                + "<application-name>shop</application-name>"
                + "<virtualization-resolvers-enabled>true</virtualization-resolvers-enabled></controller-info>");
        writer.close();

        AgentResolverUtil.AgentResolverState state =
                AgentResolverUtil.getAgentResolverState(logger, file.getAbsolutePath(), AgentEditionType.SYSTEM);
        // The file's virtualization-resolvers-enabled tag sets this flag.
        assertTrue(state.isVirtualizationResolversEnabled());
        AgentResolver resolver = state.getAgentResolver();
        assertTrue(resolver.execute(1, 10));
        // Host and host ID come from the user data rather than file.test, while application-name,
        // absent from the user data, still comes from the file.
        assertEquals("ctrl.test", resolver.getControllerHostInfo().getControllerHostName());
        assertEquals("i-0042", resolver.getUniqueHostIdentifier());
        assertEquals("shop", resolver.getAgentRegistrationInfo().getApplicationName());
    }
}
