/*
 * Reads a task definition from controlChannelDir/taskName/task.xml, fills in argument defaults,
 * builds an ExecTask or a Java task from it, and hands the task to a TaskExecuterRunnable on the
 * shared task pool. runTask drives the sequence, and the private helpers depend on its order:
 * taskMetaData is loaded first, createTask sets taskWorkingDir or loader for the later reader
 * setup, and the executer must exist before exec reader setup calls it. Output gatherers,
 * log-message verifiers and their timeouts are attached as stream consumers, and one
 * outputPropertyGatherer is shared by the task, the stdout reader and the verifier.
 */
package com.fenvetra.ee.agent.systemagent.task;

import com.fenvetra.ee.agent.systemagent.api.AJavaTask;
import com.fenvetra.ee.agent.systemagent.api.ITask;
import com.fenvetra.ee.agent.systemagent.api.ITaskVerifier;
import com.fenvetra.ee.agent.systemagent.api.TaskExecutionContext;
import com.fenvetra.ee.agent.systemagent.api.exception.TaskInstantiationException;
import com.fenvetra.ee.task.ArgumentMetaData;
import com.fenvetra.ee.task.CustomVerifierData;
import com.fenvetra.ee.task.ExecTaskMetaData;
import com.fenvetra.ee.task.InvalidTaskMetaDataException;
import com.fenvetra.ee.task.JavaTaskMetaData;
import com.fenvetra.ee.task.LogMessageVerifierData;
import com.fenvetra.ee.task.LogMessageVerifierSource;
import com.fenvetra.ee.task.TaskMetaData;
import com.fenvetra.ee.task.TaskReader;
import com.fenvetra.ee.task.TaskType;
import com.fenvetra.ee.task.VerifierType;
import com.fenvetra.ee.util.io.PathResolver;
import com.fenvetra.ee.util.loader.FileSystemClassLoader;
import com.fenvetra.ee.util.log4j.Log4JLogger;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.IAgentScheduledExecutorService;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

/**
 * Task Runner runs a task, for a given task.xml directory on disk.
 *
 */
public class TaskRunner {
    /**
     * File name looked up inside each task directory, so a task named X is read from
     * controlChannelDir/X/task.xml.
     */
    public static final String TASK_XML = "task.xml";

    private String taskName;
    private Map<String, String> taskArguments;
    /**
     * Parent directory holding one subdirectory per task name.
     */
    private String controlChannelDir;
    private ControllerUtil controllerUtil;
    private String taskID;
    /**
     * Null until runTask loads it; every private helper reads it, so none of them may run before
     * that.
     */
    private TaskMetaData taskMetaData;
    /**
     * Set only by createTask for EXECUTABLE tasks; it is the base path for a FILE verifier log on
     * exec tasks and stays null for Java tasks.
     */
    private String taskWorkingDir;
    /**
     * Set only for Java tasks, from the JavaTaskCreator; runTask reads its classpath into the
     * execution context.
     */
    private FileSystemClassLoader loader;
    /**
     * Both gatherers stay null unless output capture is enabled in the metadata, and the null is
     * passed on to the executer as is.
     */
    private OutputGatherer outputGatherer;
    private OutputGatherer errGatherer;
    /**
     * Created in runTask before the reader setup, because setupReadersForExecTask calls it.
     */
    private TaskExecuterRunnable taskExecuter;

    private static Logger logger = Logger.getLogger(TaskRunner.class.getName());
    private IAgentScheduledExecutorService scheduler;
    /**
     * Final and shared: the Java task or the stdout reader feeds it, and the Verifier reads its
     * properties when it reports success.
     */
    private final OutputPropertyGatherer outputPropertyGatherer;

    /**
     * The argument map is kept by reference, not copied, and combineTaskArguments later writes
     * defaults into it, so the caller must pass a mutable, non-null map.
     */
    public TaskRunner(String taskID, String controlChannelDir, String taskName, Map<String, String> taskArguments, IAgentScheduledExecutorService scheduler, ControllerUtil controllerUtil,
                      Set<String> outputPropertyNames) {
        this.taskID = taskID;
        this.taskName = taskName;
        this.taskArguments = taskArguments;
        this.controlChannelDir = controlChannelDir;
        this.controllerUtil = controllerUtil;
        this.scheduler = scheduler;
        outputPropertyGatherer = new OutputPropertyGatherer(outputPropertyNames);
        // With no property names requested the gatherer still exists, so later calls on it need no
        // null checks; it is only deactivated.
        if (outputPropertyNames == null || outputPropertyNames.isEmpty()) {
            outputPropertyGatherer.deactivate();
        }
    }

