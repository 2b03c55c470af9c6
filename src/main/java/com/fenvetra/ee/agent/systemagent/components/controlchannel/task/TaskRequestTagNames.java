package com.fenvetra.ee.agent.systemagent.components.controlchannel.task;

/**
 * Interface holding the tag names in the XML task execution requests.
 */
public interface TaskRequestTagNames {
    public static final String TASK_NAME = "task-name";

    public static final String ARGUMENT = "argument";

    /**
     * NAME and VALUE are attribute names on each argument element, not element tags.
     */
    public static final String NAME = "name";

    public static final String VALUE = "value";
}
