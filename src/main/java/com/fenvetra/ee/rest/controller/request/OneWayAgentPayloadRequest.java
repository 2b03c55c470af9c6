/*
 * Moves object-serialized lists between the two sides of the one-way-agent exchange. A client
 * instance, built from host, port and machine id, posts to the "/onewayagent" URL.
 * setAgentResponses adds a "contains-responses" flag argument and, when there are responses, one
 * binary part holding the whole list. On the servlet side, getAgentResponses reads that flag and
 * part back, and writeToResponseTracked writes a success response string followed by the request
 * list. The InputStream constructor reads that body in the same order: the response string first,
 * then the list only when the response reports success.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.rest.RESTResponse;
import com.fenvetra.ee.rest.RequestReadException;
import com.fenvetra.ee.rest.ResponseReadException;
import com.fenvetra.ee.transport.onewayagent.RequestWrapper;
import com.fenvetra.ee.transport.onewayagent.ResponseWrapper;
import com.fenvetra.ee.util.io.FileUtil;
import com.fenvetra.ee.util.logging.ILogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
*
* A multiplexed request that is used to execute a bunch of requests
*         against the controller and get back a set of responses.
*
*/
public class OneWayAgentPayloadRequest extends AControllerRequest
{
    /**
     *        Suffix appended to the controller REST URL for this request.
     */
    public static String ONE_WAY_AGENT_PAYLOAD_SUFFIX = "onewayagent";
    /**
     * The value is "true" or "false"; getAgentResponses relies on it to know whether the responses
     * binary part was sent at all.
     */
    public static final String CONTAINS_RESPONSES = "contains-responses";
    /**
     * These are shared immutable empty lists, so a fresh instance returns an empty list instead of
     * null, but callers cannot add to it.
     */
    private static final List<ResponseWrapper> EMPTY_RESPONSE_LIST = Collections.emptyList();
    private static final List<RequestWrapper> EMPTY_REQUEST_LIST = Collections.emptyList();

    /**
     * Buffer size handed to FileUtil.transferContent when the serialized reply is copied to the
     * servlet output.
     */
    private static final int MAX_READ_BYTES = 8192;
    /**
     * Binary part key written by setAgentResponses and looked up by getAgentResponses; both must
     * use the same name.
     */
    private static final String RESPONSES_BINARY_PART_NAME = "responses";

    private List<RequestWrapper> requests = EMPTY_REQUEST_LIST;
    /**
     * Set only by the InputStream constructor; it stays null on instances built any other way.
     */
    private RESTResponse response;

    public OneWayAgentPayloadRequest(String controllerHost, int port, String machineId, ILogger logger)
    {
        // We use a custom URL
        super(controllerHost, port, machineId, logger);
        // The reply to this request is a Java object stream rather than a text body;
        // deserializeControllerResponse reads it that way.
        this.setResponseStreamed(true);
         
        // The suffix is appended after super has built the base url, so the order of these two
        // steps matters.
        url = url + "/" + ONE_WAY_AGENT_PAYLOAD_SUFFIX;
    }

    public OneWayAgentPayloadRequest(HttpServletRequest servletRequest, ILogger logger) throws RequestReadException
    {
        super(servletRequest, logger);
    }

    /**
     * @param logger The logger to use.
     */
    public OneWayAgentPayloadRequest(ILogger logger)
    {
        super(logger);
    }

    public OneWayAgentPayloadRequest(InputStream responseBody, ILogger logger) throws ResponseReadException
    {
        super(logger);
        try
        {
            deserializeControllerResponse(responseBody);
        }
        catch (IOException e)
        {
            // An IOException is wrapped as ResponseReadException, while a ClassCastException from
            // an unexpected object type passes through unchecked.
            throw new ResponseReadException("exception while deserializing the controller response", e);
        }
    }

    public RESTResponse getControllerResponse()
    {
        return response;
    }

    public List<RequestWrapper> getControllerRequests()
    {
        return requests;
    }

    public void setControllerRequests(List<RequestWrapper> requests)
    {
        this.requests = requests;
    }

    public void setAgentResponses(List<ResponseWrapper> responses) throws IOException
    {
        // Null is rejected. An empty list only sets the flag to false and adds no binary part.
        // Otherwise the flag is true and the list is serialized into a single part.
        if (responses == null)
            throw new NullPointerException("responses is null");

        if (responses.isEmpty())
        {
            // nothing to do
            addArgumentWithNoAttributes(CONTAINS_RESPONSES, Boolean.FALSE.toString());

            return;
        }

        addArgumentWithNoAttributes(CONTAINS_RESPONSES, Boolean.TRUE.toString());

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream output = null;
        try
        {
            output = new ObjectOutputStream(baos);
            // The whole list goes out in one writeObject; any element that is not Serializable
            // makes this throw an IOException.
            output.writeObject(responses);
        }
        finally
        {
            // The stream is flushed and closed before baos.toByteArray so that no serialized bytes
            // are left buffered; errors while closing are swallowed.
            safeCloseOutputStream(output);
        }

        addBinaryPart(RESPONSES_BINARY_PART_NAME, baos.toByteArray());
    }

