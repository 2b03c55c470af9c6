package com.fenvetra.ee.controller.api.constants;

/**
 * The condition unit type enum defines the possible types of units that can be
 * used to support a health rule condition.
 */
public enum ConditionUnitType {

	/**
	 * An absolute numeric value.
	 */
	ABSOLUTE,
	/**
	 * Absolute or relative numeric value based on a calculation of the baseline
	 * data value for the metric. A standard deviation percentage is added or
	 * subtracted from the baseline to perform the calculation and the line
	 * indicates the current data value for the given metric.
	 */
	BASELINE_STANDARD_DEVIATION,
	/**
	 * Absolute or relative percentage value based on a calculation of the
	 * baseline data value for the metric. A baseline percentage is added or
	 * subtracted from the baseline to perform the calculation and the line
	 * indicates the current data value for the given metric.
	 */
	BASELINE_PERCENTAGE,
	/**
	 * The percentile indicating where the given value is in a baseline. If the
	 * current value of a metric falls in the 95th percentile or higher, the
	 * health rule condition is satisfied.
	 */
	BASELINE_PERCENTILE,
	/**
	 * Indicates the percentage of requests reported by an entity that match the
	 * condition. If the percentage of sessions with errors of specified type
	 * exceeds a certain percentage of requests for that Business Transaction,
	 * the condition is satisfied.
	 * <p>
	 * <b>Applies to:</b> Errors of a particular type
	 */
	PARENT_ENTITY_PERCENTAGE;

}
