/*
 * Runs a single HTTP request on an Apache Commons HttpClient and packs the outcome into an
 * HttpExecutionResponse. The constructors either build a client over a connection pool capped at
 * one connection or take one from the caller. executeHttpOperation picks the method from the
 * requested operation. addRequestBodyForRequestIfPostOrPut then attaches a binary, multipart or
 * XML body and appends POST parameters to the query string. The connection is released in a
 * finally block, except for a streamed 200 response, where it is released when the caller closes
 * the returned stream. I/O and protocol failures are logged and recorded in the response instead
 * of thrown.
 */
package com.fenvetra.ee.util.httpclient;

import com.fenvetra.ee.util.logging.ILogger;

import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpConnectionManager;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.DeleteMethod;
import org.apache.commons.httpclient.methods.EntityEnclosingMethod;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.PutMethod;
import org.apache.commons.httpclient.methods.RequestEntity;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.commons.httpclient.methods.multipart.ByteArrayPartSource;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.commons.httpclient.params.HttpClientParams;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;
import org.apache.commons.httpclient.util.EncodingUtil;

public class SimpleHttpClientWrapper implements
		IHttpClientWrapper {

	/**
	 * One client serves every call, so credentials and the preemptive flag set by authenticateHost
	 * stay in effect for all later requests.
	 */
	private final HttpClient httpClient;
	/**
	 * Only the two-argument constructor can set this to true; it is read only by isSSLEnabled.
	 */
	private final boolean sslEnabled;
	
	/**
	 * A negative timeout is rejected before anything is built. The pool allows one connection in
	 * total and one per host, so concurrent calls on the same wrapper wait for that single
	 * connection.
	 */
	public SimpleHttpClientWrapper(int connectionTimeout) {
		if(connectionTimeout<0)
			throw new IllegalArgumentException("connection timeout is < 0");
		
		HttpConnectionManagerParams params = new HttpConnectionManagerParams();
		params.setConnectionTimeout(connectionTimeout);
		// ANY_HOST_CONFIGURATION sets the default per-host limit, which covers hosts without their
		// own setting.
		params.setMaxConnectionsPerHost(HostConfiguration.ANY_HOST_CONFIGURATION, 1);
		params.setMaxTotalConnections(1);
		
		// A multi-threaded manager is used because shutdown() only accepts this type and throws
		// for any other.
		MultiThreadedHttpConnectionManager connManager = new MultiThreadedHttpConnectionManager();
		connManager.setParams(params);
		
		this.httpClient = new HttpClient(connManager);
		this.sslEnabled = false;
	}
	
	/**
	 * Delegates with sslEnabled false.
	 */
	public SimpleHttpClientWrapper(HttpClient httpClient) {
		this(httpClient, false);
	}

	public SimpleHttpClientWrapper(HttpClient httpClient, boolean sslEnabled) {
		this.sslEnabled = sslEnabled;
		// A null client throws here, so no wrapper is ever created without one.
		if(httpClient==null)
			throw new NullPointerException("httpclient is null");
		
		this.httpClient = httpClient;
	}

	public SimpleHttpClientWrapper(int connectionTimeout,
			HttpClientParams httpClientParams) {
		if(connectionTimeout<0)
			throw new IllegalArgumentException("connection timeout is < 0");
		
		HttpConnectionManagerParams params = new HttpConnectionManagerParams();
		params.setConnectionTimeout(connectionTimeout);
		params.setMaxConnectionsPerHost(HostConfiguration.ANY_HOST_CONFIGURATION, 1);
		params.setMaxTotalConnections(1);
		
		MultiThreadedHttpConnectionManager connManager = new MultiThreadedHttpConnectionManager();
		connManager.setParams(params);
		
		// httpClientParams is optional; when it is null the client falls back to defaults, as in
		// the single-argument constructor.
		if(null != httpClientParams)
			this.httpClient = new HttpClient(httpClientParams, connManager);
		else
			this.httpClient = new HttpClient(connManager);
		this.sslEnabled = false;
	}

	/**
	 * Registers the credentials for the host, port and realm scope on the shared client state and
	 * always returns true. The preemptive flag is client-wide rather than per host, so the most
	 * recent call decides it for every host.
	 */
	public boolean authenticateHost(String host, int port, String realm, String userName, String password,
            boolean setPreemptiveAuth) {
		Credentials credentials = new UsernamePasswordCredentials(userName,
                password);
		 this.httpClient.getParams().setAuthenticationPreemptive(setPreemptiveAuth);
		this.httpClient.getState().setCredentials(
									new AuthScope(host, port, realm),
									credentials);

		return true;
	}
	
	public HttpExecutionResponse executeHttpOperation(HttpExecutionRequest executionRequest, 
	                                                  ILogger logger) {
        HttpExecutionResponse executionResponse = new HttpExecutionResponse();
        HttpMethod method;	        
        // An unsupported operation throws before any connection is taken, so nothing needs
        // releasing.
        switch (executionRequest.getOperation()) {
	        case DELETE:
	            method = new DeleteMethod(executionRequest.getUrl());
	            break;
	        case GET:
	            method = new GetMethod(executionRequest.getUrl());
	            break;
	        case POST:
	            method = new PostMethod(executionRequest.getUrl());
	            break;
	        case PUT:
	            method = new PutMethod(executionRequest.getUrl());
	            break;
	        default:
	        	throw new IllegalStateException("operation not supported: "+executionRequest.getOperation());
        }
        
        // Lets the client answer authentication challenges with the credentials stored by
        // authenticateHost.
        method.setDoAuthentication(true);

        // Stays true unless a 200 response stream is handed to the caller, which then owns the
        // connection.
        boolean releaseConnectionNow = true;
        try {
        	
            // The query string must be set before the body is added, because addPostParameters
            // appends to it; in the reverse order this call would overwrite the POST parameters.
            if (executionRequest.getQueryString() != null) {
                method.setQueryString(executionRequest.getQueryString());
            }
        	RequestEntity entity = addRequestBodyForRequestIfPostOrPut(executionRequest, method, logger);
            
            final int statusCode = httpClient.executeMethod(method);
            
            executionResponse.setStatusCode(statusCode);
            
            // The body is read only for 200. Any other status, such as 201 or 204, leaves just the
            // status code in the response plus a logged error.
            if (statusCode == HttpStatus.SC_OK) {
                if(executionRequest.isResponseStreamed()) {
					//the connection is released when the caller closes the returned stream,
					//not in the finally block below
					InputStream responseStream = method.getResponseBodyAsStream();
					// If the stream is null, releaseConnectionNow stays true, the finally block
					// releases the connection, and no stream is set on the response.
					if(responseStream != null ) {
						releaseConnectionNow = false;
						// Ties the connection release to close(), so one close by the caller
						// returns the connection to the pool.
						FilterInputStream connManagedStream = new FilterInputStream(responseStream){
							boolean closed = false;

							@Override
							public void close() throws IOException {
								try{
									super.close();
								}finally {
									// Runs in finally so the connection is released even when
									// closing the underlying stream throws.
									method.releaseConnection();
									closed = true;
								}
							}
							
							@Override
							protected void finalize() throws Throwable {
								// A stream that is garbage-collected unclosed is logged and then
								// closed here, which releases the connection only at collection
								// time.
								if(!closed){
									logger.warn(" ** Input Stream" + 
										" was not closed in the calling method, please close stream explicitly ** URL : "+ executionRequest.getUrl() );
								}
								try{
									super.finalize();
								}finally {
									try {
										this.close();
									}catch(Exception e){
										// ignore
									}
								}
		                    }
						};
						
						executionResponse.setResponseBodyAsStream(connManagedStream);
						}
                } else if(executionRequest.isResponseInBinary()) {
                	// Reads the whole body into a byte array, after which the finally block
                	// releases the connection.
                	executionResponse.setResponseBytes(method.getResponseBody());
                } else {
                    executionResponse.setResponseBody(method.getResponseBodyAsString());	
                }
                
            } else {
                logger.error("HTTP Request failed: " + method.getStatusLine());
            }
            
            // The entity is null for GET and DELETE, so the request length is recorded only for
            // POST and PUT, whatever the status code.
            if(null != entity) {
            	executionResponse.setRequestContentLegth(entity.getContentLength());
            }

        } catch (UnsupportedEncodingException e) {
        	// FileNotFoundException, UnsupportedEncodingException and HttpException are subclasses
        	// of IOException, so their catches must come before the general IOException one.
        	executionResponse.setExceptionHappened(true);
        	executionResponse.setExceptionMessage("Fatal encoding error: " + e.getMessage());
            logger.error("Fatal encoding error: " + e.getMessage(), e);
        } catch (FileNotFoundException e) {
        	executionResponse.setExceptionHappened(true);
        	executionResponse.setExceptionMessage("File upload error: " + e.getMessage());
        	logger.error("File upload error: " + e.getMessage(), e);
        } catch (HttpException e) {
        	executionResponse.setExceptionHappened(true);
        	executionResponse.setExceptionMessage("Fatal protocol violation: " + e.getMessage());
            logger.error("Fatal protocol violation: " + e.getMessage(), e);
        } catch (IOException e) {
        	executionResponse.setExceptionHappened(true);
        	executionResponse.setExceptionMessage("Fatal transport error: " + e.getMessage());
            // For transport errors the stack trace is logged only at debug level.
            logger.error("Fatal transport error: " + e.getMessage());
            if(logger.isDebugEnabled()) {
            	logger.debug("Fatal transport error: " + e.getMessage(), e);
            }
            
        } finally {
            // Release the connection.
        	if(releaseConnectionNow)
        		method.releaseConnection();
        }

        return executionResponse;
    }

	/**
	 * Closes the pool's connections; a client supplied with another kind of manager makes this
	 * throw IllegalStateException.
	 */
	public void shutdown() {
		HttpConnectionManager connManager = this.httpClient.getHttpConnectionManager();
		if(connManager instanceof MultiThreadedHttpConnectionManager) {
			((MultiThreadedHttpConnectionManager)httpClient.getHttpConnectionManager()).shutdown();
		} else
			throw new IllegalStateException("connection manager is not supported: "+connManager.getClass().getName());
	}

	/**
	 * Calls shutdown in finally so the pool is closed on collection even if super.finalize throws.
	 */
	protected void finalize() throws Throwable {
		try {
		super.finalize();
		} finally {
			shutdown();
		}
	}

    /**
     * Returns null for GET and DELETE. For POST and PUT the cast to EntityEnclosingMethod holds
     * because those method classes enclose a body. The body is chosen in this order: raw payload
     * first, then files or binary parts, then the string body.
     */
    private RequestEntity addRequestBodyForRequestIfPostOrPut(HttpExecutionRequest executionRequest, 
                                                HttpMethod method,
                                                ILogger logger) throws IOException {
        if(executionRequest.getOperation() != HttpOperation.POST && executionRequest.getOperation() != HttpOperation.PUT) {
            return null;
        }

        RequestEntity requestEntity;

        EntityEnclosingMethod entityEnclosingMethod = (EntityEnclosingMethod)method;
        
        if(executionRequest.getRequestPayload() != null) {
        	requestEntity = new BinaryRequestEntity(executionRequest.getRequestPayload(), logger);
        } else if((executionRequest.getFiles() != null && executionRequest.getFiles().length != 0) || executionRequest.getBinaryParts() != null) {
            requestEntity = getMultipartRequest(executionRequest, method);
        } else {
            // The plain body is sent as text/xml encoded in UTF-8.
            requestEntity = new StringRequestEntity(executionRequest.getRequestBody(), "text/xml", "utf-8");
        }

        entityEnclosingMethod.setRequestEntity(requestEntity);
        if(executionRequest.isCompressed()) {
        }
        
        // Parameters are added only for POST, so PUT ignores any post parameters.
        if(executionRequest.getOperation() == HttpOperation.POST && executionRequest.getPostParameters() != null) {
        	addPostParameters((PostMethod)method, executionRequest.getPostParameters());
        }
        
        return requestEntity;
    }

	private MultipartRequestEntity getMultipartRequest(HttpExecutionRequest executionRequest,
			HttpMethod method) throws FileNotFoundException {
        // Counts one part for the request body plus one per file and per binary part; for example
        // 2 files and 3 binary parts give 6 parts.
        int partLength = 1;
        if(executionRequest.getFiles() != null) {
        	partLength = partLength + executionRequest.getFiles().length;
        }
        if(executionRequest.getBinaryParts() != null) {
        	partLength = partLength + executionRequest.getBinaryParts().size();
        }
        
        Part parts[] = new Part[partLength];
                     
            // the <request> xml body goes first, followed by the file parts and the binary parts
            parts[0] = new StringPart("request", executionRequest.getRequestBody());
            
            if(executionRequest.getFiles() != null) {
	            for(int i=0; i< executionRequest.getFiles().length; i++) {
	                // Each file part is named after its file's name and fills slots 1 to the file
	                // count.
	                parts[i+1] = new FilePart(executionRequest.getFiles()[i].getName(), executionRequest.getFiles()[i]);
	            }
            }
            
            if(executionRequest.getBinaryParts() != null) {
            	// Binary parts start right after the files; with 2 files they take indexes 3 to 5,
            	// in the map's key order.
            	int index = 1 + (executionRequest.getFiles() != null ? executionRequest.getFiles().length : 0);
	            for(String binaryPartName: executionRequest.getBinaryParts().keySet()) {
	            	ByteArrayPartSource byteArraySource = new ByteArrayPartSource(binaryPartName, executionRequest.getBinaryParts().get(binaryPartName));
	            	parts[index++] = new FilePart(binaryPartName, byteArraySource);
	            }
            }

        // Passes the method's parameters so the multipart entity uses the method's settings.
        return new MultipartRequestEntity(parts, method.getParams());
	}

	private void addPostParameters(PostMethod postMethod,
			Map<String, String> postParams) {
		Set<Entry<String, String>> entries = postParams.entrySet();
		
		// the request entity holds the body, so the parameters travel in the query string
		NameValuePair[] parameters = new NameValuePair[entries.size()];
		int i = 0;
		for(Entry<String, String> entry: entries) {
			parameters[i++] = new NameValuePair(entry.getKey(), entry.getValue());
		}
		// Encodes the pairs as a UTF-8 form string; with an existing query q=1 and a parameter a
		// set to "x y", the result is q=1&a=x+y.
		String query = EncodingUtil.formUrlEncode(parameters, "utf-8");
		postMethod.setQueryString(postMethod.getQueryString() == null ? query : postMethod.getQueryString() + "&" + query);
	}

	public boolean isSSLEnabled() {
		return sslEnabled;
	}
}
