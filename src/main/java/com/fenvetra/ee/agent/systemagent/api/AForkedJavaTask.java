/*
 * Runs a Java task in a separate JVM. A subclass prepares itself in preExecute and supplies the
 * main class and arguments. execute then builds a java command from this JVM's own classpath plus
 * the context's extra entries, and starts it in the task directory. It relays the child's stdout
 * and stderr line by line through println and printlnErr until the child exits. stop destroys the
 * child process.
 */
package com.fenvetra.ee.agent.systemagent.api;

import com.fenvetra.ee.agent.systemagent.api.exception.TaskExecutionException;
import com.fenvetra.ee.agent.systemagent.task.StreamReaderRunnable;
import com.fenvetra.ee.agent.systemagent.task.TaskThreadPools;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public abstract class AForkedJavaTask extends AJavaTask {
    private static final String JAVA_HOME = System.getProperty("java.home");
    private static final String SYSTEM_CLASSPATH = System.getProperty("java.class.path");
    private static final String FILE_SEPARATOR = System.getProperty("file.separator");
    private static final String PATH_SEPARATOR = System.getProperty("path.separator");
    /**
     * Launcher path taken from this JVM's java.home, so /opt/jre becomes /opt/jre/bin/java on
     * Unix.
     */
    private static final String JAVA_CMD = JAVA_HOME + FILE_SEPARATOR + "bin"
                                           + FILE_SEPARATOR + "java";
    private static final String JAVA_CP = "-cp";

    /**
     * Set by execute when the child starts; stop calls destroy on it.
     */
    private Process process;
    /**
     * Taken from the context at the start of execute and reused by stop and the stderr printer.
     */
    private Logger logger;

    public TaskOutput execute(Map<String, String> taskArguments, TaskExecutionContext taskContext)
            throws TaskExecutionException {
        
        this.logger = taskContext.getLogger();
        
        // Runs before the command is built, so getMainClass and getProgramArguments are called
        // only after this subclass hook.
        preExecute(taskArguments, taskContext);
        // Create command for launching new jvm.
        String[] additionalClassPathEntries = taskContext
                .getAdditionalClasspathEntries();
        File file = new File(SYSTEM_CLASSPATH);
        StringBuffer classPath = null;
        // isAbsolute is tested on the whole classpath string. A relative one gets two parent steps
        // because the child runs in the task directory, so lib/agent.jar becomes
        // ../../lib/agent.jar.
        if (file.isAbsolute()) {
            classPath = new StringBuffer(SYSTEM_CLASSPATH);
        } else {
            classPath = new StringBuffer(".." + File.separator + ".."
                                         + File.separator + SYSTEM_CLASSPATH);
        }
        // Extra entries follow the base path with the platform separator: relative a.jar plus
        // {x.jar, y.jar} on Unix gives ../../a.jar:x.jar:y.jar.
        if (additionalClassPathEntries != null) {
            for (int i = 0; i < additionalClassPathEntries.length; i++) {
                classPath.append(PATH_SEPARATOR).append(
                        additionalClassPathEntries[i]);
            }
        }

        // The resulting command is java -cp <classpath> <mainClass> [args...]; a null argument
        // array adds nothing.
        List<String> jvmLaunchComamnd = new ArrayList<String>();
        jvmLaunchComamnd.add(JAVA_CMD);
        jvmLaunchComamnd.add(JAVA_CP);
        jvmLaunchComamnd.add(classPath.toString());
        jvmLaunchComamnd.add(getMainClass());      
        String[] args = getProgramArguments();
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                jvmLaunchComamnd.add(args[i]);
            }
        }
        ProcessBuilder processBuilder = new ProcessBuilder(jvmLaunchComamnd);
        // The relative classpath prefix built above resolves against this working directory.
        processBuilder.directory(new File(taskContext.getTaskDir()));
        logger.info("jvmLaunchComamnd: " + jvmLaunchComamnd);
        logger.info("task working directory: " + taskContext.getTaskDir());
        try {
            process = processBuilder.start();
        } catch (IOException e) {
            // A launch failure surfaces as TaskExecutionException before any stream reader is
            // scheduled.
            throw new TaskExecutionException(e);
        }
        // Stream out process' sysout and syserr, since these streams can't
        // be passed directly to the new process, they are read and forwarded manually
        
        // Stream out process' sysout
        StreamReaderRunnable sysOutReader = new StreamReaderRunnable(
                new BufferedReader(new InputStreamReader(
                        process.getInputStream())));
        // Stdout lines go through println, so they reach every consumer added with
        // addOutStreamConsumer.
        SysOutPrinter sysOutPrinter = new SysOutPrinter();
        sysOutReader.addStreamConsumer(sysOutPrinter);
        // Both readers share the verifier pool, first run after 1000 ms, then rerun 100 ms after
        // each run ends.
        ScheduledFuture< ? > sysOutFuture = TaskThreadPools
                .getVerifierThreadPool().scheduleWithFixedDelay(sysOutReader,
                        1000, 100, TimeUnit.MILLISECONDS);
        // Stream out process' syserr
        StreamReaderRunnable sysErrReader = new StreamReaderRunnable(
                new BufferedReader(new InputStreamReader(
                        process.getErrorStream())));
        // Stderr lines are logged at error level and then handed to the printlnErr consumers.
        SysErrPrinter sysErrPrinter = new SysErrPrinter();
        sysErrReader.addStreamConsumer(sysErrPrinter);
        ScheduledFuture< ? > sysErrFuture = TaskThreadPools
                .getVerifierThreadPool().scheduleWithFixedDelay(sysErrReader,
                        1000, 100, TimeUnit.MILLISECONDS);
        try {
            // Blocks until the child exits; a non-zero code becomes a TaskExecutionException that
            // still passes through the finally block.
            int processExitCode = process.waitFor();
            if (processExitCode != 0) {
                throw new TaskExecutionException(
                        "Task process exited with error code " + processExitCode);
            }
        } catch (InterruptedException e) {
            // An interrupt is only logged, so control goes on through the finally block to the
            // success result.
            logger.debug("Exception while waiting for process to exit", e);
        } finally {
            // The one-second pause runs on every path, including the non-zero exit and the
            // interrupted wait.
            try {
                // Give the stream readers time to empty the streams
                // before they are canceled.
                Thread.sleep(1000); 
            } catch (InterruptedException ex) {
                //Ignore
            }
            // Cancel sysout and syserr runnables
            sysOutPrinter.setInactive();
            sysErrPrinter.setInactive();
            // cancel(true) also interrupts a reader that is mid-run; both printers are already
            // marked inactive by this point.
            sysErrFuture.cancel(true);
            sysOutFuture.cancel(true);
        }
        return new TaskOutput("Task executed successfully.");
    }

    @Override
    public void stop() {
        try {
            // Kills the child only. Unlike AJavaTask.stop, it leaves the consumer lists and the
            // stopped flag untouched, and it logs any error at info instead of throwing it.
            process.destroy();
        } catch (Throwable t) {
            logger.info("Error while Forcing stop for forked java command", t);
        }
    }

    protected abstract void preExecute(Map<String, String> taskArguments,
                                       TaskExecutionContext taskContext)
            throws TaskExecutionException;

    protected abstract String getMainClass();

    /**
     * Returns an array of all the arguments to be passed to the forked java
     * task.
     */
    protected abstract String[] getProgramArguments();

    /**
     * The class that forwards events from the stderr of the forked JVM to
     * this JVM if the streams are still active.  
     */
    private class SysErrPrinter implements IStreamConsumer {
        /**
         * Value returned by isActive; execute clears it once it has finished waiting for the
         * child.
         */
        private boolean active = true;

        public void consumeLine(String line) {
            // The logger field is assigned at the start of execute, so it is checked here before
            // use.
            if (logger != null) {
                logger.error(line);
            }
            printlnErr(line);
        }

        public boolean isActive() {
            return active;
        }

        public void setInactive() {
            this.active = false;
        }
    }
    
    /**
     * The class that forwards events from the stdout of the forked JVM to
     * this JVM if the streams are still active.  
     */
    private class SysOutPrinter implements IStreamConsumer {
        /**
         * Value returned by isActive; execute clears it once it has finished waiting for the
         * child.
         */
        private boolean active = true;

        public void consumeLine(String line) {
            // Only forwarded, not logged, unlike stderr lines.
            println(line);
        }

        public boolean isActive() {
            return active;
        }

        public void setInactive() {
            this.active = false;
        }
    }
}
