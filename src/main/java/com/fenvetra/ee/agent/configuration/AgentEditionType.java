/*
 * Agent edition variants; AgentEditionTypeHelper maps each to a lowercase name.
 */
package com.fenvetra.ee.agent.configuration;

public enum AgentEditionType {
    STANDARD,
    CLOUD,
    LITE,
    SYSTEM,
    CLIENT
}
