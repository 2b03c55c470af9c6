package com.fenvetra.ee.controller.api.dto;

/**
 * Ties an action to the event reactor that runs it.
 */
public class ActionExecutionWrapper extends APersistentObject {

    private static final long serialVersionUID = 1L;
}
