/*
 * Lists the ways a Struts action transaction can be named, each constant carrying a hyphenated ID
 * that is used for lookup in both directions.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.struts;

public enum StrutsActionNamingSchemeType {

	ACTION_CLASS_NAME("action-class-name"),
	ACTION_SIMPLE_CLASS_NAME("action-simple-class-name"),
	ACTION_SIMPLE_CLASS_AND_METHOD_NAME("action-simple-class-method-name"),
	ACTION_CLASS_NAME_AND_METHOD_NAME("action-class-name-method-name"),
	ACTION_NAME("action-name"),
	ACTION_NAME_AND_METHOD_NAME("action-name-method-name");

	private String id;

	private StrutsActionNamingSchemeType(String id) {
		this.id = id;
	}

	/**
	 * Compares the IDs in declaration order, so "action-name" gives ACTION_NAME, while null or an
	 * unknown ID throws IllegalArgumentException with no message.
	 */
	public static StrutsActionNamingSchemeType getEnumValue(String input) {
		for (StrutsActionNamingSchemeType value : values()) {
			if (value.id.equals(input)) {
				return value;
			}
		}
		throw new IllegalArgumentException();
	}

	public String[] getPropertyNames() {
		return new String[] {};
	}

	/**
	 * Maps a constant name to its ID through valueOf, so "ACTION_SIMPLE_CLASS_AND_METHOD_NAME"
	 * yields "action-simple-class-method-name", and an unknown name throws
	 * IllegalArgumentException.
	 */
	public static String getIDForScheme(String scheme) {
		StrutsActionNamingSchemeType schemeEnum = StrutsActionNamingSchemeType.valueOf(scheme);
		return schemeEnum.id;
	}
}
