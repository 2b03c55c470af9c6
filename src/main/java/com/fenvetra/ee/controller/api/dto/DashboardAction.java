/*
 * Extends Action with a tag string. deepCopy makes a new instance, lets the superclass copy the
 * inherited state into it, and then copies the tag.
 */
package com.fenvetra.ee.controller.api.dto;

public class DashboardAction extends Action {

	private static final long serialVersionUID = 8975041446119634084L;

	private String tag;

	@Override
	public Action deepCopy(Application app){
		DashboardAction newItem = new DashboardAction();	
		super.deepCopy(newItem , app );

		newItem.setTag(this.getTag());
		return newItem;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

}
