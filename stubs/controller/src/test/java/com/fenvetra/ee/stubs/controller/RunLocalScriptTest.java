package com.fenvetra.ee.stubs.controller;

import static com.fenvetra.ee.stubs.controller.AgentRun.waitFor;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

/**
 * The stand-in's configuration poll reply hands out run-local-script operations (the run-script command); the agent
 * runs them, uploads the zipped output, raises a machine event and reports each operation's status on the next poll.
 */
public class RunLocalScriptTest
{
    @Test
    public void configPollHandsOutScriptsThatRunUploadTheirOutputAndReportTheirStatus() throws Exception
    {
        try (AgentRun run = new AgentRun())
        {
            Path script = run.dir.resolve("say.sh");
            Files.writeString(script, "#!/bin/sh\necho \"first $1\"\necho \"second $2\"\nexit 3\n");
            assertTrue(script.toFile().setExecutable(true));
            long ran = run.standIn.runScript(script.toString(), "one,two");
            long missing = run.standIn.runScript(run.dir.resolve("missing.sh").toString(), null);
            run.start();

            assertTrue(run.printed(), waitFor(run::printed, "File upload: action [run-local-script] operation [" + missing + "]", 60));
            String upload = run.printed().substring(run.printed().indexOf("File upload: action [run-local-script] operation [" + ran + "]"));
            assertTrue(upload, upload.contains("file [say.sh-"));
            assertTrue(upload, upload.contains("say.sh_") && upload.contains("]:\n      first one\n      second two\n"));

            assertTrue(run.printed(), waitFor(run::printed, "operation statuses {" + ran + "=SUCCESSFUL, " + missing + "=FAILED}", 90));
            String events = run.printed().substring(run.printed().indexOf("Events: machine [1]"));
            assertTrue(events, events.contains("result-message=Run local script request completed successfully"));
            assertTrue(events, events.contains("exit-code=3") && events.contains("script-output-header=first one\nsecond two"));
            assertTrue(events, events.contains("result-message=Error occurred while executing run local script operation"));
            assertTrue(run.agentLog(), run.agentLog().contains("Cannot run program \"" + run.dir.resolve("missing.sh")));
        }
    }
}
