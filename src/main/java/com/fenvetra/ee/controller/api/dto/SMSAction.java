/*
 * Defines a notification action that adds a destination number and a subject, and can copy itself
 * for a given application.
 */
package com.fenvetra.ee.controller.api.dto;

public class SMSAction extends ANotificationAction {

	private static final long serialVersionUID = 2173283826761802120L;

	private String toNumber;
	private String subject;
	
	public SMSAction() {
	}

	@Override
	public Action deepCopy(Application application) {
		SMSAction newItem = new SMSAction();
		super.deepCopy(newItem, application);
		newItem.setSubject(this.getSubject());
		newItem.setToNumber(this.getToNumber());
		return newItem;
	}

	public String getToNumber() {
		return toNumber;
	}

	public void setToNumber(String toNumber) {
		this.toNumber = toNumber;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}
	
}