    /**
     * Returns once the executer is submitted, so errors during execution are not thrown from here;
     * only metadata, argument and instantiation errors are, plus an unchecked exception for a Java
     * task with a non-log-message verifier.
     */
    public void runTask() throws InvalidTaskMetaDataException, TaskInstantiationException {
        logger.info("Running task [" + this.taskName + "]");
        this.taskMetaData = this.getMetaDataForTask();
        boolean isJavaTask = this.taskMetaData.getTaskType().equals(TaskType.JAVA);
        logger.debug("Obtained task meta data for task [" + this.taskMetaData + "]");
        // Defaults must be merged before createTask, because ExecTask receives the same map and
        // verifier expressions are later resolved against it.
        this.combineTaskArguments(taskArguments);
        ITask task = this.createTask();
        logger.info("Final Task Arguments " + taskArguments);
        TaskExecutionContext taskContext = new TaskExecutionContext();
        // Set the task directory in every task execution context
        taskContext.setTaskDir(this.taskMetaData.getTaskDir());
        // The execution timeout and verifier flag come from the metadata, and the property
        // gatherer is passed so results can carry gathered properties.
        taskExecuter = new TaskExecuterRunnable(task, this.taskID, taskArguments, taskContext,
                this.taskMetaData.getExecutionTimeOutInSeconds(), controllerUtil, scheduler, taskMetaData.isVerifierEnabled(),
                outputPropertyGatherer);

        if (isJavaTask) {
            setupReadersForJavaTask(task);
            // The classpath comes from the loader createTask stored for Java tasks.
            taskContext.setAdditionalClasspathEntries(loader.getClassPath());
        } else {
            // Any non-Java task reaching this line is EXECUTABLE, because createTask throws for
            // every other type, so the task is the ExecTask it built.
            setupReadersForExecTask((ExecTask) task);
        }

        // Null unless the verifier type is CUSTOM_VERIFIER; the gatherers set next may also be
        // null when capture is off.
        taskExecuter.setCustomVerifier(getCustomVerifier());
        taskExecuter.setOutputGatherer(outputGatherer);
        taskExecuter.setErrGatherer(errGatherer);

        TaskThreadPools.getTaskThreadPool().execute(taskExecuter);
    }

    /**
     * Throws TaskInstantiationException if the created object does not extend AJavaTask, before
     * any consumer or timeout is registered.
     */
    private void setupReadersForJavaTask(ITask task) throws TaskInstantiationException {
        if (!(task instanceof AJavaTask)) {
            throw new TaskInstantiationException("Task of type java does not extend from AJavaTask");
        }
        AJavaTask javaTask = (AJavaTask) task;
        if (this.taskMetaData.isOutputCaptureEnabled()) {
            outputGatherer = new OutputGatherer(this.taskID, "stdout", controllerUtil, this.scheduler);
            errGatherer = new OutputGatherer(this.taskID, "stderr", controllerUtil, this.scheduler);
            logger.debug("Setup stdout gatherer and stderr gatherer ########################### ");
            javaTask.addOutStreamConsumer(outputGatherer);
            javaTask.addErrStreamConsumer(errGatherer);
            // The timeout task stops the stdout gatherer after the capture period; stderr gets no
            // timeout of its own here.
            TimeoutTask timeoutTask = new TimeoutTask(outputGatherer);
            long timeout = this.getOutputCaptureTimeout(this.taskMetaData);
            scheduler.schedule(timeoutTask, timeout, AgentTimeUnit.MILLISECONDS);
            logger.debug("Setup output capture for time [" + (timeout / 1000) + "] seconds");
        }
        if (this.taskMetaData.isVerifierEnabled()) {
            // Setup the verifier
            if (!this.taskMetaData.getVerifierData().getVerifierType().equals(VerifierType.LOG_MESSAGE_VERIFIER)) {
                throw new RuntimeException("Custom verifier not supported ");
            }
            Runnable verifierRunnable = this.setupLogMessageVerifier(javaTask);
            // Only a FILE-source verifier yields a runnable; stdout and stderr verifiers are
            // attached to the task's streams and return null.
            if (verifierRunnable != null) {
                TaskThreadPools.getVerifierThreadPool().execute(verifierRunnable);
            }
        }
        javaTask.setOutputPropertyGatherer(outputPropertyGatherer);
    }