    public boolean containsAgentResponses()
    {
        // A missing argument gives null, and Boolean.parseBoolean(null) is false, so a request
        // without the flag reports no responses.
        return Boolean.parseBoolean(getValueForArgument(CONTAINS_RESPONSES));
    }

    public List<ResponseWrapper> getAgentResponses() throws IOException
    {
        if (!containsAgentResponses())
        {
            return EMPTY_RESPONSE_LIST;
        }

        Map<String, byte[]> parts = downloadBinaryParts();

        byte[] binaryPart = parts.get(RESPONSES_BINARY_PART_NAME);
        // The flag said responses were sent but no part has that name, which is treated as a hard
        // error.
        if (binaryPart == null)
            throw new NullPointerException("responses binaryPart is null");

        ByteArrayInputStream bais = new ByteArrayInputStream(binaryPart);
        ObjectInputStream input = null;
        try
        {
            input = new ObjectInputStream(bais);
            // The filter accepts classes directly in java.lang, anything under java.util or
            // com.fenvetra.ee including subpackages, and rejects every other class before it is
            // instantiated.
            input.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.lang.*;java.util.**;com.fenvetra.ee.**;!*"));

            // note that this cast might throw a ClassCastException which is a
            // subclass of RuntimeException
            //noinspection unchecked
            return (List<ResponseWrapper>) input.readObject();
        }
        catch (ClassNotFoundException e)
        {
            // ClassNotFoundException is re-raised as an IOException with the cause attached, so
            // callers handle a single checked type.
            IOException exception = new IOException("unexpected exception while deserializing the responses");
            exception.initCause(e);
            throw exception;
        }
        finally
        {
            safeCloseInputStream(input);
        }
    }

    @Override
    protected int writeToResponseTracked(HttpServletResponse response) throws IOException
    {
        // Response code 0 marks success; the reader checks it with isSuccessfullyExecuted before
        // it reads the list.
        String successResponse = RESTResponse.createResponseBody("<response-code>0</response-code>", "");

        ByteArrayOutputStream baos = new ByteArrayOutputStream();


        ObjectOutputStream output = null;
        try
        {
            // The write order must match deserializeControllerResponse exactly: the response
            // string first, then the requests list.
            output = new ObjectOutputStream(baos);
           
            // first write the success response to ACK this call was successful
            output.writeObject(successResponse);

            // now write out the request wrappers list
            output.writeObject(requests);
        }		
        finally
        {
            // Closing before toByteArray makes sure the ObjectOutputStream has pushed all of its
            // bytes into baos.
            safeCloseOutputStream(output);
        }
           
        
        try
        {
        	// The status is set before any body bytes are written; the return value is whatever
        	// FileUtil.transferContent reports for the copy.
        	response.setStatus(HttpServletResponse.SC_OK);
            return FileUtil.transferContent(response.getOutputStream(), new ByteArrayInputStream(baos.toByteArray()), MAX_READ_BYTES);
        }
        catch(IOException e)
        {
        	// If the copy fails, the status is switched to 500, the servlet output is closed
        	// quietly, and the original IOException is rethrown.
        	response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			safeCloseOutputStream(response.getOutputStream());			
			throw e;
        }    
    }

    private void deserializeControllerResponse(InputStream requestBody) throws IOException, ResponseReadException
    {
        ObjectInputStream input = null;
        try
        {
            input = new ObjectInputStream(requestBody);
            // The first object in the stream is the REST response text, parsed into a
            // RESTResponse.
            String restResponse = (String) input.readObject();
            response = RESTResponse.readFromResponse(restResponse);

            // we need to read the request only if the response returned was successful
            if (response.isSuccessfullyExecuted())
            {
            // note that this cast might throw a ClassCastException which is a
            // subclass of RuntimeException
            @SuppressWarnings("unchecked")
            List<RequestWrapper> requests = (List<RequestWrapper>) input.readObject();
            // When the response is not a success, the list is never read and requests keeps its
            // earlier value, the empty list for a new instance.
            this.requests = requests;
            }
        }
        catch (ClassNotFoundException e)
        {
            IOException exception = new IOException("unexpected exception while deserializing the response body");
            exception.initCause(e);
            throw exception;
        }
        finally
        {
        	safeCloseInputStream(input);
            // requestBody is also closed directly, which covers the case where the
            // ObjectInputStream constructor failed and input is still null.
            safeCloseInputStream(requestBody);
        }
    }

    private void safeCloseInputStream(InputStream input)
    {
    	if(input!=null)
    	{
    		// Close failures are ignored on purpose, so that cleanup never hides the exception
    		// already in flight.
    		try{input.close();}catch(Exception e){}
    	}   	
    }

    private void safeCloseOutputStream(OutputStream output)
    {
    	if(output!=null)
    	{
    		try
    		{
    			// A flush failure is ignored, and close is still attempted in the finally block.
    			output.flush();
    		}
    		catch(Exception e)
    		{    			
    		}
    		finally
    		{
    			try{output.close();}catch(IOException e1){}
    		}    		
    	}

    }
}
