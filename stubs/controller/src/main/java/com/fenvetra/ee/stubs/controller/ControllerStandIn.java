package com.fenvetra.ee.stubs.controller;

import com.fenvetra.ee.agent.AgentOperationConstants;
import com.fenvetra.ee.controller.api.constants.AppAgentOperationStatus;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.RawMetricData;
import com.fenvetra.ee.controller.api.dto.RawMetricIdentifier;
import com.fenvetra.ee.controller.api.dto.ReregisterNodeTicket;
import com.fenvetra.ee.controller.api.dto.SystemAgentOperation;
import com.fenvetra.ee.controller.api.dto.runbook.RunLocalScriptOperation;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.events.MachineEventData;
import com.fenvetra.ee.rest.controller.request.AControllerRequest;
import com.fenvetra.ee.rest.controller.request.EventDataRequest;
import com.fenvetra.ee.rest.controller.request.GetCurrentTimeRequest;
import com.fenvetra.ee.rest.controller.request.MetricDataBinaryRequest;
import com.fenvetra.ee.rest.controller.request.MetricRegistrationRequest;
import com.fenvetra.ee.rest.controller.request.MetricStringDataRequest;
import com.fenvetra.ee.rest.controller.request.OneWayAgentPayloadRequest;
import com.fenvetra.ee.rest.controller.request.SystemAgentPollingConfigurationRequest;
import com.fenvetra.ee.rest.controller.request.SystemAgentRegistrationRequest;
import com.fenvetra.ee.rest.controller.request.SystemAgentReregistrationRequest;
import com.fenvetra.ee.rest.controller.request.TaskExecutionRequest;
import com.fenvetra.ee.transport.onewayagent.RequestWrapper;
import com.fenvetra.ee.transport.onewayagent.ResponseWrapper;
import com.fenvetra.ee.transport.onewayagent.ServerTransport;
import com.fenvetra.ee.util.JavaLogging;
import com.fenvetra.ee.util.logging.ILogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.mortbay.jetty.Request;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.bio.SocketConnector;
import org.mortbay.jetty.handler.AbstractHandler;

/**
 * A stand-in for the Controller, NOT the real Controller: a small HTTP server on 127.0.0.1 that a Machine Agent
 * can register with and report to. It reads each request with the project's own controller-side request
 * constructors (and ServerTransport for the one-way transport), prints what it received, and answers in the
 * format the agent's response constructors read. It hands out machine and metric ids, sends its clock as the
 * controller time, hands out the run-local-script operations and re-registration tickets queued by the commands
 * below, and prints the files the agent uploads (FileUploads).
 * Empty one-way transport polls (every 2 s) are answered but not printed.
 *
 * Start: java -cp controller-stub.jar:machineagent.jar com.fenvetra.ee.stubs.controller.ControllerStandIn [port]
 * (port also from -Dcontroller.port, default 8090). Commands on stdin: quit; run-script PATH [ARGS,CSV] (next
 * configuration poll); reset or move-node APP TIER NODE (next re-registration check); task MACHINE NAME MESSAGE installs and runs
 * a control-channel task (see ControlChannelTasks).
 */
public class ControllerStandIn
{
    private final ILogger log = new JavaLogging.JavaLogger(Logger.getLogger(ControllerStandIn.class.getName()));
    private final PrintStream out;
    private final Server server = new Server();
    private final SocketConnector connector = new SocketConnector();
    private final Map<String, String> machineIds = new HashMap<String, String>();
    private final List<String> metricNames = new ArrayList<String>();
    private final List<SystemAgentOperation> operations = new ArrayList<SystemAgentOperation>();
    private final List<ReregisterNodeTicket> tickets = new ArrayList<ReregisterNodeTicket>();
    private long lastOperationId;
    private volatile SystemAgentRegistrationRequest lastRegistration;
    private final ControlChannelTasks tasks = new ControlChannelTasks(log);

    public ControllerStandIn(int port, PrintStream out)
    {
        this.out = out;
        connector.setHost("127.0.0.1");
        connector.setPort(port);
        server.addConnector(connector);
        server.setHandler(new AbstractHandler()
        {
            public void handle(String target, HttpServletRequest req, HttpServletResponse resp, int dispatch) throws IOException
            {
                ((Request) req).setHandled(true);
                dispatch(req, resp);
            }
        });
    }

    public void start() throws Exception
    {
        server.start();
        connector.setPort(getPort()); // a start after stop() listens on the same port again
        print("Controller stand-in listening on 127.0.0.1:" + getPort());
    }

    public void stop() throws Exception
    {
        server.stop();
    }

    public int getPort()
    {
        return connector.getLocalPort();
    }

    private void print(String line)
    {
        out.println(line);
    }

