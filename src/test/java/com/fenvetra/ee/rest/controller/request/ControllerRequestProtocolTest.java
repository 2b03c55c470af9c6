package com.fenvetra.ee.rest.controller.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvetra.ee.agent.AgentAccountInfoStore;
import com.fenvetra.ee.controller.api.constants.AppAgentOperationStatus;
import com.fenvetra.ee.controller.api.constants.TaskExecutionStatus;
import com.fenvetra.ee.rest.RESTResponse;
import com.fenvetra.ee.rest.RequestReadException;
import com.fenvetra.ee.util.JavaLogging.JavaLogger;
import com.fenvetra.ee.util.httpclient.HttpExecutionResponse;
import com.fenvetra.ee.util.logging.ILogger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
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
 * Requests built by the agent's half travel over HTTP to a controller stand-in that reads them with the
 * controller's half (the servlet constructors); the stand-in's replies are read by the agent's response constructors.
 */
public class ControllerRequestProtocolTest
{
    /**
     * Level SEVERE keeps the request and response logging at lower levels out of the test output.
     */
    private static final ILogger LOG = quietLogger();
    private static Server server;
    private static int port;
    /**
     * Written on Jetty's request thread and read on the test thread, hence volatile. Each test
     * reads it right after its own send, so the tests depend on running one at a time.
     */
    private static volatile AControllerRequest received;

    static ILogger quietLogger()
    {
        Logger logger = Logger.getLogger("rest-test");
        logger.setLevel(Level.SEVERE);
        return new JavaLogger(logger);
    }

    @BeforeClass
    public static void startController() throws Exception
    {
        server = new Server();
        SelectChannelConnector connector = new SelectChannelConnector();
        connector.setHost("127.0.0.1");
        // Port 0 lets the system pick a free port; the real one is read after start and passed to
        // every request.
        connector.setPort(0);
        server.addConnector(connector);
        // Only paths under /controller/instance/ reach the servlet.
        new Context(server, "/controller").addServlet(new ServletHolder(new ControllerStandIn()), "/instance/*");
        server.start();
        port = connector.getLocalPort();
    }

    @AfterClass
    public static void stopController() throws Exception
    {
        server.stop();
    }

    static class ControllerStandIn extends HttpServlet
    {
        @Override
        protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
        {
            // The handler is chosen by the URI's ending; a URI that matches none of the three
            // branches gets no reply written here.
            String uri = req.getRequestURI();
            try
            {
                if (uri.endsWith("/executionstatus"))
                {
                    // Parses the status request, then answers with a plain success RESTResponse.
                    received = new TaskExecutionStatusRequest(req, LOG);
                    RESTResponse.sendSuccessResponse(resp, "status stored", LOG);
                }
                else if (uri.endsWith("/" + SystemAgentPollingConfigurationRequest.SYSTEM_AGENT_POLLING_REQUEST_SUFFIX))
                {
                    SystemAgentPollingConfigurationRequest request = new SystemAgentPollingConfigurationRequest(req, LOG);
                    received = request;
                    // The reply echoes the operation status map it received, so the test can check
                    // that the map survives both directions.
                    SystemAgentPollingConfigurationRequest reply = new SystemAgentPollingConfigurationRequest(LOG);
                    reply.setSystemAgentOperationStatus(request.getSystemAgentOperationStatus());
                    reply.sendSuccessMessage(resp, "polled", false);
                }
                else if (uri.endsWith("/systemagentregistration"))
                {
                    received = new SystemAgentRegistrationRequest(req, LOG);
                    SystemAgentRegistrationRequest reply = new SystemAgentRegistrationRequest(LOG);
                    // Machine id "42" and account key "key-42" are the values the registration
                    // test expects on the agent side.
                    reply.initializeSystemAgent("42");
                    reply.setAccountKey("key-42");
                    reply.sendSuccessMessage(resp, "registered", false);
                }
            }
            catch (RequestReadException e)
            {
                // Wrapping the read failure in a ServletException lets it fail the HTTP request
                // instead of being ignored.
                throw new ServletException(e);
            }
        }
    }

