/*
 * Persistent holder for one runtime environment property: its type, its encoding, its values and
 * the time the whole set of values last changed. Values can be held either as name/value pairs or
 * as plain strings. Nothing in the class links one form to the property type or keeps the two
 * arrays in step, so callers decide which one is filled.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.EncodingType;
import com.fenvetra.ee.controller.api.constants.RuntimeEnvironmentPropertyType;

import java.util.Date;

public class RuntimeEnvironmentProperty extends APersistentObject {

	private static final long serialVersionUID = 1L;

	private RuntimeEnvironmentPropertyType propertyType;

	private EncodingType encodingType;

	/**
	 * Property values given as name/value pairs
	 */
	private NameValuePair[] nameValuePairPropertyValues;
	
	/**
	 * Property values given as plain strings
	 */
	private String[] propertyValues;
	
	/**
	 * The time the entire set of values changed.
	 */
	private Date changeDetectionTime;

	public RuntimeEnvironmentPropertyType getPropertyType() {
		return propertyType;
	}

	public void setPropertyType(RuntimeEnvironmentPropertyType propertyType) {
		this.propertyType = propertyType;
	}

	public EncodingType getEncodingType() {
		return encodingType;
	}

	public void setEncodingType(EncodingType encodingType) {
		this.encodingType = encodingType;
	}

	/**
	 * Returns the stored array itself, so changes to its elements show through to this object.
	 */
	public NameValuePair[] getNameValuePairPropertyValues() {
		return nameValuePairPropertyValues;
	}

	/**
	 * Keeps the caller's array reference as given, with no copy and no null check.
	 */
	public void setNameValuePairPropertyValues(NameValuePair[] nameValuePairPropertyValues) {
		this.nameValuePairPropertyValues = nameValuePairPropertyValues;
	}

	public String[] getPropertyValues() {
		return propertyValues;
	}

	public void setPropertyValues(String[] propertyValues) {
		this.propertyValues = propertyValues;
	}

	public Date getChangeDetectionTime() {
		return changeDetectionTime;
	}

	public void setChangeDetectionTime(Date changeDetectionTime) {
		this.changeDetectionTime = changeDetectionTime;
	}
}
