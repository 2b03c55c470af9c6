package com.fenvetra.ee.task;

/**
 * Defines possible Types of Executable Tasks
 */
public enum ExecTaskType
{
    /**
     * TaskReader maps any exec type text other than "file" to COMMAND.
     */
    FILE,
    COMMAND
}
