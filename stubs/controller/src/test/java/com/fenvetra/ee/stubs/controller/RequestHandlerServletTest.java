package com.fenvetra.ee.stubs.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvetra.ee.rest.RESTResponse;
import com.fenvetra.ee.rest.agent.request.AgentInitRequest;
import com.fenvetra.ee.rest.agent.request.HeartBeatGetRequest;
import com.fenvetra.ee.rest.agent.request.MonitorDeleteRequest;
import com.fenvetra.ee.rest.agent.request.MonitorInstallRequest;
import com.fenvetra.ee.rest.agent.request.TaskInstallRequest;
import com.fenvetra.ee.util.httpclient.HttpExecutionResponse;
import com.fenvetra.ee.util.httpclient.HttpOperation;

import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.Test;

/**
 * The agent's RequestHandlerServlet over HTTP: it refuses requests until a Controller activates it (POST
 * /systemagent/identity), then answers the heartbeat and hands requests to the control channel and the monitor manager.
 */
public class RequestHandlerServletTest
{
    @Test
    public void activationSavesTheIdentityAndEnablesHeartbeatControlChannelAndMonitorRequests() throws Exception
    {
        try (AgentRun run = new AgentRun())
        {
            Path task = Files.createDirectories(run.dir.resolve("controlchannel/installed"));
            Files.writeString(task.resolve("task.xml"), "<task/>");
            AgentHttp agent = new AgentHttp(run);
            RESTResponse refused = RESTResponse.readFromResponse(agent.send(new HeartBeatGetRequest(1, AgentHttp.LOG)));
            assertFalse(refused.isSuccessfullyExecuted());
            assertEquals("Agent Servlets have not been activated to handle requests", refused.getExecutionOutput());

            HttpExecutionResponse activated = agent.activate(run);
            String[] ips = new AgentInitRequest(activated.getResponseBody(), AgentHttp.LOG).getBoundIPs();
            assertTrue(Arrays.toString(ips), Arrays.asList(ips).contains(InetAddress.getLocalHost().getHostName()));
            assertTrue(Files.readString(run.dir.resolve("conf/controller-info.xml")).contains("<machine-instance-id>1</machine-instance-id>"));
            RESTResponse heartbeat = RESTResponse.readFromResponse(agent.send(new HeartBeatGetRequest(1, AgentHttp.LOG)));
            assertTrue(heartbeat.isSuccessfullyExecuted());
            assertEquals("System Agent active", heartbeat.getExecutionOutput());

            TaskInstallRequest install = new TaskInstallRequest(1, AgentHttp.LOG);
            assertEquals("Found task [installed]", RESTResponse.readFromResponse(
                    agent.send(install.getUrl() + "/installed", HttpOperation.GET, null)).getExecutionOutput());
            RESTResponse missing = RESTResponse.readFromResponse(agent.send(install.getUrl() + "/missing", HttpOperation.GET, null));
            assertFalse(missing.isSuccessfullyExecuted());
            assertEquals("Could not find task [missing]", missing.getExecutionOutput());
            assertEquals(500, agent.send(install).getStatusCode()); // the control channel takes no POST

            assertEquals(500, agent.send(new MonitorInstallRequest(1, "HardwareMonitor", AgentHttp.LOG)).getStatusCode()); // nor the monitor manager
            RESTResponse deleted = RESTResponse.readFromResponse(agent.send(new MonitorDeleteRequest(1, "HardwareMonitor", AgentHttp.LOG)));
            assertEquals("Removed Managed Monitor [HardwareMonitor] successfully from the Agent", deleted.getExecutionOutput());
            assertFalse(Files.exists(run.dir.resolve("monitors/HardwareMonitor")));
        }
    }
}
