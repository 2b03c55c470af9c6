/*
 * Application-level task configuration that ties a definition id to input property values and
 * output bindings, and records whether it is the master copy or which master it points to. copy()
 * builds a new Task field by field. It gives the copy new arrays filled with copied Property and
 * PropertyBinding elements, so edits to the copy's elements do not reach this object.
 */
package com.fenvetra.ee.controller.api.dto;

public class Task extends AAppConfigObject implements SnapshotVersionable {

	private long definitionId;
	private Property[] inputProperties;
    private PropertyBinding[] outputPropertyBindings;
    
	private boolean masterCopy;
	private long masterCopyId;
    
	@Override
	public Task copy() {
		Task copy = new Task();
		copy.setId(this.getId());
		copy.setVersion(this.getVersion());
		copy.setApplicationId(this.getApplicationId());
		copy.setDefinitionId(this.getDefinitionId());
		copy.setName(this.getName());
		copy.setMasterCopy(this.isMasterCopy());
		copy.setMasterCopyId(this.getMasterCopyId());
		Property[] properties = this.getInputProperties();
		// A null input array stays null in the copy; a null element inside it would throw
		// NullPointerException at properties[i].copy().
		if (properties != null) {
			Property[] propertiesCopy = new Property[properties.length];
			for (int i=0; i<propertiesCopy.length; i++) {
				propertiesCopy[i] = properties[i].copy();
			}
			copy.setInputProperties(propertiesCopy);
		}
		copy.setOutputPropertyBindings(getCopyOfOutputPropertyBindings());
		return copy;
	}

	/**
	 * Follows the same rule as the input properties: null gives null, otherwise a same-length
	 * array of element copies. For example, two bindings give a new array of length 2 holding two
	 * copies.
	 */
	private PropertyBinding[] getCopyOfOutputPropertyBindings() {
		if (outputPropertyBindings == null) {
			return null;
		}
		PropertyBinding[] copy = new PropertyBinding[outputPropertyBindings.length];
		for (int i=0; i<outputPropertyBindings.length; i++) {
			copy[i] = outputPropertyBindings[i].copy();
		}
		return copy;
	}

	public long getDefinitionId() {
		return definitionId;
	}

	public void setDefinitionId(long definitionId) {
		this.definitionId = definitionId;
	}

	public Property[] getInputProperties() {
		return inputProperties;
	}
	
	public void setInputProperties(Property[] inputProperties) {
		this.inputProperties = inputProperties;
	}

	public boolean isMasterCopy() {
		return masterCopy;
	}

	public void setMasterCopy(boolean masterCopy) {
		this.masterCopy = masterCopy;
	}

	public long getMasterCopyId() {
		return masterCopyId;
	}

	public void setMasterCopyId(long id) {
		this.masterCopyId = id;
	}

	@Override
	public String toString() {
		final String TAB = "    ";
		String retValue = "";
		// Arrays are joined into the string directly, so their default identity text appears
		// rather than their elements; output bindings are not included.
		retValue = "Task ( " + super.toString() + TAB + "id = " + this.getId()
				+ TAB + "name= " + this.getName() + TAB + "definitionId = "
				+ this.definitionId + TAB + "properties = "
				+ this.inputProperties + TAB + "masterCopy = "
				+ this.masterCopy + TAB + "masterCopyId = "
				+ this.masterCopyId + TAB + " )";
		return retValue;
	}

	public PropertyBinding[] getOutputPropertyBindings() {
		return outputPropertyBindings;
	}

	/**
	 * Varargs: calling with no arguments stores an empty array.
	 */
	public void setOutputPropertyBindings(PropertyBinding... outputPropertyBindings) {
		this.outputPropertyBindings = outputPropertyBindings;
	}
}
