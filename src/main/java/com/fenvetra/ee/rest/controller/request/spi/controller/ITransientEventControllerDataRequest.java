/*
 * Declares a transient event request for the controller that adds only a string constant to its
 * two parent interfaces.
 */
package com.fenvetra.ee.rest.controller.request.spi.controller;

import com.fenvetra.ee.rest.controller.request.spi.ITransientEventDataRequest;

public interface ITransientEventControllerDataRequest extends ITransientEventDataRequest, IAgentControllerRequest {

    String TRANSIENT_EVENTS_SUFFIX = "transient-channel";
}
