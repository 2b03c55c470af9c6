/*
 * Runs an external program as an agent task: either a script file under the task directory or a
 * named system command, with arguments taken from the task's argument map. The constructors do all
 * the preparation through initProcess. They resolve the working directory and script path,
 * normalize the script's line endings and permissions, and build a ProcessBuilder with the full
 * argument list. execute then starts the process, attaches its stdout and stderr to the two proxy
 * readers, and optionally waits for it to exit. The readers exist from construction, so callers
 * can take them before execute; stop destroys whatever process execute started.
 */
package com.fenvetra.ee.agent.systemagent.task;

import com.fenvetra.ee.agent.systemagent.api.ITask;
import com.fenvetra.ee.agent.systemagent.api.TaskExecutionContext;
import com.fenvetra.ee.agent.systemagent.api.TaskOutput;
import com.fenvetra.ee.agent.systemagent.api.exception.TaskExecutionException;
import com.fenvetra.ee.agent.systemagent.api.exception.TaskInstantiationException;
import com.fenvetra.ee.task.ExecTaskMetaData;
import com.fenvetra.ee.task.ExecTaskType;
import com.fenvetra.ee.util.io.Chmod;
import com.fenvetra.ee.util.io.PathResolver;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.FixCRLF;

public class ExecTask implements ITask {

    private Logger logger = Logger.getLogger(ExecTask.class.getName());
    public static final String ARGUMENT_NAME_TOKEN = "$name";
    public static final String ARGUMENT_VALUE_TOKEN = "$value";
    public static final String DEFAULT_ARGUMENTS_PATTERN = ARGUMENT_NAME_TOKEN + " " + ARGUMENT_VALUE_TOKEN;

    private ExecTaskMetaData taskMetaData;
    private Map<String, String> taskArguments;
    /**
     * Null until execute starts the process; stop relies on this to tell whether anything is
     * running.
     */
    private Process process;
    private ProcessBuilder processBuilder;
    private ProxyBufferedReader outReader;
    private ProxyBufferedReader errReader;


    /**
     * Set by the second constructor, or by initProcess for FILE tasks. For command tasks built
     * with the first constructor it stays null, and the builder falls back to getWorkingDir.
     */
    private File workingDir;

    public ExecTask(ExecTaskMetaData taskData, Map<String, String> taskArguments) throws TaskInstantiationException {
        this.taskMetaData = taskData;
        this.taskArguments = taskArguments;
        initProcess();
    }

    /**
     * The given directory is used as is and is not resolved against the task directory the way
     * getWorkingDir does.
     */
    public ExecTask(ExecTaskMetaData taskData, Map<String, String> taskArguments, String workingDir) throws TaskInstantiationException {
        this.taskMetaData = taskData;
        this.taskArguments = taskArguments;
        this.workingDir = new File(workingDir);
        initProcess();
    }

