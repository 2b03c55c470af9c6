package com.fenvetra.ee.events;

/**
 * An operation the controller sends over the transient event channel.
 */
public interface ITransientOperationInfo {

    String getSessionType();

    String getOperation();

    String getSessionId();

    long getOpId();

    boolean shouldExecuteAsynchronously();
}
