/*
 * Checked exception for monitor configuration that cannot be used. Each constructor passes its
 * message and cause unchanged to Exception.
 */
package com.fenvetra.ee.agent.systemagent.components.monitormanager.exception;

public class InvalidMonitorConfigException extends Exception
{
	public InvalidMonitorConfigException()
	{
	}

	public InvalidMonitorConfigException(String message)
	{
		super(message);
	}

	public InvalidMonitorConfigException(String message, Throwable throwable)
	{
		super(message, throwable);
	}

	public InvalidMonitorConfigException(Throwable throwable)
	{
		super(throwable);
	}

}
