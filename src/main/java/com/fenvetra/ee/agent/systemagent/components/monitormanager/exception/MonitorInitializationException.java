/*
 * Checked exception for a failure while a monitor is being initialised. Each constructor passes
 * its message and cause unchanged to Exception.
 */
package com.fenvetra.ee.agent.systemagent.components.monitormanager.exception;

public class MonitorInitializationException extends Exception
{

	public MonitorInitializationException()
	{
	}

	public MonitorInitializationException(String message)
	{
		super(message);
	}

	public MonitorInitializationException(String message, Throwable throwable)
	{
		super(message, throwable);
	}

	public MonitorInitializationException(Throwable throwable)
	{
		super(throwable);
	}
}
