package com.fenvetra.ee.agent.systemagent.api;

import com.fenvetra.ee.agent.systemagent.api.exception.TaskExecutionException;

import java.util.Map;

/**
 * Abstract definition for all tasks expected to run on this machine.
 * 
 */
public interface ITask {

    /**
     * Executes the task and returns its output.
     * 
     * @param taskArguments
     *            A map representing named arguments provided to this task.
     * @param taskContext
     *            An execution context providing this task with contextual
     *            information at runtime.
     * @return TaskOutput instance representing the output of this task.
     * @throws TaskExecutionException
     *             Thrown during an error with this task's execution.
     */
    public TaskOutput execute(Map<String, String> taskArguments, TaskExecutionContext taskContext)
            throws TaskExecutionException;

    /**
     * Stops this task execution.
     */
    public void stop();
}
