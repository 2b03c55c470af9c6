package com.fenvetra.ee.agent.commonservices.transientoperations;

import com.fenvetra.ee.events.ITransientOperationInfo;

import java.util.List;

/**
 * Entry point for controller-issued transient operations; the resulting events are queued for
 * sending to the controller.
 */
public interface ITransientEventChannelLanguageSpecific {

    /**
     * Handles operations by deciding either to execute synchronously or asynchronously
     */
    public <T extends ITransientOperationInfo> void handleOperations(List<T> operations);
}
