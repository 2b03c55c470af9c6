/*
 * Signals that the system agent's request-handling components could not be set up; the servlet
 * wraps the underlying cause in it and reports its message as an initialization failure.
 */
package com.fenvetra.ee.agent.systemagent.handler;

public class HandlerActivationException extends HandlerException
{
    private static final long serialVersionUID = 1L;

    public HandlerActivationException()
    {
    }

    public HandlerActivationException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public HandlerActivationException(String message)
    {
        super(message);
    }

    public HandlerActivationException(Throwable cause)
    {
        super(cause);
    }
}
