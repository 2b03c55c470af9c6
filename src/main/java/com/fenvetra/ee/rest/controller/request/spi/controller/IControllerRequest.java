/*
 * Declares the base contract for any request the controller receives. It carries the account key
 * and machine id, an optional piggy-back object and contextual-logging switch, logging of the
 * request and response, and writing the response while returning an int.
 */
package com.fenvetra.ee.rest.controller.request.spi.controller;

import com.fenvetra.ee.events.ResponsePiggyBackObject;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

public interface IControllerRequest {

    String getAccountKey();

    void setAccountKey(final String accountKey);

    String getMachineId();

    void setPiggyBackObject(final ResponsePiggyBackObject piggyBackObject);

    int writeToResponse(final HttpServletResponse httpResponse) throws IOException;

    /**
     * The flag tells the logger whether a machine id is expected in the request.
     */
    void logRequest(boolean machineIDRequired);

    void logResponse(final int statusCode, final boolean sendPiggyBack);

    void setContextualLoggingEnabled(final boolean enabled);
}
