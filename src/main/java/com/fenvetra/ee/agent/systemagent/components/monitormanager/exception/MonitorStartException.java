/*
 * Checked exception for a monitor that fails to start. Its constructors pass message and cause
 * unchanged to Exception.
 */
package com.fenvetra.ee.agent.systemagent.components.monitormanager.exception;

public class MonitorStartException extends Exception
{
	public MonitorStartException()
	{
	}

	public MonitorStartException(String message)
	{
		super(message);
	}

	public MonitorStartException(String message, Throwable throwable)
	{
		super(message, throwable);
	}

	public MonitorStartException(Throwable throwable)
	{
		super(throwable);
	}
}
