/*
 * Describes a threshold condition: its kind, comparison operator, numeric value, the window it is
 * evaluated over and a quiet period. All of these are plain getters and setters with no
 * validation.
 */
package com.fenvetra.ee.controller.api.dto.lite;

import com.fenvetra.ee.controller.api.constants.ConditionOperator;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

public class LiteCondition implements SingularitySerializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * These are the values meant for type, but setType takes any string and nothing here checks it
	 * against them.
	 */
	public static final String STATIC_THRESHOLD = "STATIC";
	public static final String STANDARD_DEVIATION = "STANDARD DEVIATION";
	public static final String PERCENTAGE = "PERCENTAGE"; 
	
	private String type;
	
	private ConditionOperator conditionOperator;
	
	/**
	 * Whole-number threshold. An unset condition has value 0, timeRangeInMinutes 0,
	 * silentPeriodInMinutes 0 and a null operator.
	 */
	private long value;
	
	private int timeRangeInMinutes;
	
	private int silentPeriodInMinutes;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	

	public ConditionOperator getConditionOperator() {
		return conditionOperator;
	}

	public void setConditionOperator(ConditionOperator conditionOperator) {
		this.conditionOperator = conditionOperator;
	}

	public long getValue() {
		return value;
	}

	public void setValue(long value) {
		this.value = value;
	}

	public int getTimeRangeInMinutes() {
		return timeRangeInMinutes;
	}

	public void setTimeRangeInMinutes(int timeRangeInMinutes) {
		this.timeRangeInMinutes = timeRangeInMinutes;
	}

	public int getSilentPeriodInMinutes() {
		return silentPeriodInMinutes;
	}

	public void setSilentPeriodInMinutes(int silentPeriodInMinutes) {
		this.silentPeriodInMinutes = silentPeriodInMinutes;
	}
	
	
}
