/*
 * Adds hot enable and disable switches to the operation-handling channel contract.
 */
package com.fenvetra.ee.agent.commonservices.transientoperations;

public interface ITransientEventChannel
        extends
            ITransientEventChannelLanguageSpecific {

    public void hotEnable();
    public void hotDisable();
}