    /**
     * Returns null both when no verifier is configured and when it is a log-message verifier; only
     * CUSTOM_VERIFIER loads a class.
     */
    private ITaskVerifier getCustomVerifier() throws TaskInstantiationException {
        if (this.taskMetaData.getVerifierData() == null) {
            return null;
        }
        if (this.taskMetaData.getVerifierData().getVerifierType().equals(VerifierType.CUSTOM_VERIFIER)) {
            return this.createCustomVerifier((CustomVerifierData) this.taskMetaData.getVerifierData());
        }
        return null;
    }

    /**
     * Each stream reader is polled every 100 ms on the shared pool; consumers must be added before
     * that polling starts at the end of this method.
     */
    private void setupReadersForExecTask(ExecTask task) {
        // This is an Exec type task
        StreamReaderRunnable outputStreamReader = new StreamReaderRunnable(task.getOutputReader());
        StreamReaderRunnable errorStreamReader = new StreamReaderRunnable(task.getErrorReader());
        if (this.taskMetaData.isOutputCaptureEnabled()) {
            this.setOutputCapture(outputStreamReader, errorStreamReader);
        }
        // Unlike the Java path, a non-log-message verifier type is not rejected here; it simply
        // gets no reader wiring.
        if (this.taskMetaData.isVerifierEnabled() && this.taskMetaData.getVerifierData().getVerifierType().equals(VerifierType.LOG_MESSAGE_VERIFIER)) {
            Runnable verifierRunnable = setupLogMessageVerifier(outputStreamReader, errorStreamReader);
            if (verifierRunnable != null) {
                TaskThreadPools.getVerifierThreadPool().execute(verifierRunnable);
            }
        }
        // If the exec task is not set to wait for process exit, tell the
        // TaskExecuterRunnable not to stop output capture when the task exits
        if (!((ExecTaskMetaData) this.taskMetaData).isWaitForProcessExit()) {
            // The metadata is an ExecTaskMetaData here because createTask chose ExecTask from the
            // EXECUTABLE type.
            taskExecuter.setStopOutputCaptureWhenTaskExits(false);
        }
        // need to get output properties from stdout
        outputStreamReader.addStreamConsumer(outputPropertyGatherer);

        // Need to start the Stream consumer now as it may block in the errorStream otherwise
        ScheduledFuture outputCaptureFuture = TaskThreadPools.getOutputCaptureThreadPool().scheduleWithFixedDelay(outputStreamReader, 100, 100, TimeUnit.MILLISECONDS);
        // The first run of each reader comes 100 ms after scheduling, then every 100 ms after each
        // run ends.
        ScheduledFuture errorCaptureFuture = TaskThreadPools.getOutputCaptureThreadPool().scheduleWithFixedDelay(errorStreamReader, 100, 100, TimeUnit.MILLISECONDS);
        // The executer holds both futures so it can cancel the polling when it stops output
        // capture.
        taskExecuter.addOutputCaptureSchedule(outputCaptureFuture);
        taskExecuter.addOutputCaptureSchedule(errorCaptureFuture);
    }

    /**
     * Checks the directory and the XML file separately so each missing piece gets its own message
     * before TaskReader is called.
     */
    private TaskMetaData getMetaDataForTask() throws InvalidTaskMetaDataException, TaskInstantiationException {
        // First Read the task meta data
        File taskDir = new File(this.controlChannelDir + File.separator + this.taskName);
        if (!taskDir.exists()) {
            throw new TaskInstantiationException("Could not find directory for task[" + this.taskName + "]");
        }
        File taskDataFile = new File(this.controlChannelDir + File.separator + this.taskName + File.separator + TASK_XML);
        if (!taskDataFile.exists()) {
            throw new TaskInstantiationException("Could not find task.xml in directory for task[" + this.taskName + "]");
        }
        TaskReader taskReader = new TaskReader();
        // The absolute task directory is passed along with the file, and later paths such as
        // working directory and custom verifier classpath are resolved against it.
        TaskMetaData metaData = taskReader.readTaskFromFile(taskDir.getAbsolutePath(), taskDataFile);
        if (logger.isDebugEnabled()) {
            logger.debug("Task meta data read [" + metaData + "]");
        }
        return metaData;
    }

