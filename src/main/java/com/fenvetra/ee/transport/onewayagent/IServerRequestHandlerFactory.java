package com.fenvetra.ee.transport.onewayagent;

/**
 * Provides a mechanism to hook a new type of server request that the One-Way Agent Transport must support.
 */
public interface IServerRequestHandlerFactory<T extends AServerRequestHandler> {
    /**
     * Must be non-null and unique among registered factories. Incoming requests are routed by
     * matching this id.
     */
    String getLocatorId();
    /**
     * Called once per routed request, so each request gets its own handler instance.
     */
    T newHandlerInstance();
}
