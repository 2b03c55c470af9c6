package com.fenvetra.ee.stubs.controller;

import static com.fenvetra.ee.stubs.controller.AgentRun.waitFor;
import static org.junit.Assert.assertTrue;

import com.fenvetra.ee.agent.systemagent.SystemAgent;
import com.fenvetra.ee.rest.RESTRequest;
import com.fenvetra.ee.rest.agent.request.AgentInitRequest;
import com.fenvetra.ee.util.JavaLogging;
import com.fenvetra.ee.util.httpclient.HttpClientWrapper;
import com.fenvetra.ee.util.httpclient.HttpExecutionRequest;
import com.fenvetra.ee.util.httpclient.HttpExecutionResponse;
import com.fenvetra.ee.util.httpclient.HttpOperation;
import com.fenvetra.ee.util.logging.ILogger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

/**
 * The agent's own HTTP listener (RequestHandlerServlet, mounted on -Dagent.http.listener.port): starts an agent with it
 * on a free port and sends it requests built with the project's agent-request classes, as a Controller would.
 */
class AgentHttp
{
    static final ILogger LOG = new JavaLogging.JavaLogger(Logger.getLogger(AgentHttp.class.getName()));

    final int port;

    /** Starts the agent with its listener on a free port, and the given more options, and waits until the listener is up. */
    AgentHttp(AgentRun run, String... options) throws Exception
    {
        try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress()))
        {
            port = socket.getLocalPort();
        }
        List<String> all = new ArrayList<String>(Arrays.asList(options));
        all.add("-D" + SystemAgent.AGENT_HTTP_LISTENER_PORT + "=" + port);
        run.start(all.toArray(new String[0]));
        assertTrue("no request handler servlet", waitFor(run::agentLog, "Set up request handler servlet on port [" + port + "]", 120));
    }

    /** Sends the request (its URL, operation and XML payload) to the agent. */
    HttpExecutionResponse send(RESTRequest request) throws IOException
    {
        return send(request.getUrl(), request.getOperation(), request.generatePayload());
    }

    HttpExecutionResponse send(String uri, HttpOperation operation, String payload)
    {
        return HttpClientWrapper.getInstance().executeHttpOperation(
                new HttpExecutionRequest("http://127.0.0.1:" + port + uri, payload, operation), LOG);
    }

    /** Activates the agent's handlers for the stand-in as machine 1 (POST /systemagent/identity); the reply lists the bound IPs. */
    HttpExecutionResponse activate(AgentRun run) throws IOException
    {
        AgentInitRequest init = new AgentInitRequest(LOG);
        init.setControllerHost("127.0.0.1");
        init.setControllerPort(String.valueOf(run.standIn.getPort()));
        init.setInstanceID(1L);
        HttpExecutionResponse response = send("/systemagent/identity", HttpOperation.POST, init.generatePayload());
        assertTrue(response.getResponseBody(), response.getResponseBody().contains("<" + AgentInitRequest.ALL_IPS + ">"));
        return response;
    }
}
