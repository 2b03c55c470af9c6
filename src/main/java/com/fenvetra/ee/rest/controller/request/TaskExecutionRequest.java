/*
 * Addresses one task execution by its id. Client instances append the task execution suffix and id
 * to the URL, and the servlet constructor recovers the id from the incoming URL. Subclasses append
 * their own endpoint name after the trailing slash.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.rest.RequestReadException;
import com.fenvetra.ee.util.logging.ILogger;

import javax.servlet.http.HttpServletRequest;

public class TaskExecutionRequest extends AControllerRequest
{

    public static final String TASK_EXECUTION_SUFFIX = "taskexecution";
    private String taskExecutionId;


    public TaskExecutionRequest(String controllerHost, int port, String machineId, String taskExecutionId, ILogger logger)
    {
        super(controllerHost, port, machineId, logger);

        StringBuilder sb = new StringBuilder();
        // With id 42, a base URL U becomes U/taskexecution/42/. The id is only placed in the URL,
        // so the field stays null on client instances.
        sb.append(url).append("/").append(TASK_EXECUTION_SUFFIX).append("/").append(taskExecutionId).append("/");
        url = sb.toString();
    }


    public TaskExecutionRequest(HttpServletRequest request, ILogger logger) throws RequestReadException
    {
        super(request, logger);
        // the task execution id is the path segment following the task execution suffix
        int start = url.indexOf('/', CONTROLLER_URI_PREFIX_LENGTH + getMachineId().length() + TASK_EXECUTION_SUFFIX.length() + 1) + 1;
        // The search for the next slash starts past the prefix, machine id and suffix lengths, and
        // the id ends at the following slash; a URL with no slash after the id makes substring
        // throw StringIndexOutOfBoundsException.
        taskExecutionId = url.substring(start, url.indexOf('/', start));
    }

    /**
     * Returns the task execution ID.
     */
    public String getTaskExecutionId()
    {
        return taskExecutionId;
    }
}
