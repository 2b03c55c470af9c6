package com.fenvetra.ee.agent.debug.events;

import java.io.Serializable;

/**
 * Payload of an asynchronous configuration notification event (see AgentDebugConfigEvent).
 */
public class ConfigurationNotificationPayload implements Serializable {
    private static final long serialVersionUID = 1L;
}
