package com.fenvetra.ee.rest.agent.request;

import com.fenvetra.ee.rest.DownloadableFile;
import com.fenvetra.ee.rest.RequestReadException;
import com.fenvetra.ee.util.httpclient.HttpExecutionRequest;
import com.fenvetra.ee.util.logging.ILogger;

/**
 * Uploads a task zip to an agent. The task-file argument carries the zip's file name.
 */
public class TaskInstallRequest extends AAgentRequest {

    private static final String UPLOAD_TASK_URL = "/systemagent/controlchannel/task";
    private static final String TASK_NAME = "task-name";
    private static final String TASK_FILE = "task-file";

    /**
     * Create a request to install a task on the given machine
     * @param machineId the machine to install the task on
     * @param logger the logger
     */
    public TaskInstallRequest(long machineId,  ILogger logger) {
        super(machineId, logger);
        url = UPLOAD_TASK_URL;
    }

    /**
     * Install the task by the given name embedded in the http request
     * @param request the http request
     */
    public TaskInstallRequest(HttpExecutionRequest request, ILogger logger) throws RequestReadException {
        // Adds no parsing beyond the base class. Name and file are read later through the getters.
        super(request, logger);
    }

    public void setFileToUpload(DownloadableFile taskZipFile) {
        // The argument value is the file's name, and the file itself is attached to the request.
        addFileArgument(TASK_FILE, taskZipFile.getName(), null, taskZipFile);
    }

    public String getTaskZipFileName() {
        return getValueForArgument(TASK_FILE);
    }

    public void setTaskName(String taskName) {
        addArgumentWithNoAttributes(TASK_NAME, taskName);
    }

    public String getTaskName() {
        return getValueForArgument(TASK_NAME);
    }
}
