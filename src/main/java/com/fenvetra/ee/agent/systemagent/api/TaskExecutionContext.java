package com.fenvetra.ee.agent.systemagent.api;

import org.apache.log4j.Logger;

/**
 * An contextual object representing a task's execution context provided to it
 * whenever its executed.
 * 
 * 
 */
public class TaskExecutionContext {

    /**
     * The logger a monitoring task can use to log its own output.
     */
    private Logger logger = Logger.getLogger(TaskExecutionContext.class.getName());

    /**
     * The directory on this agent's machine where this task resides.
     */
    private String taskDir;

    /**
     * Additional entries to add to runtime classpath when executing a new jvm.
     */
    private String[] additionalClasspathEntries;

    /**
     * AForkedJavaTask uses this as the child JVM's working directory, and a relative classpath is
     * rebased from it with "../..".
     */
    public String getTaskDir() {
        return taskDir;
    }

    public void setTaskDir(String taskDir) {
        this.taskDir = taskDir;
    }

    /**
     * AForkedJavaTask logs the launch command and the child's stderr to this logger.
     */
    public Logger getLogger() {
        return logger;
    }

    /**
     * Returns additional entries to be added to classpath that will be used when
     * running this task.
     */
    public String[] getAdditionalClasspathEntries() {
        // May be null. AForkedJavaTask then uses only this JVM's classpath. The stored array
        // itself is returned.
        return additionalClasspathEntries;
    }

    public void setAdditionalClasspathEntries(String[] additionalClasspathEntries) {
        this.additionalClasspathEntries = additionalClasspathEntries;
    }
}
