/*
 * Checked exception for failures while handling a request. AgentTaskHandler throws it when a task
 * URI carries no task name.
 */
package com.fenvetra.ee.agent.systemagent.handler;

public class HandlerException extends Exception
{
    private static final long serialVersionUID = 1L;

    public HandlerException()
    {
    }

    public HandlerException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public HandlerException(String message)
    {
        super(message);
    }

    public HandlerException(Throwable cause)
    {
        super(cause);
    }
}
