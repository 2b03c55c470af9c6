package com.fenvetra.ee.transport.onewayagent;

/**
 * Identifies a request handling strategy 
 * 
 *
 */
public enum RequestHandlingStrategy {
	/**
	 * Handles all requests in a serialized FIFO manner. The key used for serialization is the class of the handler.
	 */
	SERIALIZED, 
	/**
	 * Executes handler by passing on the provided Runnable to the underlying thread executor, and does not wait for completion.
	 */
	ASYNCHRONOUS
}