    private ITask createTask() throws TaskInstantiationException {
        if (this.taskMetaData.getTaskType().equals(TaskType.EXECUTABLE)) {
            ExecTaskMetaData execData = (ExecTaskMetaData) this.taskMetaData;
            // Resolved before ExecTask is built so the process starts in an existing directory and
            // the exec FILE verifier can use the same base.
            taskWorkingDir = this.resolveWorkingDirForExecTask(execData.getWorkingDir()).getAbsolutePath();
            // This is an executable task
            return new ExecTask(execData, taskArguments, taskWorkingDir);
        } else if (this.taskMetaData.getTaskType().equals(TaskType.JAVA)) {
            JavaTaskMetaData javaTaskData = (JavaTaskMetaData) this.taskMetaData;
            JavaTaskCreator javaTaskCreator = new JavaTaskCreator(javaTaskData);
            ITask task = javaTaskCreator.createJavaTask();
            // Kept so runTask can pass the Java task's classpath on to the execution context.
            loader = javaTaskCreator.getLoader();
            return task;
        }
        // Task type should always be one of the 2
        throw new TaskInstantiationException("Invalid Task Type in task meta data " + this.taskMetaData);
    }

    /**
     * Same capture setup as the Java path, but the gatherers are consumers of the polled stream
     * readers instead of the task.
     */
    private void setOutputCapture(StreamReaderRunnable outputStreamReader, StreamReaderRunnable errorStreamReader) {
        outputGatherer = new OutputGatherer(taskID, "stdout", controllerUtil, this.scheduler);
        errGatherer = new OutputGatherer(taskID, "stderr", controllerUtil, this.scheduler);
        outputStreamReader.addStreamConsumer(outputGatherer);
        errorStreamReader.addStreamConsumer(errGatherer);
        // Instantiate the timeout task to stop the output capture , this timertask will be run after the timeout period
        // if it does not manage to get cancelled
        TimeoutTask timerTask = new TimeoutTask(outputGatherer);
        // The timeout is in milliseconds; see getOutputCaptureTimeout for the seconds conversion
        // and the default.
        long timeout = this.getOutputCaptureTimeout(this.taskMetaData);
        scheduler.schedule(timerTask, timeout, AgentTimeUnit.MILLISECONDS);
        logger.debug("Setup output capture for time [" + (timeout / 1000) + "] seconds");
    }

    /**
     * For STDOUT or STDERR the verifier is attached to the matching reader with a timeout and null
     * is returned; for FILE a log reader runnable is returned for the caller to start; any other
     * source yields null and no verifier.
     */
    private Runnable setupLogMessageVerifier(StreamReaderRunnable outputStreamReader, StreamReaderRunnable errorStreamReader) {
        // Setup the verifier
        LogMessageVerifierData logMessageVerifierData = (LogMessageVerifierData) this.taskMetaData.getVerifierData();
        LogMessageVerifierSource source = logMessageVerifierData.getSource();
        // Expressions are resolved after defaults were merged, so "$name" tokens also take default
        // values.
        String successExpression = this.replaceArgumentTokenIfExists(logMessageVerifierData.getSuccessExpression());
        String failureExpression = this.replaceArgumentTokenIfExists(logMessageVerifierData.getFailureExpression());
        Verifier verifier = new Verifier(this.taskID, successExpression, failureExpression, this.controllerUtil, outputPropertyGatherer);

        if (source.equals(LogMessageVerifierSource.STDOUT) || source.equals(LogMessageVerifierSource.STDERR)) {
            if (source.equals(LogMessageVerifierSource.STDOUT)) {
                outputStreamReader.addStreamConsumer(verifier);
            } else {
                errorStreamReader.addStreamConsumer(verifier);
            }
            // Schedule the verifier timeout
            TimeoutTask timerTask = new TimeoutTask(verifier);
            // If no line has matched by the time this runs, the verifier reports TIMEDOUT to the
            // controller.
            scheduler.schedule(timerTask, this.getVerifierTimeout(this.taskMetaData), AgentTimeUnit.MILLISECONDS);
            return null;
        } else if (logMessageVerifierData.getSource().equals(LogMessageVerifierSource.FILE)) {
            // Read log messages from the file that the verifier is set to read
            File logFile = PathResolver.getResolvedFileOnDisk(taskWorkingDir, replaceArgumentTokenIfExists(logMessageVerifierData.getFilePath()));
            // For exec tasks the log path is relative to the resolved working directory, not the
            // task directory.
            logger.info("Resolved log file: " + logFile);
            LogFileReaderRunnable logRunnable = new LogFileReaderRunnable(logFile.getAbsolutePath());
            logRunnable.addStreamConsumer(verifier);
            return logRunnable;
        }

        return null;
    }

