/*
 * newHandlerInstance creates a fresh handler for each request, and getLocatorId ties the factory
 * to TaskInstallRequest. The handler answers synchronously. It parses the request, saves the task
 * zip under tempDir, checks that the task name stays inside the tasks root, and replaces any
 * earlier install with the zip's contents. Every exception, including a rejected name or zip
 * entry, becomes a failure response that carries the exception message.
 */
package com.fenvetra.ee.agent.systemagent.task.util;

import com.fenvetra.ee.rest.RESTResponse;
import com.fenvetra.ee.rest.agent.request.TaskInstallRequest;
import com.fenvetra.ee.transport.onewayagent.AServerRequestHandler;
import com.fenvetra.ee.transport.onewayagent.IServerRequestHandlerFactory;
import com.fenvetra.ee.transport.onewayagent.RequestHandlingStrategy;
import com.fenvetra.ee.util.io.FileUtil;
import com.fenvetra.ee.util.log4j.Log4JLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.log4j.Logger;

/**
 * Handles the controller's task install requests arriving over the one-way agent transport: the
 * task zip is downloaded to the temp directory and unpacked into &lt;tasks root&gt;/&lt;task name&gt;,
 * replacing an earlier install of the task.
 */
public class TaskInstallServerRequestHandlerFactory implements IServerRequestHandlerFactory<AServerRequestHandler> {

    private static final Logger logger = Logger.getLogger(TaskInstallServerRequestHandlerFactory.class.getName());

    private final String tempDir;
    private final String tasksRootDir;

    public TaskInstallServerRequestHandlerFactory(String tempDir, String tasksRootDir) {
        this.tempDir = tempDir;
        this.tasksRootDir = tasksRootDir;
    }

    /**
     * The agent requests are located by the name of their request class.
     */
    public String getLocatorId() {
        return TaskInstallRequest.class.getName();
    }

    public AServerRequestHandler newHandlerInstance() {
        return new TaskInstallHandler();
    }

    private class TaskInstallHandler extends AServerRequestHandler {

        public boolean isServerResponseAsynchronous() {
            return false;
        }

        public RequestHandlingStrategy getRequestHandlingStrategy() {
            return RequestHandlingStrategy.SERIALIZED;
        }

        public void run() {
            Log4JLogger iLogger = new Log4JLogger(logger);
            try {
                TaskInstallRequest request = new TaskInstallRequest(getServerRequest(), iLogger);
                String taskName = request.getTaskName();
                request.saveFiles(tempDir, true, getControllerHost(), getControllerPort());
                File taskZip = new File(tempDir, request.getTaskZipFileName());
                File taskDir = new File(tasksRootDir, taskName);
                // The canonical parent must be the tasks root itself. With root /opt/tasks,
                // "../etc" resolves to /opt/etc with parent /opt and is rejected. "." resolves to
                // /opt/tasks with parent /opt and is rejected too, as is a nested name like "a/b".
                File taskParent = taskDir.getCanonicalFile().getParentFile();
                if (taskParent == null || !taskParent.equals(new File(tasksRootDir).getCanonicalFile())) {
                    throw new IOException("Invalid task name [" + taskName + "]");
                }
                // Deleting first keeps files that the new zip no longer contains from surviving
                // the reinstall.
                if (taskDir.exists()) {
                    FileUtil.deleteRecursive(taskDir, iLogger);
                }
                unzip(taskZip, taskDir);
                // The zip is deleted only after a successful unzip; on an exception it stays in
                // tempDir.
                taskZip.delete();
                logger.info("Installed task [" + taskName + "] in [" + taskDir + "]");
                sendAgentResponse(RESTResponse.createSuccessResponse("Installed task [" + taskName + "]"));
            } catch (Exception e) {
                logger.error("Could not install task", e);
                sendAgentResponse(RESTResponse.createFailureResponse("Could not install task: " + e.getMessage()));
            }
        }
    }

    private static void unzip(File zipFile, File targetDir) throws IOException {
        ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile));
        try {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            // The trailing separator keeps the prefix test from accepting a sibling directory,
            // such as /opt/tasks/foo2 when the target is /opt/tasks/foo.
            String targetPath = targetDir.getCanonicalPath() + File.separator;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(targetDir, entry.getName());
                // An entry such as "../x" resolves outside the target and aborts the unzip;
                // entries written before it stay on disk.
                if (!file.getCanonicalPath().startsWith(targetPath)) {
                    throw new IOException("Invalid zip entry [" + entry.getName() + "]");
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parent directories are created here because a zip need not hold a directory
                // entry before the files inside it.
                file.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(file);
                try {
                    int read;
                    // ZipInputStream returns -1 at the end of the current entry, so this loop
                    // copies exactly one entry.
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    out.close();
                }
            }
        } finally {
            in.close();
        }
    }
}
