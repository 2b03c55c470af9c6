/*
 * Mutable holder of a task name and its named arguments, as produced by RequestReader.
 */
package com.fenvetra.ee.agent.systemagent.components.controlchannel.task;

import java.util.Map;

/**
 * Representation of a task execution request: the task name and its named arguments.
 */
public class TaskExecutionData {

    private String taskName;

    private Map<String, String> taskArguments;

    public TaskExecutionData(String taskName, Map<String, String> taskArgs) {
        this.taskName = taskName;
        // Stores the given map itself, not a copy, so later changes by the caller show through
        // getTaskArguments, and the other way round.
        this.taskArguments = taskArgs;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public Map<String, String> getTaskArguments() {
        return taskArguments;
    }

    public void setTaskArguments(Map<String, String> taskArguments) {
        this.taskArguments = taskArguments;
    }

    @Override
    public String toString() {
        // Uses the map's own toString for the arguments.
        return "Task Execution Data " + "\t Task Name :" + taskName + "\t - Task Arguments " + taskArguments;
    }
}
