/*
 * Performs one round trip to the controller to fetch its current time and passes the returned
 * timestamp to the owning AControllerTimeSkewHandler, which recalculates the skew. The request is
 * built from the handler's host, port, machine ID and optional component node ID. Errors in the
 * response are logged and leave the stored skew unchanged.
 */
package com.fenvetra.ee.agent.commonservices.timeskewhandling;

import com.fenvetra.ee.rest.ResponseReadException;
import com.fenvetra.ee.rest.controller.request.GetCurrentTimeRequest;
import com.fenvetra.ee.util.clock.ClockUtilsHelper;
import com.fenvetra.ee.util.httpclient.HttpExecutionResponse;
import com.fenvetra.ee.util.logging.ILogger;

/**
 * Class responsible for communication with Controller
 */
class ControllerTimeSkewCommunicator {

    private AControllerTimeSkewHandler handler;
    private ILogger ccLogger;

    ControllerTimeSkewCommunicator(AControllerTimeSkewHandler inHandler) {
        handler = inHandler;
        ccLogger = inHandler.getLogger();
    }

    boolean invoke() {
        final GetCurrentTimeRequest request = new GetCurrentTimeRequest(handler.getControllerHost(), handler.getControllerPort(),
                handler.getMachineID(), ccLogger);

        // The base handler returns null here, so the node ID is only attached when a subclass
        // supplies one.
        if(handler.getComponentNodeId()!=null){
            request.setComponentNodeId(handler.getComponentNodeId());
        }

        HttpExecutionResponse executionResponse = request.sendRequest();

        try {
            // This is the only path that returns true: a transport exception or a non-OK status.
            // Every other path returns false, including a missing timestamp or an unreadable body.
            // AControllerTimeSkewHandler.run returns right after the call in either case.
            if (executionResponse.isExceptionHappened() || executionResponse.isStatusNotOk()) {
                ccLogger.error("Error response from controller: " + executionResponse.getExceptionMessage());
                return true;
            }
            final GetCurrentTimeRequest response = new GetCurrentTimeRequest(executionResponse.getResponseBody(), ccLogger);

            if (response.isContextualLoggingEnabled()) {
                handler.logRequestResponse(request, response);
            }

            if(response.isTimeStampAvailable()) {
                long controllerTimeStamp = response.getTimeStamp();

                if (ccLogger.isDebugEnabled())
                    ccLogger.debug("Controller Time Stamp " + ClockUtilsHelper.getDateFromLong(controllerTimeStamp));

                // A skew under IGNORE_SKEW_MILLIS (10000 ms) is stored as 0. For example, a
                // controller timestamp 15000 ms ahead of the agent stores 15000 with agentLagging
                // set to true.
                handler.calculateSkew(controllerTimeStamp);

            }  else {
                ccLogger.warn("Controller did not send back time stamp so cannot adjust for time skew!");
            }
        } catch (ResponseReadException e) {
            ccLogger.error("Error in reading response from controller " + e);
        }
        return false;
    }
}
