/*
 * Carries a task execution to an agent: the task name, execution id, output property names, and
 * name/value task arguments that may point at attached files. The receiving constructor first
 * checks the task name. For multipart requests it then downloads the attached files into
 * <root>/<task>/files. Last, it builds the argument map, resolving file arguments to paths in that
 * directory. The sending constructor only sets the URL, and callers add everything else through
 * the setters.
 */
package com.fenvetra.ee.rest.agent.request;

import com.fenvetra.ee.rest.DownloadableFile;
import com.fenvetra.ee.rest.RESTArgumentType;
import com.fenvetra.ee.rest.RequestReadException;
import com.fenvetra.ee.util.httpclient.HttpExecutionRequest;
import com.fenvetra.ee.util.logging.ILogger;
import com.fenvetra.ee.util.string.ArrayEncoder;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TaskExecuteRequest extends AAgentRequest {

    private static final String OUTPUT_PROPERTY_NAMES_TAG = "output-property-names";
    private static final String EXECUTE_TASK_URL = "/systemagent/controlchannel/taskexecution";
    private static final String TASK_NAME = "task-name";
    private static final String TASK_EXECUTION_ID = "task-execution-id";
    private static final String ARGUMENT = "argument";
    public static final String TASKS_FILES_DIR = "files";
    private Map<String, String> taskArguments = new HashMap<String, String>();

    /**
     * Create a request to execute a task on the given machine
     *
     * @param machineId machine id of machine to execute on
     */
    public TaskExecuteRequest(long machineId, ILogger logger) {
        super(machineId, logger);
        url = EXECUTE_TASK_URL;
    }


    /**
     * The Constructor for when the controller receives this request, parse
     * the xml into arguments
     *  @param request the REST HTTP servlet connection request
     * @param logger the logger
     * @param tasksRootDir the root directory to store all tasks at
     * @param controllerHost the controller host to download the task files from
     * @param controllerPort the controller port to download the tasks file from
     */
    public TaskExecuteRequest(HttpExecutionRequest request, ILogger logger, String tasksRootDir, String controllerHost, int controllerPort) throws RequestReadException {
        super(request, logger);
        // Computed before validation, but used only after the task name passes the check below.
        String downloadDir = tasksRootDir + File.separator + getTaskName() + File.separator + TASKS_FILES_DIR;   // <root-dir>/<task-name>/files
        try {
            // Canonical paths collapse "." and ".." and resolve links, so a name such as
            // "../other" is rejected, as is one that resolves to the root itself. Path.startsWith
            // compares whole name elements, so a sibling such as "/tasks2" does not count as
            // inside "/tasks". The check runs before any file is written.
            File rootDir = new File(tasksRootDir).getCanonicalFile();
            File taskDir = new File(tasksRootDir + File.separator + getTaskName()).getCanonicalFile();
            if (taskDir.equals(rootDir) || !taskDir.toPath().startsWith(rootDir.toPath())) {
                throw new IOException("Task directory is outside the tasks root directory");
            }
        } catch (IOException e) {
            throw new RequestReadException("Invalid task name", e);
        }
        if (isMultiPartRequest()) {
            try {
                // Overwrite is true, so files left by an earlier run of the same task are
                // replaced.
                saveFiles(downloadDir, true, controllerHost, controllerPort);
            } catch (IOException e) {
                throw new RequestReadException("Failed to download task execution property files", e);
            }
        }

        Map<String, String> stringNameValues = getNameValueAttributeMapForArgument(ARGUMENT, RESTArgumentType.STRING);
        taskArguments.putAll(stringNameValues);

        // File arguments are added after the string ones, so a file argument with the same name
        // replaces the string value.
        Map<String, String> fileNameValues = getNameValueAttributeMapForArgument(ARGUMENT, RESTArgumentType.FILE);
        for (Map.Entry<String, String> entry: fileNameValues.entrySet()) {
            String fileName = entry.getKey();
            String fileNameValue = entry.getValue();
            String resolvedValue = downloadDir + File.separator + fileNameValue;
            System.out.println("resolved value file ->"+resolvedValue);
            taskArguments.put(fileName, resolvedValue);
        }
    }


    public void setTaskName(String taskName) {
        addArgumentWithNoAttributes(TASK_NAME, taskName);
    }

    public String getTaskName() {
        return getValueForArgument(TASK_NAME);
    }

    public void setTaskExecutionId(long taskExecutionId) {
        addArgumentWithNoAttributes(TASK_EXECUTION_ID, String.valueOf(taskExecutionId));
    }

    public String getTaskExecutionId() {
        return getValueForArgument(TASK_EXECUTION_ID);
    }

    public Map<String, String> getTaskArguments() {
        return taskArguments;
    }

    public void addStringTaskArgument(String arg, String value) {
        addArgumentWithSingleNameValueAttributeOnly(ARGUMENT, arg, value);
    }

    public void addFileTaskArgument(String arg, DownloadableFile file) {
        // The value sent is the file's name, which the receiving constructor resolves to a path
        // inside its download directory.
        addArgumentWithFileTypeSingleNameValueAttributeOnly(ARGUMENT, arg, file.getName(), file);
    }

    public void setOutputPropertyNames(Set<String> properties) {
        // A null or empty set adds no argument at all.
        if (properties != null && !properties.isEmpty()) {
            String propertyNames = ArrayEncoder.safeStringArrayToString(properties);
            addArgumentWithNoAttributes(OUTPUT_PROPERTY_NAMES_TAG, propertyNames);
        }
    }

    public Set<String> getOutputProperties() {
        String propertyNames = getValueForArgument(OUTPUT_PROPERTY_NAMES_TAG);
        // Collected into a HashSet, so duplicate names collapse and their order is not kept.
        return new HashSet<String>(Arrays.asList(ArrayEncoder.safeStringToStringArray(propertyNames)));
    }

}
