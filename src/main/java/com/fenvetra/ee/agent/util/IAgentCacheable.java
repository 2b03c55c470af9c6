/*
 * Contract for cached agent objects that can be released and flagged as recyclable.
 */
package com.fenvetra.ee.agent.util;

public interface IAgentCacheable {
    void release();

    void setCanRecycle(boolean r);

    boolean canRecycle();
}
