package com.fenvetra.ee.transport.onewayagent;

import com.fenvetra.ee.util.httpclient.HttpExecutionRequest;
import com.fenvetra.ee.util.httpclient.HttpExecutionResponse;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * An abstract server request handler.
 */
public abstract class AServerRequestHandler implements IRequestStrategy {

	private RequestWrapper requestWrapper;
	private LinkedBlockingQueue<ResponseWrapper> responseQueue;

	private String controllerHost;
	private int controllerPort;
	private String machineId;

    /**
     * Must be set before sendAgentResponse runs. The transport passes its shared response queue,
     * so queued results go out with the next poll of the controller.
     */
    public final void setResponseQueue(LinkedBlockingQueue<ResponseWrapper> reponseQueue) {
        if (reponseQueue == null) {
            throw new NullPointerException("response queue is null");
        }
        this.responseQueue = reponseQueue;
    }
    
    public final void setServerRequest(RequestWrapper request) {
        if (request == null) {
            throw new NullPointerException("request is null");
        }
        this.requestWrapper = request;
    }
    
    public void setAgentContext(String controllerHost, int controllerPort, String machineId) {
        if (controllerHost == null) {
            throw new NullPointerException("controller host is null");
        }
        if (machineId == null) {
            throw new NullPointerException("machine id is null");
        }
        // Only positive ports are accepted; zero or a negative value is refused here.
        if (controllerPort <= 0) {
            throw new IllegalArgumentException("controller port is illegal: " + controllerPort);
        }
        
        this.controllerHost = controllerHost;
        this.controllerPort = controllerPort;
        this.machineId = machineId;        
    }
	
	/**
	 * A request handler is asynchronous if it does not respond immediately and relies on some other thread to asynchronously
	 * construct the response.
	 * @return
	 */
	public abstract boolean isServerResponseAsynchronous();
	
	/**
	 * Execute a server request.
	 */
	public abstract void run();
	
	/**
	 * Returns the actual request obtained from the poller. 
	 * @return
	 */
	protected final HttpExecutionRequest getServerRequest() {
		// Throws NullPointerException if setServerRequest was never called on this handler.
		return requestWrapper.getRequest();
	}
	
    /**
     * Returns the host of the controller
     *
     * @return Host of controller
     */
    protected final String getControllerHost() {
    	return controllerHost;
	}
	
    /**
     * Returns the port of the controller
     *
     * @return Port of controller
     */
	protected final int getControllerPort() {
		return controllerPort;
	}
	
    /**
     * Returns the machine id or the hostname of the box on which the JVM of the agent is 
     * currently scheduled to run.
     *
     * @return Machine Id or hostname
     */
	protected final String getMachineId() {
		return machineId;
	}
	
	/**
	 * Only synchronous handlers may answer through here. For asynchronous ones the transport has
	 * already queued an acknowledgement for the request, so a second response is refused.
	 */
	protected final void sendAgentResponse(HttpExecutionResponse response) {
		if (isServerResponseAsynchronous()) {
			throw new IllegalStateException("server request is asynchronous");
		}
		responseQueue.add(new ResponseWrapper(response, requestWrapper));
	}		
}
