/*
 * Configuration for an image type, with property definitions, a description and the compute center
 * types it supports. merge updates this instance from a newer state: it replaces the scalar
 * fields, combines property definitions through the inherited helper and unites the compute center
 * types by id.
 */
package com.fenvetra.ee.controller.api.dto;

import java.util.HashMap;
import java.util.Map;

public class ImageType extends AScopedConfigObject {

	private PropertyDefinition[] propertyDefinitions;
	private String description;
	private ComputeCenterType[] supportedComputeCenterTypes;

	/**
	 * Update/merge the current instance with the newState sent in.
	 * @param newState
	 */
	public void merge( ImageType newState ){
		// Name, description and the built-in flag are overwritten before the compute center checks
		// run, so they stay changed even if an IllegalStateException is thrown below.
		this.setName( newState.getName() );
		this.setDescription( newState.getDescription() );
		this.setBuiltIn(newState.isBuiltIn());
		final PropertyDefinition[] mergedPropDefs = merge( this.getPropertyDefinitions(), newState.getPropertyDefinitions() );
		this.setPropertyDefinitions( mergedPropDefs );

		final ComputeCenterType[] ccTypes = this.getSupportedComputeCenterTypes();
		final ComputeCenterType[] newCCTypes = newState.getSupportedComputeCenterTypes();
		// With no current types, the new array is taken as is, even when it is null; with current
		// types and a null or empty new array, the current ones are kept.
		if ( ccTypes == null || ccTypes.length == 0 ){
			this.setSupportedComputeCenterTypes( newCCTypes );
		}else if ( newCCTypes != null && newCCTypes.length > 0 ) {
			//combine the current and the new compute center types, keyed by id
			final Map< Long, ComputeCenterType > mergedCCTypes = new HashMap< Long, ComputeCenterType>();
			for ( ComputeCenterType computeCenterType : ccTypes) {
				// An id of zero or less throws before the supported types are touched, so that
				// field keeps its old value when this happens.
				if ( computeCenterType.getId() <= 0 ){
					throw new IllegalStateException("compute center type [" + computeCenterType.getName() +  "] has not been persisted");
				}
				mergedCCTypes.put( computeCenterType.getId() , computeCenterType );
			}
			for ( ComputeCenterType computeCenterType : newCCTypes) {
				if ( computeCenterType.getId() <= 0 ){
					throw new IllegalStateException("compute center type [" + computeCenterType.getName() +  "] has not been persisted");
				}
				mergedCCTypes.put( computeCenterType.getId() , computeCenterType );
			}
			// Later puts win, so an id found in both arrays keeps the new object: current ids 1
			// and 2 with new ids 2 and 3 give ids 1, 2 and 3, with 2 taken from newState. The
			// order follows HashMap iteration rather than either input.
			this.setSupportedComputeCenterTypes( mergedCCTypes.values().toArray( new ComputeCenterType[mergedCCTypes.values().size()] ) );
		}
	}

	public ComputeCenterType[] getSupportedComputeCenterTypes() {
		return supportedComputeCenterTypes;
	}

	public void setSupportedComputeCenterTypes(
			ComputeCenterType[] computeCenterTypes) {
		this.supportedComputeCenterTypes = computeCenterTypes;
	}


	public PropertyDefinition[] getPropertyDefinitions() {
		return propertyDefinitions;
	}

	public void setPropertyDefinitions(PropertyDefinition[] properties) {
		this.propertyDefinitions = properties;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public String toString() {
		String TAB = "    ";

		String retValue = "";

		retValue = "ImageType ( " + super.toString() + TAB
				+ "propertyDefinitions = " + propertyDefinitions + TAB
				+ "description = " + description + TAB
				+ "supportedComputeCenterTypes = " + supportedComputeCenterTypes + TAB
				+ " )";

		return retValue;
	}

}
