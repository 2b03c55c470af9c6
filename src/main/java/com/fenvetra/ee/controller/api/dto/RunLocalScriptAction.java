/*
 * Defines an action, extending ARunBookAction, that stores a script path and a timeout in minutes,
 * and can build a separate copy of itself for a given application.
 */
package com.fenvetra.ee.controller.api.dto;

public class RunLocalScriptAction extends ARunBookAction {

	private static final long serialVersionUID = 1L;
	
	private String scriptPath;
	
	private int timeoutMinutes;
	
	@Override
	public Action deepCopy(Application application) {
		RunLocalScriptAction newItem = new RunLocalScriptAction();
		super.deepCopy(newItem, application);
		newItem.setScriptPath(this.getScriptPath());
		newItem.setTimeoutMinutes(this.getTimeoutMinutes());
		return newItem;
	}

	public String getScriptPath() {
		return scriptPath;
	}

	public void setScriptPath(String scriptPath) {
		this.scriptPath = scriptPath;
	}

	public int getTimeoutMinutes() {
		return timeoutMinutes;
	}

	public void setTimeoutMinutes(int timeoutMinutes) {
		this.timeoutMinutes = timeoutMinutes;
	}
}
