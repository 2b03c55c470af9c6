/*
 * Keys for event uploads; TS_TAG holds the same "timestamp" value as
 * MetricDataRequestConstants.TS_TAG.
 */
package com.fenvetra.ee.rest.controller.request.spi;

public class EventDataRequestConstants extends AppAgentRequestConstants
{
	public static final String AGENT_EVENTS = "agent-events";

	public static final String TS_TAG = "timestamp";

    public static final String TRANSIENT_SESSION_ID = "transient-session-id";
    public static final String TRANSIENT_CLOSED_SESSIONS = "transient-closed-sessions";

}
