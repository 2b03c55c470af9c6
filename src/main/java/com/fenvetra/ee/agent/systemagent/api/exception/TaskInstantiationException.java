package com.fenvetra.ee.agent.systemagent.api.exception;

/**
 * Exception to warn calling entities of issues trying to instantiate and inflate a task.
 */
public class TaskInstantiationException extends Exception {

    /**
     * Checked, so callers must catch or declare it. All four constructors hand their arguments
     * straight to Exception.
     */
    public TaskInstantiationException() {
        super();
    }

    public TaskInstantiationException(String message) {
        super(message);
    }

    public TaskInstantiationException(String message, Throwable cause) {
        super(message, cause);
    }

    public TaskInstantiationException(Throwable cause) {
        super(cause);
    }

}