    /**
     * Same contract as the exec variant, but consumers are registered on the Java task's own
     * streams and a FILE path is resolved against the task directory, since Java tasks have no
     * taskWorkingDir.
     */
    private Runnable setupLogMessageVerifier(AJavaTask javaTask) {
        // Setup the verifier
        logger.info("Setting up log message verifier");
        LogMessageVerifierData logMessageVerifierData = (LogMessageVerifierData) this.taskMetaData.getVerifierData();
        LogMessageVerifierSource source = logMessageVerifierData.getSource();
        logger.info("Setting up log message verifier source -" + source);
        Verifier verifier = new Verifier(this.taskID, replaceArgumentTokenIfExists(logMessageVerifierData.getSuccessExpression()),
                replaceArgumentTokenIfExists(logMessageVerifierData.getFailureExpression()), this.controllerUtil, outputPropertyGatherer);

        if (source.equals(LogMessageVerifierSource.STDOUT) || source.equals(LogMessageVerifierSource.STDERR)) {
            if (source.equals(LogMessageVerifierSource.STDOUT)) {
                javaTask.addOutStreamConsumer(verifier);
            } else {
                javaTask.addErrStreamConsumer(verifier);
            }
            // Schedule the verifier timeout
            TimeoutTask timerTask = new TimeoutTask(verifier);
            // A stdout or stderr verifier gets a timeout here; the FILE branch below schedules
            // none.
            scheduler.schedule(timerTask, this.getVerifierTimeout(this.taskMetaData), AgentTimeUnit.MILLISECONDS);
            return null;
        } else if (logMessageVerifierData.getSource().equals(LogMessageVerifierSource.FILE)) {
            // Read log messages from the file that the verifier is set to read
            File logFile = PathResolver.getResolvedFileOnDisk(taskMetaData.getTaskDir(), replaceArgumentTokenIfExists(logMessageVerifierData.getFilePath()));
            logger.info("Resolved log file: " + logFile);
            LogFileReaderRunnable logRunnable = new LogFileReaderRunnable(logFile.getAbsolutePath());
            logRunnable.addStreamConsumer(verifier);
            return logRunnable;
        }

        return null;
    }

    /**
     * Fills in the default value for each task argument that has no value; fails if a
     * required argument has neither a value nor a default.
     *
     * @param taskArguments
     * @throws TaskInstantiationException
     *
     */
    private void combineTaskArguments(Map<String, String> taskArguments) throws TaskInstantiationException {
        // A key that is absent and a key mapped to null are treated alike, because both make get
        // return null.
        List<ArgumentMetaData> argsMetaDataList = this.taskMetaData.getArgsMetaData();
        logger.info("Arg meta data list: " + argsMetaDataList);
        for (ArgumentMetaData argumentMetaData : argsMetaDataList) {
            if (taskArguments.get(argumentMetaData.getName()) == null) {
                logger.info(argumentMetaData.getName() + " Value ->" + taskArguments.get(argumentMetaData.getName()));
                // Example: a required argument with default "" and no value throws; an optional
                // argument with no default is put into the map with a null value.
                if (((argumentMetaData.getDefaultValue() != null) && !"".equals(argumentMetaData.getDefaultValue()))
                        || !argumentMetaData.isRequired()) {
                    logger.info("Adding to task arguments: " + argumentMetaData.getName() + "-->" + argumentMetaData.getDefaultValue());
                    taskArguments.put(argumentMetaData.getName(), argumentMetaData.getDefaultValue());
                } else {
                    throw new TaskInstantiationException("Required Task Argument [" + argumentMetaData.getName() + "] does not have a value, cannot run task");
                }
            }
        }
    }

