package com.fenvetra.ee.stubs.controller;

import static com.fenvetra.ee.stubs.controller.AgentRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvetra.ee.rest.RESTResponse;
import com.fenvetra.ee.rest.agent.request.HeartBeatGetRequest;
import com.fenvetra.ee.rest.agent.request.MonitorDeleteRequest;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Supplier;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Monitors and the metric/event listener, through one running agent: script monitors in the three execution styles,
 * a Java monitor from its own jar, and metrics and events sent to the listener. An unmanaged monitor (removed through
 * the agent's HTTP handler) and machine events that wait out an unreachable Controller have runs of their own.
 */
public class MonitorsTest
{
    private static final String STARTED = "Started AppDynamics Machine Agent Successfully.";

    private static AgentRun run;
    private static int listenerPort;

    @BeforeClass
    public static void startAgentWithMonitors() throws Exception
    {
        run = new AgentRun();
        Path monitors = run.dir.resolve("monitors");
        scriptMonitor(monitors.resolve("PeriodicScript"), "periodic", "<execution-frequency-in-seconds>10</execution-frequency-in-seconds>"
                + "<task-arguments><argument name=\"count\" is-required=\"true\" default-value=\"1\"/>"
                + "<argument name=\"unit\" is-required=\"false\" default-value=\"ms\"/></task-arguments>",
                "<arguments-pattern>$count $unit</arguments-pattern>",
                "echo 'name=Custom Metrics|Periodic|Count,value='$1\n"
                + "echo 'name=Custom Metrics|Periodic|Total,value=5,aggregator=SUM,time-rollup=SUM,cluster-rollup=COLLECTIVE'\n"
                + "echo 'env-property=Periodic.Unit,value='$2\n"
                + "echo 'not a metric line'\n");
        Files.writeString(monitors.resolve("PeriodicScript/task.properties"), "count=42\n");
        scriptMonitor(monitors.resolve("ContinuousScript"), "continuous", "", "",
                "while true; do\n  echo 'name=Custom Metrics|Continuous|Beat,value=7,aggregator=OBSERVATION,time-rollup=CURRENT'\n"
                + "  echo 'env-property=Continuous.State,value=running'\n  sleep 2\ndone\n");
        scriptMonitor(monitors.resolve("ScheduledScript"), "scheduled", "", "",
                "echo 'name=Custom Metrics|Scheduled|Started,value=3,aggregator=OBSERVATION,time-rollup=CURRENT'\n");
        javaMonitor(monitors.resolve("JavaMonitor"));
        listenerPort = freePort();
        run.start("-Denvmonitor.aggregation.frequency=10000", "-Dmetric.http.listener=true",
                "-Dmetric.http.listener.port=" + listenerPort);
        assertShows(run::agentLog, STARTED, 60);
    }

    @AfterClass
    public static void stopAgent() throws Exception
    {
        run.close();
    }

    @Test
    public void scriptMonitorOutputBecomesMetricsAndPropertiesInEachExecutionStyle() throws Exception
    {
        assertShows(run::printed, "Custom Metrics|Periodic|Count value[", 120);
        assertShows(run::printed, "Custom Metrics|Continuous|Beat value[", 60);
        assertShows(run::printed, "Custom Metrics|Scheduled|Started value[sum=3", 60);
        assertShows(run::printed, "Periodic.Unit = ms", 60);
        assertShows(run::printed, "Continuous.State = running", 60);
        String printed = run.printed();
        assertTrue(printed, printed.matches("(?s).*Custom Metrics\\|Periodic\\|Count value\\[sum=\\d+, count=\\d+, min=42, max=42.*"));
        assertTrue(printed, printed.matches("(?s).*Custom Metrics\\|Periodic\\|Count -> id \\d+ \\(AVERAGE, INDIVIDUAL\\).*"));
        assertTrue(printed, printed.matches("(?s).*Custom Metrics\\|Periodic\\|Total -> id \\d+ \\(SUM, COLLECTIVE\\).*"));
        assertTrue(printed, printed.matches("(?s).*Custom Metrics\\|Continuous\\|Beat -> id \\d+ \\(CURRENT, INDIVIDUAL\\).*"));
        assertTrue(run.agentLog(), run.agentLog().contains("Invalid  output parsed from monitornot a metric line"));
    }

    @Test
    public void javaMonitorIsLoadedFromItsOwnJarAndReports() throws Exception
    {
        assertShows(run::printed, "Custom Metrics|Java|Answer value[sum=42", 120);
        assertShows(run::printed, "Java.Monitor.Loader = FileSystemClassLoader", 60);
        assertTrue(run.printed(), run.printed().matches("(?s).*Custom Metrics\\|Java\\|Answer -> id \\d+ \\(CURRENT, COLLECTIVE\\).*"));
    }

    @Test
    public void unmanagedMonitorRunsItsInitTaskAtStartAndItsStopTaskWhenRemoved() throws Exception
    {
        try (AgentRun own = new AgentRun())
        {
            Path runs = own.dir.resolve("unmanaged-runs.txt");
            unmanagedMonitor(own.dir.resolve("monitors/unmanaged/Unmanaged"), runs);
            int port = freePort();
            AgentHttp agent = new AgentHttp(own, "-Dmetric.http.listener=true", "-Dmetric.http.listener.port=" + port);
            assertShows(() -> read(runs), "init\n", 30);
            assertEquals("init\n", read(runs)); // not the stop task
            agent.activate(own); // the handlers take the monitor manager the agent runs, with its metric listener
            assertEquals("System Agent active", RESTResponse.readFromResponse(agent.send(new HeartBeatGetRequest(1, AgentHttp.LOG))).getExecutionOutput());
            agent.activate(own); // re-activation leaves that monitor manager running
            URL event = new URL("http://127.0.0.1:" + port + "/machineagent/event?type=info&summary=up");
            assertEquals(200, ((HttpURLConnection) event.openConnection()).getResponseCode());
            RESTResponse removed = RESTResponse.readFromResponse(agent.send(new MonitorDeleteRequest(1, "Unmanaged", AgentHttp.LOG)));
            assertTrue(removed.getExecutionOutput(), removed.isSuccessfullyExecuted());
            assertShows(() -> read(runs), "stop\n", 30);
            assertEquals("init\nstop\n", read(runs)); // the init task ran once
            assertFalse(Files.exists(own.dir.resolve("monitors/unmanaged/Unmanaged")));
        }
    }

    @Test
    public void listenerPassesMetricsAndEventsOnAndRejectsAMetricWithoutValue() throws Exception
    {
        assertShows(run::agentLog, "Started Metric Upload Servlet", 30);
        assertEquals(200, get("/machineagent/metrics?name=" + encode("Custom Metrics|Listener|Requests") + "&value=5&type=SUM"));
        assertEquals(200, post("/machineagent/metrics", "<metrics><metric name=\"Custom Metrics|Listener|Queue\" value=\"9\" type=\"CURRENT\"/>"
                + "<metric name=\"Custom Metrics|Listener|NoValue\" type=\"SUM\"/></metrics>"));
        get("/machineagent/metrics?name=" + encode("Custom Metrics|Listener|AlsoNoValue") + "&type=SUM");
        assertEquals(200, get("/machineagent/event?type=warning&summary=" + encode("Disk nearly full")));

        assertShows(run::printed, "Custom Metrics|Listener|Requests value[sum=5", 120);
        assertShows(run::printed, "Custom Metrics|Listener|Queue value[sum=9", 30);
        assertTrue(run.printed(), run.printed().matches("(?s).*Custom Metrics\\|Listener\\|Requests -> id \\d+ \\(SUM, COLLECTIVE\\).*"));
        assertShows(run::printed, "CUSTOM WARN [Disk nearly full] details {} (machine event of machine [1])", 90);
        assertFalse(run.printed(), run.printed().contains("NoValue"));
        assertTrue(run.agentLog(), run.agentLog().contains("Invalid metric value for Custom Metrics|Listener|NoValue=null"));
        assertTrue(run.agentLog(), run.agentLog().contains("Invalid metric value for Custom Metrics|Listener|AlsoNoValue=null"));
    }

    @Test
    public void machineEventsWaitOutAnUnreachableControllerAndArriveLater() throws Exception
    {
        try (AgentRun own = new AgentRun())
        {
            int port = freePort();
            own.start("-Dmetric.http.listener=true", "-Dmetric.http.listener.port=" + port);
            assertShows(own::agentLog, "Started Metric Upload Servlet", 60);
            URL event = new URL("http://127.0.0.1:" + port + "/machineagent/event?type=error&summary=" + encode("Fan failed"));
            assertEquals(200, ((HttpURLConnection) event.openConnection()).getResponseCode());
            own.standIn.stop();
            assertShows(own::agentLog, "Error sending event data to controller", 90);
            own.standIn.start();
            assertShows(own::printed, "CUSTOM ERROR [Fan failed] details {} (machine event of machine [1])", 90);
        }
    }

    /** Waits at most the given seconds for the text in what the source returns; fails with what it returns then. */
    private static void assertShows(Supplier<String> source, String text, int seconds) throws InterruptedException
    {
        boolean shown = waitFor(source, text, seconds);
        assertTrue("No [" + text + "] in:\n" + source.get(), shown);
    }

    private static void scriptMonitor(Path dir, String style, String taskElements, String execElements, String script) throws IOException
    {
        Files.createDirectories(dir);
        Files.writeString(dir.resolve("run.sh"), "#!/bin/sh\n" + script);
        Files.writeString(dir.resolve("monitor.xml"), "<monitor><name>" + dir.getFileName() + "</name><type>managed</type>"
                + "<monitor-run-task><name>Run</name><type>executable</type><execution-style>" + style + "</execution-style>"
                + taskElements + "<executable-task><type>file</type><file>run.sh</file>" + execElements
                + "</executable-task></monitor-run-task></monitor>");
    }

    /** Compiles a monitor class against the agent's jar and puts it in the monitor's own jar. */
    private static void javaMonitor(Path dir) throws IOException
    {
        Path src = Files.createDirectories(dir.resolve("src/custom"));
        Files.writeString(src.resolve("AnswerMonitor.java"), "package custom;\n"
                + "import com.fenvetra.ee.agent.systemagent.api.*;\nimport java.util.Map;\n"
                + "public class AnswerMonitor extends AManagedMonitor {\n"
                + "    public TaskOutput execute(Map<String, String> args, TaskExecutionContext context) {\n"
                + "        getMetricWriter(\"Custom Metrics|Java|Answer\", \"OBSERVATION\", \"CURRENT\", \"COLLECTIVE\").printMetric(args.get(\"answer\"));\n"
                + "        getPropertyWriter().printEnvironmentProperty(\"Java.Monitor.Loader\", getClass().getClassLoader().getClass().getSimpleName());\n"
                + "        return new TaskOutput(\"reported\");\n    }\n}\n");
        Path classes = Files.createDirectories(dir.resolve("classes"));
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", classes.toString(), "-cp",
                run.dir.resolve("machineagent.jar").toString(), src.resolve("AnswerMonitor.java").toString()));
        try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(dir.resolve("answer.jar"))))
        {
            jar.putNextEntry(new JarEntry("custom/AnswerMonitor.class"));
            jar.write(Files.readAllBytes(classes.resolve("custom/AnswerMonitor.class")));
        }
        Files.delete(classes.resolve("custom/AnswerMonitor.class")); // only the jar holds the class
        Files.writeString(dir.resolve("task.properties"), "answer=42\n");
        Files.writeString(dir.resolve("monitor.xml"), "<monitor><name>JavaMonitor</name><type>managed</type>"
                + "<monitor-run-task><name>Run</name><type>java</type><execution-style>periodic</execution-style>"
                + "<execution-frequency-in-seconds>10</execution-frequency-in-seconds>"
                + "<task-arguments><argument name=\"answer\" is-required=\"true\"/></task-arguments>"
                + "<java-task><classpath>answer.jar</classpath><impl-class>custom.AnswerMonitor</impl-class></java-task>"
                + "</monitor-run-task></monitor>");
    }

    /** Its tasks note their runs in a file outside the monitor's directory, which removal deletes. */
    private static void unmanagedMonitor(Path dir, Path runs) throws IOException
    {
        Files.createDirectories(dir);
        Files.writeString(dir.resolve("init.sh"), "#!/bin/sh\necho init >> '" + runs + "'\n");
        Files.writeString(dir.resolve("stop.sh"), "#!/bin/sh\necho stop >> '" + runs + "'\n");
        Files.writeString(dir.resolve("monitor.xml"), "<monitor><name>Unmanaged</name><type>unmanaged</type>"
                + "<monitor-init-task><name>Init</name><type>executable</type><executable-task><type>file</type><file>init.sh</file>"
                + "</executable-task></monitor-init-task>"
                + "<monitor-stop-task><name>Stop</name><type>executable</type><executable-task><type>file</type><file>stop.sh</file>"
                + "<wait-for-process-exit>true</wait-for-process-exit>" // the monitor's directory is deleted right after
                + "</executable-task></monitor-stop-task></monitor>");
    }

    private static String read(Path file)
    {
        try
        {
            return Files.exists(file) ? Files.readString(file) : "";
        }
        catch (IOException e)
        {
            return "";
        }
    }

    private static int freePort() throws IOException
    {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
        {
            return socket.getLocalPort();
        }
    }

    private static String encode(String text)
    {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    private static int get(String path) throws IOException
    {
        return ((HttpURLConnection) new URL("http://127.0.0.1:" + listenerPort + path).openConnection()).getResponseCode();
    }

    private static int post(String path, String body) throws IOException
    {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + listenerPort + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml");
        try (OutputStream out = connection.getOutputStream())
        {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return connection.getResponseCode();
    }
}
