package com.fenvetra.ee.agent.commonservices.transientoperations;

import com.fenvetra.ee.controller.api.constants.TransientOperationConstants;
import com.fenvetra.ee.events.ITransientOperationInfo;
import com.fenvetra.ee.events.TransientEventData;

import java.util.Set;

/**
 * Handler for one type of transient operations session. Callers choose per call whether to run
 * operations on their own thread and get the event data back, or to run them asynchronously and
 * receive the result through an ITransientSessionOperationCallback. startSession and endSession
 * mark a session by id as active or inactive. getSessionID and isTransientOperationsSessionActive
 * report the current session's state. The set variants and the single-operation variants follow
 * the same threading rules.
 */
public interface ITransientSessionOperationsHandler {

    /**
     * Gets the {@link TransientOperationConstants.SESSION_TYPE} the current transient session handler
     * implementation represents.
     * 
     * @return A {@link TransientOperationConstants.SESSION_TYPE} object indicating the session type.
     */
    public TransientOperationConstants.SESSION_TYPE getTransientOperationsSessionType();

    /**
     * Executes a set of transient operations synchronously in the same thread
     * that the method is invoked from.
     * 
     * @param operations the operations to execute
     * 
     * @return the event data produced by the executed operations
     */
    public Set<TransientEventData> executeOperationsSynchronously(Set<ITransientOperationInfo> operations);

    /**
     * Executes an operation with the same paradigm as {@link #executeOperationsSynchronously(Set)}
     * 
     * @param operation the operation to execute
     * @return the event data produced by the operation
     */
    public TransientEventData executeOperationSynchronously(ITransientOperationInfo operation);

    /**
     * Executes a set of transient operations asynchronously and notifies the caller through the
     * given callback.
     * 
     * @param operations the operations to execute
     * @param callback the callback to notify
     */
    public void executeOperationsAsynchronously(Set<ITransientOperationInfo> operations,
            final ITransientSessionOperationCallback callback);

    /**
     * Executes an operation with the same paradigm as {@link #executeOperationsAsynchronously(Set, com.fenvetra.ee.agent.commonservices.transientoperations.ITransientSessionOperationCallback)}
     * 
     * @param operation the operation to execute
     * @param callback the callback to notify
     */
    public void executeOperationAsynchronously(ITransientOperationInfo operation,
            final ITransientSessionOperationCallback callback);

    /**
     * Notifies the transient session operations handler that a transient operations session has started.
     * 
     * @param sessionId The id of the session that has started.
     */
    public void startSession(String sessionId);

    /**
     * Notifies the transient session operations handler that a particular transient operations session that was
     * active before is no longer active.
     * 
     * @param sessionId The session id for which the current transient session operations handler should be notified that
     * it is no longer active.
     */
    public void endSession(String sessionId);

    /**
     * Gets the ID for the current session.
     * 
     * @return A String representing the session ID.
     */
    public String getSessionID();

    /**
     * Indicates if the current transient operations session is active.
     * 
     * @return true if the session is active, else false
     */
    public boolean isTransientOperationsSessionActive();
}
