/*
 * Reads and writes the XML envelope that carries a numeric response-code and an execution-output
 * text. Code 0 means success and 1 means failure. The status line is 200 in every case. Parsing
 * goes through XMLParseUtility, and the builders all share createResponseBody.
 */
package com.fenvetra.ee.rest;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.util.httpclient.HttpExecutionResponse;
import com.fenvetra.ee.util.logging.ILogger;
import com.fenvetra.ee.util.xml.XMLParseUtility;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletResponse;

public class RESTResponse implements IRESTResponseTags {
	private int responseCode;
	private String executionOutput;
	
	private RESTResponse() {}

    /**
     * Any parse failure, a missing tag or a non-numeric code is wrapped in a
     * ResponseReadException, so callers handle only that one exception.
     */
    public static RESTResponse readFromResponse(String responseBody) throws ResponseReadException {
        RESTResponse response = new RESTResponse();
        try {
            Element docElement = XMLParseUtility.getXmlDocumentFromString(responseBody).getDocumentElement();
            int responseCode = Integer.parseInt(XMLParseUtility.getTextForTagForElement(docElement, "response-code"));
            String executionOutput = XMLParseUtility.getTextForTagForElement(docElement, "execution-output");
            response.setResponseCode(responseCode);
            response.setExecutionOutput(executionOutput);
        } catch (Exception e) {
            throw new ResponseReadException("Exception while reading from response", e);
        }
        return response;
	}

    public static RESTResponse readFromResponse(HttpExecutionResponse response) throws ResponseReadException {
        return readFromResponse(response.getResponseBody());
    }

    public static void sendSuccessResponse(HttpServletResponse response, String output, ILogger iLogger) throws IOException {
        sendResponse(response, output, true, iLogger);
    }

    /**
     * The writer is closed in the finally block even when printing fails. The body is built before
     * it is logged, so the debug output matches what is sent.
     */
    private static void sendResponse(HttpServletResponse response, String output, boolean success, ILogger iLogger) throws IOException {
        PrintWriter writer = response.getWriter();
        try {
            response.setStatus(HttpServletResponse.SC_OK);
            String responseBody = createResponseBody(success ? "<response-code>0</response-code>" : "<response-code>1</response-code>", output);
            if (iLogger.isDebugEnabled()) {
                iLogger.debug("Sending response -> "+responseBody);
            }
            writer.print(responseBody);
            writer.flush();
        } finally {
            writer.close();
        }
    }

    public static HttpExecutionResponse createSuccessResponse(String output) {
        HttpExecutionResponse response = new HttpExecutionResponse();
        response.setStatusCode(HttpServletResponse.SC_OK);
        response.setResponseBody(createResponseBody("<response-code>0</response-code>", output));
        return response;
    }

    /**
     * The output is inserted as given. For example, code element <response-code>0</response-code>
     * with output "done" yields <response>, then a tab-indented code line, then
     * <execution-output>done</execution-output>, then </response>, with the lines separated by
     * newlines.
     */
    public static String createResponseBody(String responseCodeElement, String output) {
        StringBuilder sb = new StringBuilder();
        sb.append("<response>").append("\n")
                .append("\t").append(responseCodeElement).append("\n")
                .append("\t").append("<execution-output>").append(output).append("</execution-output>").append("\n")
                .append("</response>");
        return sb.toString();
    }

    public static void sendFailureResponse(HttpServletResponse response, String output, ILogger iLogger) throws IOException {
        sendResponse(response, output, false, iLogger);
    }

    public static HttpExecutionResponse createFailureResponse(String output) {
        HttpExecutionResponse response = new HttpExecutionResponse();
        // Failure still uses status 200. Only the response-code element of 1 marks the failure.
        response.setStatusCode(HttpServletResponse.SC_OK);
        response.setResponseBody(createResponseBody("<response-code>1</response-code>", output));
        return response;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getExecutionOutput() {
        return executionOutput;
    }

    public boolean isSuccessfullyExecuted() {
        return getResponseCode() == 0;
    }

    public void setExecutionOutput(String executionOutput) {
        this.executionOutput = executionOutput;
    }
}
