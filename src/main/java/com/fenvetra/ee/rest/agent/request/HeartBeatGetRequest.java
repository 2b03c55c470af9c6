package com.fenvetra.ee.rest.agent.request;

import com.fenvetra.ee.util.httpclient.HttpOperation;
import com.fenvetra.ee.util.logging.ILogger;

public class HeartBeatGetRequest extends AAgentRequest {


    public static final String HEARTBEAT_REQUEST_URI = "/systemagent/heartbeatmanager";

    /**
     * Create a GET request to get the heartbeat time from controller
     * @param instanceId machine id to send the request for
     * @param logger the logger
     */
    public HeartBeatGetRequest(long instanceId, ILogger logger) {
        super(instanceId, logger);
        // The URI replaces the base URL rather than being appended to it, and the request is sent
        // as GET.
        super.url = HEARTBEAT_REQUEST_URI;
        super.operation = HttpOperation.GET;
    }

}
