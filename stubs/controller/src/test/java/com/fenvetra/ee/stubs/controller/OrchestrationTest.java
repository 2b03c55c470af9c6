package com.fenvetra.ee.stubs.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.junit.Test;

/**
 * With orchestration enabled the agent polls the one-way transport; the stand-in's task command installs an executable
 * task there (TaskInstallRequest) and runs it (TaskExecuteRequest). The agent reports the verifier's status and the
 * captured stdout and stderr.
 */
public class OrchestrationTest
{
    @Test
    public void tasksAreInstalledRunAndEndWithTheirVerifiersStatus() throws Exception
    {
        try (AgentRun run = new AgentRun())
        {
            run.start();
            run.standIn.runTask(1, "greet", "hello succeeded"); // queued until the agent polls
            run.awaitPrinted("Task execution [2] of [greet] -> success [Started task [greet]]", 120);
            assertTrue(run.printed(), run.printed().contains("Task install [greet] on machine [1] -> success [Installed task [greet]]"));
            assertEquals(ControlChannelTasks.SCRIPT, Files.readString(run.dir.resolve("controlchannel/greet/task.sh")));
            run.awaitPrinted("Task output: machine [1] execution [2] stdout:\n  hello succeeded\n", 30);
            run.awaitPrinted("Task output: machine [1] execution [2] stderr:\n  stderr of hello succeeded\n", 30);
            Thread.sleep(3000); // the statuses that follow the output, if any
            assertEquals("SUCCESSFUL", lastStatus(run.printed(), 2));

            run.standIn.runTask(1, "check", "check failed");
            run.awaitPrinted("Task output: machine [1] execution [4] stdout:\n  check failed\n", 60);
            Thread.sleep(3000); // the statuses that follow the output, if any
            assertEquals("FAILED", lastStatus(run.printed(), 4));
        }
    }

    private static String lastStatus(String printed, long executionId)
    {
        String prefix = "Task execution status: machine [1] execution [" + executionId + "] status [";
        int at = printed.lastIndexOf(prefix);
        return at < 0 ? null : printed.substring(at + prefix.length(), printed.indexOf(']', at + prefix.length()));
    }
}
