/*
 * Lists the ways a Spring bean transaction can be named, each constant paired with a hyphenated
 * string ID used for lookup in both directions.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.spring.beans;

public enum SpringBeanNamingSchemeType {

	BEAN_ID("bean-id"),
	SIMPLE_CLASS_NAME("simple-class-name"),
	FULLY_QUALIFIED_CLASS_NAME("fully-qualified-class-name"),
	BUSINESS_INTERFACE_NAME("business-interface-name"),
	BEAN_METHOD_NAME("bean-method-name"),
	BEAN_ID_AND_METHOD_NAME("bean-id-and-method-name");

	private String id;

	private SpringBeanNamingSchemeType(String id) {
		this.id = id;
	}

	/**
	 * Scans the IDs in declaration order, so "bean-id" gives BEAN_ID, while a null or unknown
	 * input throws IllegalArgumentException.
	 */
	public static SpringBeanNamingSchemeType getEnumValue(String input) {
		for (SpringBeanNamingSchemeType value : values()) {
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
	 * Expects the constant name, not the ID: "BEAN_ID" yields "bean-id".
	 */
	public static String getIDForScheme(String scheme) {
		SpringBeanNamingSchemeType schemeEnum = SpringBeanNamingSchemeType.valueOf(scheme);
		return schemeEnum.id;
	}
}
