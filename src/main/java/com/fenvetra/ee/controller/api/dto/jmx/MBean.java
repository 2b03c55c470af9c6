/*
 * Describes one MBean returned by a transient operation: its object name, its attributes, and
 * flags saying whether the attributes still need loading and whether any are present.
 */
package com.fenvetra.ee.controller.api.dto.jmx;

import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationResult;

public class MBean implements ITransientOperationResult {

	private static final long serialVersionUID = 1L;
	private String objectName;
	private boolean needsLazyLoading = false;
	/**
	 * A boxed Boolean that starts at true, unlike the primitive flag above, so a setter call can
	 * also make it null.
	 */
	private Boolean attributesPresent = true;
	private MBeanAttribute[] attributes;
	
	public MBeanAttribute[] getAttributes() {
		return attributes;
	}

	public void setAttributes(MBeanAttribute[] attributes) {
		this.attributes = attributes;
	}

	public boolean isNeedsLazyLoading() {
		return needsLazyLoading;
	}

	public void setNeedsLazyLoading(boolean needsLazyLoading) {
		this.needsLazyLoading = needsLazyLoading;
	}

	public Boolean getAttributesPresent() {
		return attributesPresent;
	}

	public void setAttributesPresent(Boolean attributesPresent) {
		this.attributesPresent = attributesPresent;
	}

	public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	/**
	 * Only the object name is printed, for example "MBean [x] "; the attributes and flags are left
	 * out.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("MBean [");
			sb.append(this.objectName);
		sb.append("] ");
		return sb.toString();
	}
	
}
