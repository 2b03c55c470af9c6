package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.rest.RequestReadException;
import com.fenvetra.ee.util.logging.ILogger;

import javax.servlet.http.HttpServletRequest;

/**
*
* An initial REST request that is sent to the controller.
*
*/
public class StartupACKRequest extends AControllerRequest
{
    /**
     * Suffix appended to the controller REST URL for this request.
     */
    public static final String STARTUP_ACK_SUFFIX = "startup";

    /**
     * url becomes the base controller URL + "/startup". The servlet-side constructor does not
     * append it.
     */
    public StartupACKRequest(String controllerHost, int controllerPort, String machineId, ILogger logger)
    {
        super(controllerHost, controllerPort, machineId, logger);
        // We use a custom URL
        this.url = url + "/" + STARTUP_ACK_SUFFIX;
    }

    public StartupACKRequest(HttpServletRequest request, ILogger logger)
            throws RequestReadException
    {
        super(request, logger);
    }
}
