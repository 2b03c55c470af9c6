package com.fenvetra.ee.agent.systemagent.api.exception;

/**
 * Exception to warn calling entities of errors while a task executes.
 */
public class TaskExecutionException extends Exception {

    public TaskExecutionException(String message) {
        super(message);
    }

    public TaskExecutionException(String message, Throwable cause) {
        super(message, cause);
    }

    public TaskExecutionException(Throwable cause) {
        super(cause);
    }

}
