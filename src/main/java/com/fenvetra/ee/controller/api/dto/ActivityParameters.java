package com.fenvetra.ee.controller.api.dto;

/**
 * Base of the parameters an activity runs with.
 */
public class ActivityParameters implements SingularitySerializable {

    private static final long serialVersionUID = 1L;
}
