package com.fenvetra.ee.agent.systemagent.config.channel;

/**
 * Represents an outcome of a request for new configuration to the Controller.
 */
public enum ConfigRequestOutcome {

    /**
     * A request succeeded without any errors being detected.
     */
    SUCCEEDED,

    /**
     * A request failed.
     */
    FAILED,

    /**
     * A request failed and polling has been disabled.
     */
    FAILED_AND_WAITING

}