    @Test
    public void stringRequestWithArgumentsIsParsedByController() throws Exception
    {
        TaskExecutionStatusRequest request = new TaskExecutionStatusRequest("127.0.0.1", port, "42", "exec-7", LOG);
        request.setStatus(TaskExecutionStatus.FAILED);
        Map<String, String> properties = new HashMap<String, String>();
        properties.put("exit-code", "3");
        // A value with '<', '&' and quotes checks that special characters survive the encoding of
        // string requests.
        properties.put("note", "a<b & \"c\"");
        request.setOutputProperties(properties);

        HttpExecutionResponse response = request.sendRequest();

        assertEquals(200, response.getStatusCode());
        // The success flag is read from the RESTResponse that the servlet sent.
        assertTrue(RESTResponse.readFromResponse(response).isSuccessfullyExecuted());
        TaskExecutionStatusRequest parsed = (TaskExecutionStatusRequest) received;
        assertEquals("42", parsed.getMachineId());
        assertEquals("exec-7", parsed.getTaskExecutionId());
        assertEquals(TaskExecutionStatus.FAILED, parsed.getStatus());
        // The whole map must compare equal, so both entries, special characters included, came
        // back unchanged.
        assertEquals(properties, parsed.getOutputProperties());
    }

    @Test
    public void binaryRequestIsParsedByControllerAndItsReplyReadBack() throws Exception
    {
        SystemAgentPollingConfigurationRequest request = new SystemAgentPollingConfigurationRequest("127.0.0.1", port, "42", LOG);
        Map<Long, AppAgentOperationStatus> status = new HashMap<Long, AppAgentOperationStatus>();
        status.put(5L, AppAgentOperationStatus.SUCCESSFUL);
        request.setSystemAgentOperationStatus(status);

        HttpExecutionResponse response = request.sendRequest();

        assertEquals(200, response.getStatusCode());
        assertEquals("42", received.getMachineId());
        assertEquals(status, ((SystemAgentPollingConfigurationRequest) received).getSystemAgentOperationStatus());
        // This reply is read from the whole HttpExecutionResponse, whereas the registration reply
        // below is read from the body string.
        SystemAgentPollingConfigurationRequest reply = new SystemAgentPollingConfigurationRequest(response, LOG);
        assertTrue(reply.isStatusSuccess());
        assertEquals("polled", reply.getStatusMessage());
        // Equal to the map first sent, which shows it travelled agent to controller and back.
        assertEquals(status, reply.getSystemAgentOperationStatus());
    }

    @Test
    public void registrationReplyGivesMachineIdAndAccountKey() throws Exception
    {
        SystemAgentRegistrationRequest request = new SystemAgentRegistrationRequest("127.0.0.1", port, LOG);
        request.setHostIdentifyingInfo("host-1");

        HttpExecutionResponse response = request.sendRequest();

        // A registration request is built without a machine id and carries "UNKNOWN_MACHINE_ID" in
        // its place.
        assertEquals("UNKNOWN_MACHINE_ID", received.getMachineId());
        assertEquals("host-1", ((SystemAgentRegistrationRequest) received).getUniqueHostInformation());
        SystemAgentRegistrationRequest reply = new SystemAgentRegistrationRequest(response.getResponseBody(), LOG);
        assertTrue(reply.isStatusSuccess());
        assertEquals("42", reply.getMachineID());
        // After the reply is read, the account key sits in the AgentAccountInfoStore singleton,
        // and it stays there for later code in the same JVM.
        assertEquals("key-42", AgentAccountInfoStore.getInstance().getAccountAccessKey());
    }

    @Test(expected = RequestReadException.class)
    public void controllerRejectsUriOutsideTheControllerPrefix() throws Exception
    {
        // A URI outside the controller path makes readMachineId throw RequestReadException, which
        // the test expects.
        AControllerRequest.readMachineId("/agent/42/metrics");
    }
}
