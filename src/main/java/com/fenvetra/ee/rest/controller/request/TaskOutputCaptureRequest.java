/*
 * Carries the captured output of one stream of a task execution, either standard output or
 * standard error, as XML arguments that hold the text in a CDATA section. The client constructor
 * picks the stream and the URL ending. The servlet constructor infers the stream from whether a
 * stderr argument is present. Writers wrap the text through getOutputElement, and readers pull the
 * text back from its output child.
 */
package com.fenvetra.ee.rest.controller.request;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.CDATASection;
import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.rest.RequestReadException;
import com.fenvetra.ee.util.logging.ILogger;
import com.fenvetra.ee.util.xml.XMLParseUtility;
import com.fenvetra.ee.util.xml.XMLWriter;

import javax.servlet.http.HttpServletRequest;

public class TaskOutputCaptureRequest extends TaskExecutionRequest
{


	public static final String TIMESTAMP = "timestamp";
	public static final String STDOUT = "stdout";
	public static final String STDERR = "stderr";
	public static final String OUTPUT = "output";
	private boolean isErrStream;

	public TaskOutputCaptureRequest(String controllerHost, int port, String machineId, String taskExecutionId, boolean isErrStream, ILogger logger)
	{
		super(controllerHost, port, machineId, taskExecutionId, logger);
		// With id 42, the URL ends in taskexecution/42/output/stdout, or in output/stderr when
		// isErrStream is true; the field is set only in the stderr branch and otherwise stays
		// false.
		if(!isErrStream)
		{
			url += OUTPUT + "/" + STDOUT;
		} else
		{
			url += OUTPUT + "/" + STDERR;
			this.isErrStream = true;
		}
	}

	public TaskOutputCaptureRequest(HttpServletRequest request, ILogger logger) throws RequestReadException
	{
		super(request, logger);
		// An incoming request counts as the error stream only when it carries a stderr argument.
		if(getXMLValueForArgument(STDERR) != null)
		{
			isErrStream = true;
		}
	}

	public long getTimeStamp()
	{
		// Long.parseLong throws NumberFormatException when the timestamp argument is missing or
		// not a number.
		return Long.parseLong(getValueForArgument(TIMESTAMP));
	}

	public void setTimeStamp(long timestamp)
	{
		addArgumentWithNoAttributes(TIMESTAMP, String.valueOf(timestamp));
	}

	public String getOutStream()
	{
		Element outputElement = getXMLValueForArgument(TaskOutputCaptureRequest.STDOUT);
		// Returns null when there is no stdout argument; otherwise it prints the text to standard
		// output and then returns the text of the output child.
		if(outputElement != null)
		{
			System.out.println("Output obtained ->" + XMLParseUtility.getTextForTagForElement(outputElement, OUTPUT));
			return XMLParseUtility.getTextForTagForElement(outputElement, OUTPUT);
		}
		return null;
	}

	public void addOutStream(String outputStream)
	{
		try
		{
			Element outputElement = getOutputElement(outputStream);
			addXMLArgument(STDOUT, outputElement);
		} catch (ParserConfigurationException e)
		{
			// On failure the warning includes the output text, and no stdout argument is added.
			logger.warn("Error writing output to XML " + outputStream);
		}
	}

	public String getErrStream()
	{
		// Mirrors getOutStream, but reads the stderr argument.
		Element outputElement = getXMLValueForArgument(TaskOutputCaptureRequest.STDERR);
		if(outputElement != null)
		{
			System.out.println("Output obtained ->" + XMLParseUtility.getTextForTagForElement(outputElement, OUTPUT));
			return XMLParseUtility.getTextForTagForElement(outputElement, OUTPUT);
		}
		return null;
	}

	public void addErrStream(String outputStream)
	{
		try
		{
			Element outputElement = getOutputElement(outputStream);
			addXMLArgument(STDERR, outputElement);
		} catch (ParserConfigurationException e)
		{
			// On failure the warning includes the output text, and no stderr argument is added.
			logger.warn("Error writing output to XML " + outputStream);
		}
	}

	/**
	 * Returns true if we are writing out from the error stream.
	 */
	public boolean isErrStream()
	{
		return isErrStream;
	}

	private Element getOutputElement(String output) throws ParserConfigurationException
	{
		// Each call uses a new XMLWriter, and the CDATA section comes from that writer's document,
		// so the element and its child share one owner document.
		XMLWriter xmlWriter = new XMLWriter();

		Element outputTag = xmlWriter.createElement(OUTPUT);
		// CDATA keeps any markup characters in the captured text from being parsed as XML.
		CDATASection cdataSection = xmlWriter.getDocument().createCDATASection(output);
		outputTag.appendChild(cdataSection);
		return outputTag;
	}
}
