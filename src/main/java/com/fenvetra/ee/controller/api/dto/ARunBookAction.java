/*
 * Action subtype carrying an adjudicate flag and an adjudicator email, both copied by deepCopy on
 * top of the base Action copy.
 */
package com.fenvetra.ee.controller.api.dto;

public abstract class ARunBookAction extends Action {

	private static final long serialVersionUID = 1L;

	private boolean adjudicate;
	private String adjudicatorEmail;
	
	
	/**
	 * Copies the base Action fields first, then email and flag, and returns the same newItem
	 * passed in.
	 */
	public ARunBookAction deepCopy(ARunBookAction newItem, Application app) {
		super.deepCopy(newItem, app);
		newItem.setAdjudicatorEmail(this.getAdjudicatorEmail());
		newItem.setAdjudicate(this.isAdjudicate());
		return newItem;
				
	}	
	
	
	public void setAdjudicatorEmail(String adjudicatorEmail) {
		this.adjudicatorEmail = adjudicatorEmail;
	}

	public String getAdjudicatorEmail() {
		return adjudicatorEmail;
	}
	
	public void setAdjudicate(boolean adjudicate) {
		this.adjudicate = adjudicate;
	}

	public boolean isAdjudicate() {
		return adjudicate;
	}
	
}
