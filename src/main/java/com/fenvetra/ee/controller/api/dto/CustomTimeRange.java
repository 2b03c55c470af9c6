/*
 * Holds a time range configuration: a description, a TimeRangeSpecifier, and shared and modifiable
 * flags. Scope handling comes from AScopedConfigObject.
 */
package com.fenvetra.ee.controller.api.dto;

public class CustomTimeRange extends AScopedConfigObject{
    private static final long serialVersionUID = 1L;
    private String description;
    private TimeRangeSpecifier timeRange;
    /**
     * Both flags start false, so a new range is neither shared nor modifiable.
     */
    private boolean shared;
    private boolean modifiable;
    
    /**
     * Leaves description and timeRange null until their setters run.
     */
    public CustomTimeRange() {
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    
    public TimeRangeSpecifier getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(TimeRangeSpecifier timeRange) {
        this.timeRange = timeRange;
    }

    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }
    
    public boolean isModifiable() {
		return modifiable;
	}

	public void setModifiable(boolean modifiable) {
		this.modifiable = modifiable;
	}
}
