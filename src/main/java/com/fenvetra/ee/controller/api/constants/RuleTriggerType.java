package com.fenvetra.ee.controller.api.constants;

/**
 * Only TRIGGER_WHILE_OPEN fires repeatedly; the other two fire once per edge.
 */
public enum RuleTriggerType {
    OPEN,               // fires up only on open edge
    TRIGGER_WHILE_OPEN, // fires up on open edge and keeps firing until close edge
    CLOSE               // fires up only on close edge
}
