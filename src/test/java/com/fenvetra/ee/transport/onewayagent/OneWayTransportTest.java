/*
 * Runs Jetty on a loopback port with a servlet that plays the controller's end of the agent's
 * polling POST. The agent side is an AgentTransport that polls it and hands each request to the
 * handler factory registered for the request's locator id. Each test queues a request on
 * ServerTransport for machine 77 and blocks in sendRequest until a later poll carries the agent's
 * response back. The server, the system properties and the agent transport are set up once for the
 * class, so both tests share them and ServerTransport's singleton state.
 */
package com.fenvetra.ee.transport.onewayagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvetra.ee.rest.RESTResponse;
import com.fenvetra.ee.rest.RequestReadException;
import com.fenvetra.ee.rest.controller.request.OneWayAgentPayloadRequest;
import com.fenvetra.ee.util.JavaLogging.JavaLogger;
import com.fenvetra.ee.util.httpclient.HttpExecutionRequest;
import com.fenvetra.ee.util.httpclient.HttpExecutionResponse;
import com.fenvetra.ee.util.httpclient.HttpOperation;
import com.fenvetra.ee.util.logging.ILogger;

import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.nio.SelectChannelConnector;
import org.mortbay.jetty.servlet.Context;
import org.mortbay.jetty.servlet.ServletHolder;

/**
 * A request queued on the controller's ServerTransport reaches a handler on the agent through AgentTransport
 * polling a controller stand-in, and the handler's response comes back to the waiting sender.
 */
public class OneWayTransportTest
{
    /**
     * SEVERE level keeps routine transport logging out of the test output.
     */
    private static final ILogger LOG = quietLogger();
    /**
     * Used as the agent's machine id string and as the ServerTransport queue key; EchoHandler
     * echoes it, which is where "77" in the expected reply comes from.
     */
    private static final long MACHINE_ID = 77L;
    private static Server server;
    private static AgentTransport agentTransport;

    static ILogger quietLogger()
    {
        Logger logger = Logger.getLogger("transport-test");
        logger.setLevel(Level.SEVERE);
        return new JavaLogger(logger);
    }

    /** The controller's end of POST .../onewayagent, as the ServerTransport javadoc describes it. */
    static class OneWayAgentServlet extends HttpServlet
    {
        @Override
        protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
        {
            OneWayAgentPayloadRequest request;
            try
            {
                request = new OneWayAgentPayloadRequest(req, LOG);
            }
            catch (RequestReadException e)
            {
                // Wrapped so doPost keeps the servlet signature; the poll then fails as a servlet
                // error.
                throw new ServletException(e);
            }
            ServerTransport transport = ServerTransport.getInstance();
            // The machine id arrives as text; a non-numeric value throws NumberFormatException and
            // fails this poll.
            long machineId = Long.parseLong(request.getMachineId());
            // Order per poll: record the heartbeat, pass the agent's responses from this poll to
            // their waiting senders, then take the requests queued for this machine into the
            // reply.
            transport.notifyOfAgentHeartbeat(machineId);
            transport.relayResponsesToTransportClients(request.getAgentResponses());
            List<RequestWrapper> requests = transport.getMachineRequests(machineId);
            request.setControllerRequests(requests);
            try
            {
                request.writeToResponse(resp);
            }
            catch (IOException e)
            {
                // The requests taken above never reached the agent, so their senders are notified
                // of the failure; the exception is rethrown so the poll still fails.
                transport.notifyClientsRequestSendFailed(requests, e);
                throw e;
            }
        }
    }

    /**
     * Answers each request with "echo <machine id> <body>", e.g. "echo 77 ping", using the
     * SERIALIZED strategy and a synchronous response.
     */
    static class EchoHandler extends AServerRequestHandler
    {
        public RequestHandlingStrategy getRequestHandlingStrategy()
        {
            return RequestHandlingStrategy.SERIALIZED;
        }

        public boolean isServerResponseAsynchronous()
        {
            return false;
        }

        public void run()
        {
            sendAgentResponse(RESTResponse.createSuccessResponse("echo " + getMachineId() + " " + getServerRequest().getRequestBody()));
        }
    }

    @BeforeClass
    public static void start() throws Exception
    {
        // Set before the Jetty server and the AgentTransport are created; no unit for either value
        // is shown here.
        System.setProperty(ServerTransport.ONE_WAY_AGENT_MAX_RESPONSE_WAITTIME_PROPERTY, "30");
        System.setProperty(AgentTransport.ONE_WAY_AGENT_POLLING_PERIOD_PROPERTY, "1");
        server = new Server();
        SelectChannelConnector connector = new SelectChannelConnector();
        connector.setHost("127.0.0.1");
        // Port 0 lets the OS pick a free port; the real one is only known after start, which is
        // why AgentTransport is built afterwards from getLocalPort.
        connector.setPort(0);
        server.addConnector(connector);
        new Context(server, "/controller").addServlet(new ServletHolder(new OneWayAgentServlet()), "/instance/*");
        server.start();

        agentTransport = new AgentTransport("127.0.0.1", connector.getLocalPort(), String.valueOf(MACHINE_ID), LOG);
        // Registered under locator "echo", matching the first test's last sendRequest argument;
        // "nobody" in the second test has no factory.
        agentTransport.registerServerRequestHandlerFactory(new IServerRequestHandlerFactory<EchoHandler>()
        {
            public String getLocatorId()
            {
                return "echo";
            }

            public EchoHandler newHandlerInstance()
            {
                return new EchoHandler();
            }
        });
        agentTransport.start();
    }

    @AfterClass
    public static void stop() throws Exception
    {
        // The agent stops polling before the server it polls goes away.
        agentTransport.shutdown();
        server.stop();
    }

    @Test
    public void queuedRequestIsHandledOnTheAgentAndAnswered() throws Exception
    {
        HttpExecutionResponse response = ServerTransport.getInstance().sendRequest(MACHINE_ID,
                new HttpExecutionRequest("/systemagent/echo", "ping", HttpOperation.POST), "echo");

        // The handler's output is wrapped in a REST response; reading it back gives "echo 77
        // ping".
        assertEquals("echo 77 ping", RESTResponse.readFromResponse(response).getExecutionOutput());
    }

    @Test
    public void requestWithoutHandlerComesBackAsFailure() throws Exception
    {
        HttpExecutionResponse response = ServerTransport.getInstance().sendRequest(MACHINE_ID,
                new HttpExecutionRequest("/systemagent/nobody", "ping", HttpOperation.POST), "nobody");

        // With no handler for "nobody", the sender gets a response flagged as an exception with
        // status 500, not a hang.
        assertTrue(response.isExceptionHappened());
        assertEquals(500, response.getStatusCode());
    }
}
