/*
 * Abstract base for schedules that keep a cron expression, a description and display properties,
 * each as an unchecked string.
 */
package com.fenvetra.ee.controller.api.dto;

public abstract class Schedule extends AAppConfigObject {

	private static final long serialVersionUID = 1L;

	private String cronExpr;
	private String desc;
	private String displayProperties;
		
	/**
	 * Each subclass returns its own copy tied to the given application, since this abstract type
	 * cannot create an instance itself.
	 */
	public abstract Schedule deepCopy(Application application);
	
	public String getDisplayProperties() {
		return displayProperties;
	}
	public void setDisplayProperties(String displayProperties) {
		this.displayProperties = displayProperties;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getCronExpr() {
		return cronExpr;
	}
	public void setCronExpr(String cronExpr) {
		this.cronExpr = cronExpr;
	}
	
}
