/*
 * Writes small shell scripts to temp files and runs each through
 * RunLocalScriptActionHandler.handleOperation, naming the script by the "script-path" property and
 * its arguments by "script-args". Each test then checks the returned response: exit code, error
 * state, the captured header text and the zip file whose path it reports. The zip and the script
 * are deleted at the end of each test.
 */
package com.fenvetra.ee.agent.systemagent.runbook.localscript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.fenvetra.ee.agent.systemagent.runbook.localscript.executor.ProcessOutputCallback;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.runbook.RunLocalScriptOperation;
import com.fenvetra.ee.util.logcapture.LogCompressorConstants;

import java.io.File;
import java.io.FileWriter;
import java.util.zip.ZipFile;

import org.junit.Test;

public class RunLocalScriptActionHandlerTest
{
    // capture-script-output unset: nothing is written to a file, the header is still read and the zip has only the stats
    @Test
    public void withoutOutputCaptureTheScriptRunsAndItsHeaderIsKept() throws Exception
    {
        File script = File.createTempFile("say", ".sh");
        FileWriter writer = new FileWriter(script);
        writer.write("#!/bin/sh\necho \"hello $1\"\nexit 4\n");
        writer.close();
        // The properties give only the script path and name no shell, so the file is marked
        // executable and relies on its shebang line.
        script.setExecutable(true);
        RunLocalScriptOperation operation = new RunLocalScriptOperation();
        operation.setProperties(new NameValuePair[] { new NameValuePair("script-path", script.getPath()),
                new NameValuePair("script-args", "world") });

        RunLocalScriptResponse response = RunLocalScriptActionHandler.handleOperation(operation);
        ZipFile zip = new ZipFile(response.getZipFilePath());
        try
        {
            assertFalse(response.hasPreExecutionErrorOccurred());
            assertNull(response.getThrowable());
            // The script ends with "exit 4", so 4 shows that the script's own exit status is
            // reported.
            assertEquals(4, response.getExitCode());
            // "world" from script-args becomes $1, so the echo prints "hello world"; trim removes
            // the newline that echo adds.
            assertEquals("hello world", response.getFirstNLines().toString().trim());
            assertEquals(1, zip.size());
            assertEquals(LogCompressorConstants.FILE_STATS_ENTRY, zip.entries().nextElement().getName());
        }
        finally
        {
            zip.close();
            new File(response.getZipFilePath()).delete();
            script.delete();
        }
    }

    // a header line past the byte limit is cut where the limit ends, and no line after it is kept
    @Test
    public void theHeaderStopsAtTheByteLimit() throws Exception
    {
        File script = File.createTempFile("long", ".sh");
        FileWriter writer = new FileWriter(script);
        // The first output line is 6000000 'a' characters, since tr turns each zero byte into 'a',
        // and this is far past the header limit. The bare echo ends that line, and "next" comes on
        // the line after it.
        writer.write("#!/bin/sh\nhead -c 6000000 /dev/zero | tr '\\0' a\necho\necho next\n");
        writer.close();
        script.setExecutable(true);
        RunLocalScriptOperation operation = new RunLocalScriptOperation();
        operation.setProperties(new NameValuePair[] { new NameValuePair("script-path", script.getPath()) });

        RunLocalScriptResponse response = RunLocalScriptActionHandler.handleOperation(operation);
        new File(response.getZipFilePath()).delete();
        script.delete();
        // The limit is counted in bytes but the header length in chars, hence the division. A
        // length of exactly that many chars also shows that nothing from "next" was appended.
        assertEquals(ProcessOutputCallback.MAX_HEADER_BYTES_TO_CAPTURE_IN_BYTES / ProcessOutputCallback.CHAR_SIZE_IN_BYTES,
                response.getFirstNLines().length());
    }
}