    private void initProcess() throws TaskInstantiationException {
        logger.info("Initializing process for exec task");
        String commandString = null;
        //will initialize a Process Builder first
        if (taskMetaData.getExecTaskType().equals(ExecTaskType.FILE)) {//if exec task type is file then it is an executable
            if (workingDir == null) {
                workingDir = getWorkingDir();
            }
            //first of all , convert the file path to command String
            String filePath;
            // A path starting with "$" is an indirection: the rest names an argument key whose
            // value is the path. For example, "$script" with {script=run.sh} gives run.sh. A key
            // that is absent yields a null path.
            if (taskMetaData.getFilePath() != null && taskMetaData.getFilePath().startsWith("$")) {
                filePath = taskArguments.get(taskMetaData.getFilePath().substring(1));
                logger.info("Resolved file path [" + taskMetaData.getFilePath() + "] -> [" + filePath + "]");
            } else {
                filePath = taskMetaData.getFilePath();
            }
            try {
                logger.info("Running executable script on disk [" + filePath + "]");
                // The path is resolved against the working directory and validated on disk.
                // Failure becomes a TaskInstantiationException, so the constructor throws.
                commandString = PathResolver.getResolvedAndValidatedPathOnDisk(workingDir.getAbsolutePath(), filePath);
            } catch (IOException e) {
                logger.error("Cannot resolve path to a script on disk [" + filePath + "], cannot instantiate task [" + taskMetaData.getName() + "]");
                throw new TaskInstantiationException("Cannot resolve path to a script on disk [" + filePath + "]");
            }
            logger.info("Executing script [" + commandString + "]");
            // FixCRLF and the permission change share one try block, so a FixCRLF failure also
            // skips the chmod. Either failure is only logged, and the task is still built around
            // the unchanged file.
            try {
                File executable = new File(commandString);
                FixCRLF fixCRLF = new FixCRLF();
                fixCRLF.setProject(new Project());
                fixCRLF.setFile(executable);
                fixCRLF.execute();
                Chmod.applyAllPermissionsToFile(executable);
            } catch (Exception e) {
                logger.error("Cannot fix CRLF characters in executable script [" + commandString + "]", e);
            }
        } else {
            logger.info("Running system command [" + taskMetaData.getCommandName() + "]");
            commandString = taskMetaData.getCommandName();
        }

        List<String> commandList = new ArrayList<String>();
        commandList.add(commandString);
        logger.debug("Adding exec task arguments");
        addArguments(commandList);

        logger.info("Initializing process builder with command list" + commandList);
        processBuilder = new ProcessBuilder(commandList);
        // workingDir is still null for command tasks built with the first constructor, so the
        // task-directory lookup runs here instead.
        processBuilder.directory(workingDir != null ? workingDir : getWorkingDir());

        // The readers start with no stream so that getOutputReader and getErrorReader can be
        // handed out before execute; initReader attaches the process streams later.
        outReader = new ProxyBufferedReader(null);
        errReader = new ProxyBufferedReader(null);

    }

    /**
     * The command and its arguments were fixed when initProcess built the ProcessBuilder, so this
     * only starts the process and wires up its streams.
     */
    public TaskOutput execute(Map<String, String> taskArguments, TaskExecutionContext taskContext) throws TaskExecutionException {
        try {
            logger.info("Running Executable Command [" + processBuilder.command() + "]");
            process = processBuilder.start();

            InputStream outStream = process.getInputStream();
            outReader.initReader(outStream);

            InputStream errStream = process.getErrorStream();
            errReader.initReader(errStream);
            
            logger.info("Started Executable Command [" + processBuilder.command() + "]");
            
            // Without waitForProcessExit, execute returns as soon as the process starts, and the
            // success output then only means the command launched.
            checkProcessExitCode();

        } catch (IOException e) {
            logger.error("Error executing executable task", e);
            throw new TaskExecutionException("Error running Process [" + processBuilder.command() + "] -" + e.getMessage());
        }
        return new TaskOutput("Task [" + taskMetaData.getName() + "] execution successful");
    }

    /**
     * A non-zero exit code throws TaskExecutionException. An interrupted wait is logged at debug
     * level, and execute then goes on to return its success output.
     */
    private void checkProcessExitCode()
            throws TaskExecutionException {
        if (taskMetaData.isWaitForProcessExit()) {
            logger.debug("Will wait for process exit , before sending execution status.");
            try {
                int processExitCode = process.waitFor();
                if (processExitCode != 0) {
                    logger.error("Process [" + processBuilder.command() + "] Exited with error code" + processExitCode);
                    throw new TaskExecutionException("Process [" + processBuilder.command() + "] Exited with error code" + processExitCode);
                } else {
                    logger.debug("Process exited with code: " + processExitCode);
                }
            } catch (InterruptedException e) {
                logger.debug("Exception while waiting for process to exit", e);
            }
        }
    }

