package com.fenvetra.ee.controller.api.dto;

/**
 * Type of threshold used in the rubook.
 */
public enum RubookThresholdType {

    /**
     * Only two threshold kinds exist, and ordinal follows this order.
     */
    PEARCENTAGE,

    ABSOLUTE

}