    private void dispatch(HttpServletRequest req, HttpServletResponse resp) throws IOException
    {
        String uri = req.getRequestURI();
        String kind = uri;
        if (uri.startsWith(AControllerRequest.CONTROLLER_URI_PREFIX))
        {
            String[] parts = uri.substring(AControllerRequest.CONTROLLER_URI_PREFIX_LENGTH).split("/");
            kind = parts.length > 1 ? parts[1] : "";
        }
        try
        {
            if (kind.equals("systemagentregistration")) register(req, resp);
            else if (kind.equals(SystemAgentReregistrationRequest.SYSTEM_AGENT_REREGISTRATION_SUFFIX)) reregistrationCheck(req, resp);
            else if (kind.equals(GetCurrentTimeRequest.CURRENT_TIME_SUFFIX)) currentTime(req, resp);
            else if (kind.equals(MetricRegistrationRequest.METRIC_REGISTRATION_SUFFIX)) registerMetrics(req, resp);
            else if (kind.equals("metrics")) metrics(req, resp);
            else if (kind.equals(MetricStringDataRequest.STRING_METRICS_SUFFIX)) stringMetrics(req, resp);
            else if (kind.equals("events")) events(req, resp);
            else if (kind.equals(SystemAgentPollingConfigurationRequest.SYSTEM_AGENT_POLLING_REQUEST_SUFFIX)) configPoll(req, resp);
            else if (kind.equals(OneWayAgentPayloadRequest.ONE_WAY_AGENT_PAYLOAD_SUFFIX)) oneWayPoll(req, resp);
            else if (uri.equals(FileUploads.URI)) print(FileUploads.describe(req, log));
            else if (kind.equals(TaskExecutionRequest.TASK_EXECUTION_SUFFIX)) print(tasks.report(req, resp));
            else if (uri.equals(AControllerRequest.FILE_DOWNLOAD_URI)) print(tasks.download(req, resp));
            else if (uri.startsWith(AControllerRequest.CONTROLLER_URI_PREFIX)) print(LogDeltas.describe(req, resp, log)); // <base>/<log collector>
            else
            {
                print("Unhandled request " + req.getMethod() + " " + uri);
                resp.sendError(HttpServletResponse.SC_NOT_FOUND);
            }
        }
        catch (Exception e)
        {
            print("Error handling " + uri + ": " + e);
            log.warn("Error handling " + uri, e);
            resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
    }

    private void register(HttpServletRequest req, HttpServletResponse resp) throws Exception
    {
        SystemAgentRegistrationRequest request = new SystemAgentRegistrationRequest(req, log);
        String machineId;
        synchronized (machineIds)
        {
            machineId = machineIds.get(request.getUniqueHostInformation());
            if (machineId == null)
            {
                machineId = String.valueOf(machineIds.size() + 1);
                machineIds.put(request.getUniqueHostInformation(), machineId);
            }
        }
        print("Registration: host [" + request.getUniqueHostInformation() + "] agent version [" + request.getAgentVersion()
                + "] install dir [" + request.getInstallDir() + "] application [" + request.getApplicationName() + "] tier ["
                + request.getApplicationComponentName() + "] node [" + request.getApplicationComponentNodeName()
                + "]" + describe(request.getReregisterNodeTicket()) + " -> machine id [" + machineId + "]");
        lastRegistration = request;
        SystemAgentRegistrationRequest reply = new SystemAgentRegistrationRequest(log);
        reply.initializeSystemAgent(machineId);
        reply.writeToResponse(resp);
    }

    private void reregistrationCheck(HttpServletRequest req, HttpServletResponse resp) throws Exception
    {
        SystemAgentReregistrationRequest request = new SystemAgentReregistrationRequest(req, log);
        ReregisterNodeTicket ticket;
        synchronized (tickets)
        {
            ticket = tickets.isEmpty() ? null : tickets.remove(0);
        }
        print("Re-registration check: machine [" + request.getMachineId() + "] ->" + (ticket == null ? " none" : describe(ticket)));
        SystemAgentReregistrationRequest reply = new SystemAgentReregistrationRequest(log);
        if (ticket != null)
        {
            reply.setReregisterNodeTicket(ticket);
        }
        reply.writeToResponse(resp);
    }

    private void currentTime(HttpServletRequest req, HttpServletResponse resp) throws Exception
    {
        GetCurrentTimeRequest request = new GetCurrentTimeRequest(req, log);
        long now = System.currentTimeMillis();
        print("Current time: machine [" + request.getMachineId() + "] -> " + now);
        GetCurrentTimeRequest reply = new GetCurrentTimeRequest(log);
        reply.setTimeStamp(now);
        reply.writeToResponse(resp);
    }

    private void registerMetrics(HttpServletRequest req, HttpServletResponse resp) throws Exception
    {
        MetricRegistrationRequest request = new MetricRegistrationRequest(req, log);
        Map<String, String> ids = new HashMap<String, String>();
        StringBuilder text = new StringBuilder("Metric registration: machine [" + request.getMachineId() + "]");
        for (RawMetricIdentifier metric : request.getUnregisteredMetricList())
        {
            ids.put(metric.getName(), String.valueOf(metricId(metric.getName())));
            text.append("\n  ").append(metric.getName()).append(" -> id ").append(ids.get(metric.getName())).append(" (")
                    .append(metric.getTimeRollupType()).append(", ").append(metric.getClusterRollupType()).append(")");
        }
        print(text.toString());
        MetricRegistrationRequest reply = new MetricRegistrationRequest(log);
        reply.setRegisteredMetrics(ids);
        reply.writeToResponse(resp);
    }

    private long metricId(String name)
    {
        synchronized (metricNames)
        {
            if (!metricNames.contains(name))
            {
                metricNames.add(name);
            }
            return metricNames.indexOf(name) + 1;
        }
    }

    private String metricName(RawMetricIdentifier metric)
    {
        synchronized (metricNames)
        {
            long id = metric.getId();
            return id > 0 && id <= metricNames.size() ? metricNames.get((int) id - 1) : metric.getName();
        }
    }

    private void metrics(HttpServletRequest req, HttpServletResponse resp) throws Exception
    {
        MetricDataBinaryRequest request = new MetricDataBinaryRequest(req, log);
        StringBuilder text = new StringBuilder("Metrics: machine [" + request.getMachineId() + "] timeslice ["
                + request.getTimestamp() + "] " + request.getMetrics().size() + " metrics");
        for (RawMetricData metric : request.getMetrics())
        {
            text.append("\n  ").append(metricName(metric.getMetricIdentifier())).append(metric.getMetricValue().print());
        }
        print(text.toString());
        new MetricDataBinaryRequest(log).writeToResponse(resp);
    }

    private void stringMetrics(HttpServletRequest req, HttpServletResponse resp) throws Exception
    {
        MetricStringDataRequest request = new MetricStringDataRequest(req, log);
        StringBuilder text = new StringBuilder("Properties: machine [" + request.getMachineId() + "]");
        for (Map.Entry<String, String> property : request.getStrMetrics().entrySet())
        {
            text.append("\n  ").append(property.getKey()).append(" = ").append(property.getValue());
        }
        print(text.toString());
        resp.setStatus(HttpServletResponse.SC_OK); // the agent does not read this reply
    }

    private void events(HttpServletRequest req, HttpServletResponse resp) throws Exception
    {
        EventDataRequest request = new EventDataRequest(req, log);
        StringBuilder text = new StringBuilder("Events: machine [" + request.getMachineId() + "]");
        for (AgentEventData event : request.<AgentEventData>getEvents())
        {
            text.append("\n  ").append(event.getType()).append(" ").append(event.getNotificationSeverity()).append(" [")
                    .append(event.getSummary()).append("] details ").append(event.getEventDetails());
            if (event instanceof MachineEventData)
            {
                text.append(" (machine event of machine [").append(((MachineEventData) event).getMachineID()).append("])");
            }
        }
        print(text.toString());
        new EventDataRequest(log).writeToResponse(resp);
    }

    private void configPoll(HttpServletRequest req, HttpServletResponse resp) throws Exception
    {
        SystemAgentPollingConfigurationRequest request = new SystemAgentPollingConfigurationRequest(req, log);
        Map<Long, AppAgentOperationStatus> statuses = request.getSystemAgentOperationStatus();
        List<SystemAgentOperation> handedOut;
        StringBuilder text = new StringBuilder();
        synchronized (operations)
        {
            handedOut = new ArrayList<SystemAgentOperation>(operations);
            operations.clear();
        }
        for (SystemAgentOperation operation : handedOut)
        {
            text.append("\n  operation [").append(operation.getId()).append("] ").append(operation.getOperationName());
            for (NameValuePair property : operation.getProperties())
            {
                text.append(" ").append(property.getName()).append("=[").append(property.getValue()).append("]");
            }
        }
        print("Configuration poll: machine [" + request.getMachineId() + "] operation statuses " + statuses + " -> "
                + (handedOut.isEmpty() ? "no operations" : handedOut.size() + " operations") + text);
        SystemAgentPollingConfigurationRequest reply = new SystemAgentPollingConfigurationRequest(log);
        reply.setSystemAgentOperations(handedOut);
        reply.writeToResponse(resp);
    }

    /** Queues a run-local-script operation (output captured) for the next configuration poll; returns its id. */
    public long runScript(String scriptPath, String scriptArgsCsv)
    {
        RunLocalScriptOperation operation = new RunLocalScriptOperation();
        operation.setOperationName(AgentOperationConstants.OPERATION_LOCAL_SCRIPT);
        operation.setProperties(new NameValuePair[] { new NameValuePair(AgentOperationConstants.SCRIPT_PATH_KEY, scriptPath),
                new NameValuePair(AgentOperationConstants.SCRIPT_ARGS_KEY, scriptArgsCsv),
                new NameValuePair(AgentOperationConstants.CAPTURE_SCRIPT_OUTPUT_KEY, "true") });
        synchronized (operations)
        {
            operation.setId(++lastOperationId);
            operations.add(operation);
        }
        return operation.getId();
    }

    /** In the background, installs the control-channel task on the machine and runs it with the message (one-way transport). */
    public void runTask(final long machineId, final String taskName, final String message)
    {
        new Thread("Task " + taskName)
        {
            public void run()
            {
                try
                {
                    print(tasks.installAndRun(machineId, taskName, message));
                }
                catch (Exception e)
                {
                    print("Task [" + taskName + "] on machine [" + machineId + "] failed: " + e);
                }
            }
        }.start();
    }

    /** Queues a ticket for the next re-registration check: a reset, or (with the new names) a move of the node. */
    public void reregister(String newApplication, String newTier, String newNode)
    {
        ReregisterNodeTicket ticket = new ReregisterNodeTicket();
        SystemAgentRegistrationRequest registration = lastRegistration;
        if (registration != null)
        {
            ticket.setCurrentApplicationName(registration.getApplicationName());
            ticket.setCurrentComponentName(registration.getApplicationComponentName());
            ticket.setCurrentNodeName(registration.getApplicationComponentNodeName());
        }
        if (newApplication != null)
        {
            ticket.setMoveNode(true);
            ticket.setNewApplicationName(newApplication);
            ticket.setNewComponentName(newTier);
            ticket.setNewNodeName(newNode);
        }
        synchronized (tickets)
        {
            tickets.add(ticket);
        }
    }

    private static String describe(ReregisterNodeTicket ticket)
    {
        if (ticket == null)
        {
            return "";
        }
        return ticket.isMoveNode() ? " move node from [" + ticket.getCurrentApplicationName() + "/" + ticket.getCurrentComponentName()
                + "/" + ticket.getCurrentNodeName() + "] to [" + ticket.getNewApplicationName() + "/" + ticket.getNewComponentName()
                + "/" + ticket.getNewNodeName() + "]" : " reset";
    }

    private void oneWayPoll(HttpServletRequest req, HttpServletResponse resp) throws Exception
    {
        OneWayAgentPayloadRequest request = new OneWayAgentPayloadRequest(req, log);
        long machineId = Long.parseLong(request.getMachineId());
        ServerTransport transport = ServerTransport.getInstance();
        transport.notifyOfAgentHeartbeat(machineId);
        List<ResponseWrapper> responses = request.getAgentResponses();
        for (ResponseWrapper response : responses)
        {
            print("One-way response: machine [" + machineId + "] status [" + response.getResponse().getStatusCode() + "] "
                    + response.getResponse().getResponseBody());
        }
        transport.relayResponsesToTransportClients(responses);
        List<RequestWrapper> requests = transport.getMachineRequests(machineId);
        for (RequestWrapper wrapper : requests)
        {
            print("One-way request to machine [" + machineId + "]: " + wrapper.getRequest().getUrl());
        }
        request.setControllerRequests(requests);
        try
        {
            request.writeToResponse(resp);
        }
        catch (IOException e)
        {
            transport.notifyClientsRequestSendFailed(requests, e);
            throw e;
        }
    }

    public static void main(String[] args) throws Exception
    {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("controller.port", 8090);
        ControllerStandIn standIn = new ControllerStandIn(port, System.out);
        standIn.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine())
        {
            line = line.trim();
            if (line.equals("quit"))
            {
                standIn.stop();
                return;
            }
            else if (line.startsWith("run-script "))
            {
                String[] words = line.split("\\s+", 3);
                System.out.println("Operation [" + standIn.runScript(words[1], words.length > 2 ? words[2] : null) + "] queued");
            }
            else if (line.equals("reset") || line.startsWith("move-node "))
            {
                String[] words = line.split("\\s+");
                standIn.reregister(words.length > 3 ? words[1] : null, words.length > 3 ? words[2] : null, words.length > 3 ? words[3] : null);
                System.out.println("Ticket queued");
            }
            else if (line.startsWith("task "))
            {
                String[] words = line.split("\\s+", 4);
                standIn.runTask(Long.parseLong(words[1]), words[2], words.length > 3 ? words[3] : "");
                System.out.println("Task queued");
            }
            else if (line.length() > 0)
            {
                System.out.println("Unknown command [" + line + "]; commands: quit, run-script PATH [ARGS,CSV], reset, move-node APP TIER NODE, task MACHINE NAME MESSAGE");
            }
        }
        standIn.server.join();
    }
}
