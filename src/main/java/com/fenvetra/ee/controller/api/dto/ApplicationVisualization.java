/*
 * Wraps a single array of relationships between application components, for application
 * visualization features.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;

/**
 * Carries information about application visualization related features.
 */
@GenProto
public class ApplicationVisualization {
	/**
	 * Number 2 is this field's position under FieldPosition. It stays null until set, and the
	 * setter keeps the caller's array rather than copying it.
	 */
	@FieldPosition(2)
	private ApplicationComponentRelationship[] applicationComponentRelationships;


	public void setApplicationComponentRelationships(ApplicationComponentRelationship[] applicationComponentRelationships) {
		this.applicationComponentRelationships = applicationComponentRelationships;
	}

	public ApplicationComponentRelationship[] getApplicationComponentRelationships() {
		return applicationComponentRelationships;
	}
}