    /**
     * Each call builds a new class loader whose classpath entries are resolved against the task
     * directory, then instantiates the named class.
     */
    public ITaskVerifier createCustomVerifier(CustomVerifierData verifierData) throws TaskInstantiationException {
        String verifierClassPath = verifierData.getClasspath();
        String taskWorkingDir = taskMetaData.getTaskDir();
        String javaMainClass = verifierData.getImplementationClassName();
        logger.debug("Verifier Data Read ClassPath [" + verifierClassPath + "] Working Dir [" + taskWorkingDir + "] Main Class [" + javaMainClass + "]");
        FileSystemClassLoader loader = new FileSystemClassLoader(new Log4JLogger(logger));
        try {
            loader.parseAndAddClassPath(verifierClassPath, verifierData.isLoadJarsInClassPathDirs(), taskWorkingDir, true);
        } catch (IOException e) {
            logger.error("Error setting up classpath for Custom Verifier [" + this.taskMetaData.getName() + "]", e);
            throw new TaskInstantiationException("Could not add classpath entries for verifier [" + this.taskMetaData.getName() + "]");
        }
        try {
            Class verifierClass = loader.loadClass(javaMainClass);
            // newInstance needs an accessible no-argument constructor; a class that does not
            // implement ITaskVerifier fails at the cast and is caught below.
            return (ITaskVerifier) verifierClass.newInstance();
        } catch (ClassNotFoundException e) {
            logger.error("Error loading Main class for Custom Verifier [" + this.taskMetaData.getName() + "]", e);
            throw new TaskInstantiationException("Could not load Custom Verifier [" + javaMainClass + "] for task [" + this.taskMetaData.getName() + "]");
        } catch (ClassCastException e) {
            logger.error("Custom Verifier  class for task [" + this.taskMetaData.getName() + "] does not implement the ITaskVerifier interface", e);
            throw new TaskInstantiationException("Custom Verifier  class for task  [" + this.taskMetaData.getName() + "] does not implement the ITaskVerifier interface");
        } catch (Throwable e) {
            logger.error("Could not load/instantiate the Custom Verifier Main class for task [" + this.taskMetaData.getName() + "]", e);
            throw new TaskInstantiationException("Could not load/instantiate the Custom Verifier main class[" + javaMainClass + "] for task [" + this.taskMetaData.getName() + "]");
        }
    }

    /**
     * For each argument with a non-null value whose name occurs in the text, every "$name" is
     * replaced by the value. Example: "Listening on $port" with port=8080 becomes "Listening on
     * 8080"; null input returns null.
     */
    private String replaceArgumentTokenIfExists(String valueRead) {
        if (valueRead == null) {
            return null;
        }
        String resolvedValue = valueRead;
        for (String argumentName : taskArguments.keySet()) {
            if (taskArguments.get(argumentName) != null && resolvedValue.indexOf(argumentName) > 0) {
                resolvedValue = resolvedValue.replace("$" + argumentName, taskArguments.get(argumentName));
                logger.debug("Original ###### " + valueRead);
                logger.debug("Resolved #### " + resolvedValue);
            }
        }
        logger.debug("resolved verifier data" + resolvedValue);
        return resolvedValue;
    }

    /**
     * An empty or null working directory means the task directory; otherwise the path is resolved
     * against the task directory and validated, with IOException turned into
     * TaskInstantiationException.
     */
    private File resolveWorkingDirForExecTask(String workingDir) throws TaskInstantiationException {
        if ((workingDir == null) || workingDir.equals("")) {
            // No working directory specified, use the task directory as the working directory
            workingDir = this.taskMetaData.getTaskDir();
        } else {
            try {
                logger.debug("Resolving working directory  [" + workingDir + "]");
                workingDir = PathResolver.getResolvedAndValidatedPathOnDisk(this.taskMetaData.getTaskDir(), workingDir);
            } catch (IOException e) {
                logger.error("Cannot resolve working directory on disk[" + workingDir + "], cannot instantiate task [" + this.taskMetaData.getName() + "]", e);
                throw new TaskInstantiationException("Cannot resolve working directory to a path on disk[" + workingDir + "]");
            }
        }
        File workingDirFile = new File(workingDir);
        logger.trace("Process working dir resolved" + workingDir);
        return workingDirFile;
    }

    /**
     * Converts the configured seconds to milliseconds: -1 gives the 120000 ms default, 30 gives
     * 30000, and 0 gives 0 so capture stops at once.
     */
    private long getOutputCaptureTimeout(TaskMetaData metaData) {
        int valueRead = metaData.getOutputCaptureTimePeriod();
        long timeout;
        if (valueRead == -1) {
            // Default to 2 mins
            timeout = 2 * 60 * 1000;
        } else {
            timeout = valueRead * 1000;
        }
        return timeout;
    }

    /**
     * Same conversion for the verifier timeout: -1 gives 120000 ms, 45 gives 45000.
     */
    private long getVerifierTimeout(TaskMetaData metaData) {
        int valueRead = metaData.getVerifierData().getTimeoutInSecs();
        long timeout;
        if (valueRead == -1) {
            // Default to 2 mins
            timeout = 2 * 60 * 1000;
        } else {
            timeout = valueRead * 1000;
        }
        return timeout;
    }
}
