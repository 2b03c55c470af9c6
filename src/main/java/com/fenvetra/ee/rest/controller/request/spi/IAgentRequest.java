/*
 * Common contract for requests sent to the controller: sendRequest returns an
 * IHttpExecutionResponse, and the status, payload and piggyback accessors sit beside it. It
 * inherits the node-id pair from IAppAgentRequest, where the id is set as a String but read back
 * as a long.
 */
package com.fenvetra.ee.rest.controller.request.spi;

import com.fenvetra.ee.events.ResponsePiggyBackObject;
import com.fenvetra.ee.util.spi.IHttpExecutionResponse;

public interface IAgentRequest extends IAppAgentRequest
{
	IHttpExecutionResponse sendRequest();

    String getAccountKey();

    String getStatusMessage();

    boolean isStatusSuccess();

    String toStringPayload();

    StringBuilder getExceptionString(Throwable t);

    ResponsePiggyBackObject getPiggyBackObject();

    boolean isContextualLoggingEnabled();
}
