package com.fenvetra.ee.stubs.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvetra.ee.rest.RESTResponse;
import com.fenvetra.ee.rest.agent.request.LogCollectorAddRequest;
import com.fenvetra.ee.rest.agent.request.LogCollectorDeleteRequest;
import com.fenvetra.ee.util.httpclient.HttpOperation;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import org.junit.Test;

/**
 * The log collector manager, activated with the agent's RequestHandlerServlet: the files listed in
 * logcollector/logcollector.xml, and those added through /agent/logcollector, send what is appended to them to the
 * Controller as log deltas, compressed past the threshold.
 */
public class LogCollectorTest
{
    @Test
    public void appendedLinesReachTheControllerAndCollectorsAreAddedListedAndDeleted() throws Exception
    {
        try (AgentRun run = new AgentRun())
        {
            Path app = Files.writeString(run.dir.resolve("app.log"), "before activation\n");
            Files.createDirectories(run.dir.resolve("logcollector"));
            Files.writeString(run.dir.resolve("logcollector/logcollector.xml"), "<log-collector><log-file><name>app</name><log-file-path>"
                    + app + "</log-file-path><frequency-in-seconds>1</frequency-in-seconds>"
                    + "<compress-threshold-in-bytes>1024</compress-threshold-in-bytes></log-file></log-collector>");
            AgentHttp agent = new AgentHttp(run);
            agent.activate(run);
            agent.activate(run); // requests then go to the components of the second activation

            Files.writeString(app, "first line\n", StandardOpenOption.APPEND);
            run.awaitPrinted("Log delta: machine [1] collector [app] file [" + app + "] compressed [false] bytes [-1 -> -1] truncated [false]:\n  first line\n", 30);
            StringBuilder lines = new StringBuilder();
            for (int i = 0; i < 50; i++)
            {
                lines.append("line ").append(i).append(" of a long stretch of log output\n");
            }
            Files.writeString(app, lines, StandardOpenOption.APPEND);
            run.awaitPrinted("Log delta: machine [1] collector [app] file [" + app + "] compressed [true] bytes [" + lines.length() + " -> ", 30);
            assertTrue(run.printed(), run.printed().contains("truncated [false]:\n  " + lines.toString().trim().replace("\n", "\n  ")));
            assertFalse(run.printed(), run.printed().contains("before activation"));

            Path other = Files.writeString(run.dir.resolve("other.log"), "");
            LogCollectorAddRequest add = new LogCollectorAddRequest(1, "other", AgentHttp.LOG);
            add.setPath(other.toString());
            add.setFrequencyInSeconds(1);
            add.setTruncateThresholdInBytes(2048);
            assertEquals("Added Log File [other]", RESTResponse.readFromResponse(agent.send(add)).getExecutionOutput());
            Files.writeString(other, "other line\n", StandardOpenOption.APPEND);
            run.awaitPrinted("collector [other] file [" + other + "] compressed [false] bytes [-1 -> -1] truncated [false]:\n  other line\n", 30);
            String listed = agent.send("/agent/logcollector", HttpOperation.GET, null).getResponseBody();
            assertTrue(listed, listed.contains("<name>app</name>") && listed.contains("<name>other</name>"));

            RESTResponse deleted = RESTResponse.readFromResponse(agent.send(new LogCollectorDeleteRequest(1, "other", AgentHttp.LOG)));
            assertEquals("Removed Log Collector [other]", deleted.getExecutionOutput());
            assertTrue(listed, listed.contains("<truncate-threshold-in-bytes>2048</truncate-threshold-in-bytes>"));
            assertFalse(Files.readString(run.dir.resolve("logcollector/logcollector.xml")).contains("<name>other</name>"));
            RESTResponse unknown = RESTResponse.readFromResponse(agent.send(new LogCollectorDeleteRequest(1, "other", AgentHttp.LOG)));
            assertFalse(unknown.isSuccessfullyExecuted());
            assertEquals("Cannot find log collector [other] to delete", unknown.getExecutionOutput());
            deleted = RESTResponse.readFromResponse(agent.send(new LogCollectorDeleteRequest(1, "app", AgentHttp.LOG)));
            assertEquals("Removed Log Collector [app]", deleted.getExecutionOutput());
        }
    }
}
