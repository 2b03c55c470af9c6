package com.fenvetra.ee.controller.api.constants;

/**
 * The kinds of agents that report to the controller.
 */
public enum AgentType {
    APP_AGENT, MACHINE_AGENT, DOT_NET_APP_AGENT, DOT_NET_MACHINE_AGENT, PHP_APP_AGENT, PHP_MACHINE_AGENT
}
