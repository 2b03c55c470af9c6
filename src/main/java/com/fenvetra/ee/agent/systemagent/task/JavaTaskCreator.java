package com.fenvetra.ee.agent.systemagent.task;

import com.fenvetra.ee.agent.systemagent.api.ITask;
import com.fenvetra.ee.agent.systemagent.api.exception.TaskInstantiationException;
import com.fenvetra.ee.agent.systemagent.task.sigar.SigarDelegate;
import com.fenvetra.ee.task.JavaTaskMetaData;
import com.fenvetra.ee.util.loader.FileSystemClassLoader;
import com.fenvetra.ee.util.log4j.Log4JLogger;

import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * This class encapsulates the necessary logic for creating Java tasks. Each created task is loaded through its own
 * FileSystemClassLoader, which is also responsible for adding jars from classpath directories if requested.
 */
public class JavaTaskCreator {
    private JavaTaskMetaData taskMetaData;
    private static Logger logger = Logger.getLogger(JavaTaskCreator.class.getName());
    /**
     * Null until createJavaTask runs; each call replaces it with a new loader.
     */
    private FileSystemClassLoader loader;

    /**
     * @param taskMetaData The task meta data associated with the task to be created
     */
    public JavaTaskCreator(JavaTaskMetaData taskMetaData) {
        this.taskMetaData = taskMetaData;
    }

    public FileSystemClassLoader getLoader() {
        return loader;
    }

    /**
     * Main method to create a Java Task for the given task meta data
     *
     * @return the {@link com.fenvetra.ee.agent.systemagent.api.ITask} instance - can be cast down to underlying
     *         implementation
     * @throws com.fenvetra.ee.agent.systemagent.api.exception.TaskInstantiationException
     *          if the Java Task cannot be created
     */
    public ITask createJavaTask() throws TaskInstantiationException {

        // this is the classpath where to look for tasks
        String taskClassPath = taskMetaData.getClasspath();

        // this is the task working dir - for resolving file path during jar additions
        String taskWorkingDir = taskMetaData.getTaskDir();

        // this is the main entry point where ITask will get loaded
        String javaMainClass = taskMetaData.getImplementationClassName();

        logger.debug("Java Task Data Read ClassPath [" + taskClassPath + "] Working Dir [" + taskWorkingDir + "] Main Class [" + javaMainClass + "]");

        // A fresh loader per call keeps each task's classes in their own class loader.
        loader = new FileSystemClassLoader(new Log4JLogger(logger));
        try {
            // With no classpath, no entries are added and the loader relies on the system
            // classpath.
            if (taskClassPath != null) {
                loader.parseAndAddClassPath(taskClassPath, taskMetaData.isLoadJarsInClassPathDirs(), taskWorkingDir, true);
            } else {
                logger.info("Task classpath not specified,System classpath will be used.");
            }
        } catch (IOException e) {
            logger.error("Error setting up classpath for Java task [" + taskMetaData.getName() + "]", e);
            throw new TaskInstantiationException("Could not add classpath entries for task [" + taskMetaData.getName() + "]");
        }
        // A null implementation class name throws NullPointerException below, which the Throwable
        // branch turns into TaskInstantiationException.
        try {
            // the internal hardware monitor name maps to the Sigar delegate
            if (javaMainClass.equals("internal.hardware.monitor")) {
                javaMainClass = SigarDelegate.class.getName();
            }
            Class taskMainClass = loader.loadClass(javaMainClass);
            // The class needs an accessible no-arg constructor. A class that loads but does not
            // implement ITask ends in the ClassCastException branch.
            return (ITask) taskMainClass.newInstance();
        } catch (ClassNotFoundException e) {
            logger.error("Error loading Main class for Java task [" + taskMetaData.getName() + "]", e);
            throw new TaskInstantiationException("Could not load task main class[" + javaMainClass + "] for task [" + taskMetaData.getName() + "]");
        } catch (ClassCastException e) {
            logger.error("Java Task Main class for Java task [" + taskMetaData.getName() + "] does not implement the ITask interface", e);
            throw new TaskInstantiationException("Java Task Main class for Java task [" + taskMetaData.getName() + "] does not implement the ITask interface");
        } catch (Throwable e) {
            logger.error("Could not load/instantiate the Java Task Main class for Java task [" + taskMetaData.getName() + "]", e);
            throw new TaskInstantiationException("Could not load/instantiate task main class[" + javaMainClass + "] for task [" + taskMetaData.getName() + "]");
        }
    }
}
