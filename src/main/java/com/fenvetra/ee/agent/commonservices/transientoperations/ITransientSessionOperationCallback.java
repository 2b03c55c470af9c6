/*
 * Lets a session handler return the events produced by asynchronous operations, tagged with the
 * session type that ran them.
 */
package com.fenvetra.ee.agent.commonservices.transientoperations;

import com.fenvetra.ee.controller.api.constants.TransientOperationConstants;
import com.fenvetra.ee.events.TransientEventData;

import java.util.Set;

public interface ITransientSessionOperationCallback {
    public void addOperationResults(TransientOperationConstants.SESSION_TYPE sessionType, Set<TransientEventData> eventsToSend);
}
