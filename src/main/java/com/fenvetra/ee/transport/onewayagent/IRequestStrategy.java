package com.fenvetra.ee.transport.onewayagent;

/**
 * Identifies a request handling strategy 
 * 
 */
public interface IRequestStrategy extends Runnable {
	/**
	 * Decides whether OneWayAgentExecutor starts the handler at once or runs it one at a time with
	 * other handlers of its class.
	 */
	RequestHandlingStrategy getRequestHandlingStrategy();
}
