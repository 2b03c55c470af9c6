package com.fenvetra.ee.controller.api.constants;

/**
 * The compare direction enum defines the direction to search for some
 * telemetry value in relation to some absolute value, baseline standard
 * deviation, baseline percentage, and baseline percentile.
 */
public enum CompareDirection {

	/**
	 * Condition satisfied when telemetry value is greater than given value.
	 */
	ABOVE,
    /**
     * Condition satisfied when telemetry value is less than given value.
     */
    BELOW,
    /**
     * Condition is satisfied when telemetry value is either above or below the given value.
     */
    BOTH
}
