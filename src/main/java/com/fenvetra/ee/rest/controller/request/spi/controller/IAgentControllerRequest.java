/*
 * Declares what every agent request handled by the controller adds on top of the agent and
 * controller request contracts: a status message, plus success and error replies written to a
 * servlet response that can throw IOException.
 */
package com.fenvetra.ee.rest.controller.request.spi.controller;

import com.fenvetra.ee.rest.controller.request.spi.IAgentRequest;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

public interface IAgentControllerRequest extends IAgentRequest, IControllerRequest {
    void setStatusMessage(final String statusMessage);

    /**
     * Every subtype that extends this interface inherits this success path, so changing its
     * signature changes each of them.
     */
    void sendSuccessMessage(final HttpServletResponse httpResponse, final String successMessage,
                            final boolean sendPiggyBack) throws IOException;

    void sendErrorMessage(final HttpServletResponse httpResponse, final String errorMessage) throws IOException;
}
