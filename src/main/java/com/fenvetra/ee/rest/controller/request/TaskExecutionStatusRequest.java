/*
 * Reports the state of one task execution as named arguments: its status, start response code,
 * existence, version, output text and output properties. The URL ends in executionstatus under the
 * task execution path. Only the status and the output properties have getters to read them back.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.constants.TaskExecutionStatus;
import com.fenvetra.ee.rest.RESTArgumentType;
import com.fenvetra.ee.rest.RequestReadException;
import com.fenvetra.ee.util.logging.ILogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class TaskExecutionStatusRequest extends TaskExecutionRequest
{
    private static final String OUTPUT_PROPERTY_TAG = "output-property";
	private static final String EXECUTION_STATUS_TAG = "task-execution-status";
	private static final String EXECUTION_OUTPUT = "execution-output";
    private static final String EXISTS = "exists";
    private static final String VERSION = "version";

    public TaskExecutionStatusRequest(String controllerHost, int port, String machineId, String taskExecutionId, ILogger logger)
	{
		super(controllerHost, port, machineId, taskExecutionId, logger);
		// U/taskexecution/42/ becomes U/taskexecution/42/executionstatus, which relies on the
		// trailing slash that TaskExecutionRequest adds.
		url += "executionstatus";
	}

	public TaskExecutionStatusRequest(HttpServletRequest request, ILogger logger) throws RequestReadException
	{
		super(request, logger);
	}

	public TaskExecutionStatus getStatus()
	{
		// Enum.valueOf throws NullPointerException when there is no status argument, and
		// IllegalArgumentException for an unknown name.
		return TaskExecutionStatus.valueOf(getValueForArgument(EXECUTION_STATUS_TAG));
	}

	public void setStatus(TaskExecutionStatus status)
	{
		addArgumentWithNoAttributes(EXECUTION_STATUS_TAG, status.name());
	}

	public void setTaskCouldNotStart()
	{
        // Both start setters write the same response-code argument, with 1 here and 0 in
        // setTaskStarted.
        addArgumentWithNoAttributes("response-code", String.valueOf(1));
    }

    public void setTaskStarted()
    {
        addArgumentWithNoAttributes("response-code", String.valueOf(0));
    }

    public void setExists(boolean exists)
    {
        // Always writes the literal "true" or "false".
        String existsStr = "true";
        if (!exists)
        {
            existsStr = "false";
        }
        addArgumentWithNoAttributes(EXISTS, existsStr);
    }

    public void setVersion(String version)
    {
        addArgumentWithNoAttributes(VERSION, version);
    }

    public void setOutput(String output)
	{
		addArgumentWithNoAttributes(EXECUTION_OUTPUT, output);
	}

    public void setOutputProperties(Map<String, String> outputProperties)
    {
        // A null or empty map adds nothing, and getOutputProperties then returns an empty map.
        if(outputProperties == null || outputProperties.isEmpty())
        {
            return;
        }
        Iterator<Map.Entry<String, String>> iterator = outputProperties.entrySet().iterator();
        Map.Entry<String, String> entry;
        while(iterator.hasNext())
        {
            entry  = iterator.next();
            // Each entry becomes its own output-property argument with one name/value attribute,
            // from which getOutputProperties rebuilds the map.
            addArgumentWithSingleNameValueAttributeOnly(OUTPUT_PROPERTY_TAG, entry.getKey(), entry.getValue());
        }
    }

    public Map<String, String> getOutputProperties()
    {
        Map<String, String> map = getNameValueAttributeMapForArgument(OUTPUT_PROPERTY_TAG, RESTArgumentType.STRING);
        if(map == null)
        {
            // Returns a fresh empty HashMap instead of null, so callers can iterate without
            // checking.
            return new HashMap<String, String>();
        }
        return map;
    }

}
