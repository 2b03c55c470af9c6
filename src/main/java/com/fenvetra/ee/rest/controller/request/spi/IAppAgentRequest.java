package com.fenvetra.ee.rest.controller.request.spi;

public interface IAppAgentRequest
{
    /**
     * Returns the node id.
     */
    long getComponentNodeId();

    /**
     * Sets the node id.
     */
	void setComponentNodeId(String componentNodeId);
}
