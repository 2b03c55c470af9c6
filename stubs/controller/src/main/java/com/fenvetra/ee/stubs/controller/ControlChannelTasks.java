package com.fenvetra.ee.stubs.controller;

import com.fenvetra.ee.agent.systemagent.task.TaskRunner;
import com.fenvetra.ee.agent.systemagent.task.util.TaskWriter;
import com.fenvetra.ee.rest.DownloadableFile;
import com.fenvetra.ee.rest.RESTResponse;
import com.fenvetra.ee.rest.agent.request.TaskExecuteRequest;
import com.fenvetra.ee.rest.agent.request.TaskInstallRequest;
import com.fenvetra.ee.rest.controller.request.TaskExecutionStatusRequest;
import com.fenvetra.ee.rest.controller.request.TaskOutputCaptureRequest;
import com.fenvetra.ee.task.ArgumentMetaData;
import com.fenvetra.ee.task.ExecTaskMetaData;
import com.fenvetra.ee.task.ExecTaskType;
import com.fenvetra.ee.task.LogMessageVerifierData;
import com.fenvetra.ee.task.LogMessageVerifierSource;
import com.fenvetra.ee.util.httpclient.HttpExecutionResponse;
import com.fenvetra.ee.util.logging.ILogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Part of the Controller stand-in (see ControllerStandIn): the controller's side of control-channel tasks. A task is an executable task (task.xml written with the project's
 * TaskWriter) whose script prints its "message" argument on stdout and stderr; its log message verifier passes on
 * "succeeded" and fails on "failed" in stdout. It is installed with a TaskInstallRequest and run with a
 * TaskExecuteRequest, both through ServerTransport; the agent downloads the task zip from here and reports the
 * execution status and the captured output.
 */
class ControlChannelTasks
{
    static final String SCRIPT = "#!/bin/sh\necho \"$1\"\necho \"stderr of $1\" >&2\n";

    private final ILogger log;
    private final Map<Long, byte[]> files = new ConcurrentHashMap<Long, byte[]>();
    private final AtomicLong lastId = new AtomicLong();

    ControlChannelTasks(ILogger log)
    {
        this.log = log;
    }

    /** Installs the task on the machine, then runs it; blocks until the agent has answered both. */
    String installAndRun(long machineId, String taskName, String message) throws Exception
    {
        long fileId = lastId.incrementAndGet();
        files.put(fileId, zip(taskName));
        TaskInstallRequest install = new TaskInstallRequest(machineId, log);
        install.setTaskName(taskName);
        install.setFileToUpload(new DownloadableFile(taskName + ".zip", fileId));
        String text = "Task install [" + taskName + "] on machine [" + machineId + "] -> " + describe(install.sendRequest());
        long executionId = lastId.incrementAndGet();
        TaskExecuteRequest execute = new TaskExecuteRequest(machineId, log);
        execute.setTaskName(taskName);
        execute.setTaskExecutionId(executionId);
        execute.addStringTaskArgument("message", message);
        return text + "\nTask execution [" + executionId + "] of [" + taskName + "] -> " + describe(execute.sendRequest());
    }

    private String describe(HttpExecutionResponse response) throws Exception
    {
        if (response.isExceptionHappened())
        {
            return "error [" + response.getExceptionMessage() + "]";
        }
        RESTResponse reply = RESTResponse.readFromResponse(response);
        return (reply.isSuccessfullyExecuted() ? "success [" : "failure [") + reply.getExecutionOutput() + "]";
    }

    private static byte[] zip(String taskName) throws Exception
    {
        ExecTaskMetaData task = new ExecTaskMetaData();
        task.setName(taskName);
        task.setExecTaskType(ExecTaskType.FILE);
        task.setFilePath("task.sh");
        task.setArgsPattern("$message");
        task.setWaitForProcessExit(true);
        task.setOutputCaptureEnabled(true);
        task.setArgsMetaData(Collections.singletonList(new ArgumentMetaData("message", true, null)));
        LogMessageVerifierData verifier = new LogMessageVerifierData();
        verifier.setSource(LogMessageVerifierSource.STDOUT);
        verifier.setSuccessExpression("succeeded");
        verifier.setFailureExpression("failed");
        task.setVerifierEnabled(true);
        task.setVerifierData(verifier);
        File xml = File.createTempFile("task", ".xml");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes))
        {
            new TaskWriter(task).saveTaskDefinitionToFile(xml.getPath());
            zip.putNextEntry(new ZipEntry(TaskRunner.TASK_XML));
            zip.write(Files.readAllBytes(xml.toPath()));
            zip.putNextEntry(new ZipEntry("task.sh"));
            zip.write(SCRIPT.getBytes("UTF-8"));
        }
        finally
        {
            xml.delete();
        }
        return bytes.toByteArray();
    }

    /** Serves a task zip to the agent's FileDownloadRequest (/controller/FileDownloadServlet?file-id=). */
    String download(HttpServletRequest req, HttpServletResponse resp) throws Exception
    {
        byte[] file = files.get(Long.valueOf(req.getParameter("file-id")));
        if (file == null)
        {
            resp.sendError(HttpServletResponse.SC_NOT_FOUND);
            return "File download: no file [" + req.getParameter("file-id") + "]";
        }
        resp.getOutputStream().write(file);
        return "File download: file [" + req.getParameter("file-id") + "] " + file.length + " bytes";
    }

    /** Reads a task's execution status (.../taskexecution/ID/executionstatus) or captured output (.../output/stdout|stderr). */
    String report(HttpServletRequest req, HttpServletResponse resp) throws Exception
    {
        resp.setStatus(HttpServletResponse.SC_OK); // the agent does not read this reply
        if (req.getRequestURI().endsWith("executionstatus"))
        {
            TaskExecutionStatusRequest status = new TaskExecutionStatusRequest(req, log);
            return "Task execution status: machine [" + status.getMachineId() + "] execution [" + status.getTaskExecutionId()
                    + "] status [" + status.getStatus() + "] output [" + status.getValueForArgument("execution-output")
                    + "] properties " + status.getOutputProperties();
        }
        TaskOutputCaptureRequest output = new TaskOutputCaptureRequest(req, log);
        String text = output.isErrStream() ? output.getErrStream() : output.getOutStream();
        return "Task output: machine [" + output.getMachineId() + "] execution [" + output.getTaskExecutionId() + "] "
                + (output.isErrStream() ? "stderr" : "stdout") + ":\n  " + text.trim().replace("\n", "\n  ");
    }
}
