package com.fenvetra.ee.controller.api.dto;

/**
 * The evaluation state of a policy within an incident.
 */
public class PolicyEvaluationState implements SingularitySerializable {

    private static final long serialVersionUID = 1L;
}