    /**
     * A non-empty working directory from the metadata is resolved against the task directory; a
     * null or empty one means the task directory itself.
     */
    private File getWorkingDir() throws TaskInstantiationException {
        String workingDir = taskMetaData.getWorkingDir();
        logger.trace("Process working dir specified" + workingDir);
        if (workingDir != null && !workingDir.equals("")) {
            try {
                logger.debug("Resolving working directory  [" + taskMetaData.getWorkingDir() + "]");
                workingDir = PathResolver.getResolvedAndValidatedPathOnDisk(taskMetaData.getTaskDir(), taskMetaData.getWorkingDir());
            } catch (IOException e) {
                logger.error("Cannot resolve working directory on disk[" + taskMetaData.getWorkingDir() + "], cannot instantiate task [" + taskMetaData.getName() + "]", e);
                throw new TaskInstantiationException("Cannot resolve working directory to a path on disk[" + taskMetaData.getWorkingDir() + "]");
            }
        } else {
            workingDir = taskMetaData.getTaskDir();
        }
        File workingDirFile = new File(workingDir);
        logger.trace("Process working dir resolved" + workingDir);
        return workingDirFile;
    }

    /**
     * Adds task arguments to the list passed in
     *
     * @param commandList the command PLUS arguments
     * @throws TaskInstantiationException
     */
    private void addArguments(List<String> commandList) throws TaskInstantiationException {
        if (taskArguments == null || taskArguments.isEmpty()) {
            logger.info("No task arguments to add");
        } else {
            logger.info("Adding task arguments: " + taskArguments);
        }

        String argsPattern = taskMetaData.getArgsPattern();
        if (argsPattern != null) logger.info("Args Pattern for task " + argsPattern);
        // Without a pattern, only the argument values are appended, in the map's iteration order,
        // and the keys are ignored.
        if (argsPattern == null || argsPattern.trim().equals("")) {
            //there was no pattern set
            logger.debug("No pattern specified ");

            if (taskArguments != null) {
                for (String argument : taskArguments.keySet()) {
                    commandList.add(taskArguments.get(argument));
                }
            }
            return;
        }
        // The insertion order of the LinkedHashMap keeps arguments in pattern order. Duplicate
        // tokens collapse into one slot. Arguments that are not named in the pattern are dropped.
        Map<String, String> orderedArgs = new LinkedHashMap<String, String>();

        String[] argTokens = argsPattern.trim().split("\\s+");
        for (String argToken : argTokens) {
            orderedArgs.put(argToken, null);
        }
        for (Map.Entry<String, String> taskArg : taskArguments.entrySet()) {
            String argName = "$" + taskArg.getKey();
            String argValue = taskArg.getValue();
            // Blank values are skipped, so their slot keeps null and becomes an empty argument.
            // For example, pattern "$in -v $out" with {out=b.txt, in=a.txt} gives [cmd, a.txt, "",
            // b.txt]: the literal -v never matches "$"+key, so it also turns into "".
            if (argValue != null && !argValue.trim().equals("") && orderedArgs.containsKey(argName)) {
                logger.info("Mapping arg token [" + argName + "] -> [" + argValue + "]");
                orderedArgs.put(argName, argValue);
            }
        }

        for (String argValue : orderedArgs.values()) {
            if (argValue == null) {
                commandList.add("");
                continue;
            }
            commandList.add(argValue);
        }
    }

    /**
     * Returns the proxy, which is valid before execute and reads process output only after execute
     * has attached the stream.
     */
    public BufferedReader getOutputReader() {
        return outReader;
    }

    public BufferedReader getErrorReader() {
        return errReader;
    }

    public String getName() {
        return taskMetaData.getName();
    }

    public String getDescription() {
        return taskMetaData.getDescription();
    }

    /**
     * Safe to call before execute, when no process exists yet. Any error while destroying the
     * process is logged at info level and swallowed.
     */
    public void stop() {
        logger.info("Forcing stop for Executable Command [" + processBuilder.command() + "]");
        try {
            if (process != null) {
                process.destroy();
            } else {
                logger.info("No process to stop");
            }
        } catch (Throwable t) {
            logger.info("Error while Forcing stop for Executable Command [" + processBuilder.command() + "]", t);
        }
    }
}
