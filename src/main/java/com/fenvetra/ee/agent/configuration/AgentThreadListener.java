/*
 * Callbacks for each new agent pool thread and for scheduler shutdown.
 */
package com.fenvetra.ee.agent.configuration;

public interface AgentThreadListener {
    void registerThread(Thread th);
    void onShutdown();
}
