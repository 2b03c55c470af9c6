/*
 * Defines an Action that carries the node ids and business transaction ids it targets, with a copy
 * method tied to an application.
 */
package com.fenvetra.ee.controller.api.dto;

public class SnapshotAction extends Action {

	private long[] applicationComponentNodeIds;
	private long[] businessTransactionIds;

	public SnapshotAction() {
	}
	
	@Override
	public SnapshotAction deepCopy(Application application) {
		SnapshotAction action = new SnapshotAction();
		super.deepCopy(action, application);
		
		// The id arrays are handed over by reference, so the copy and this action share them, and
		// changing an element in one shows in the other.
		action.setApplicationComponentNodeIds(this.applicationComponentNodeIds);
		action.setBusinessTransactionIds(this.businessTransactionIds);
		return action;
	}
	
	public long[] getApplicationComponentNodeIds() {
		return applicationComponentNodeIds;
	}

	/**
	 * Varargs lets callers pass ids inline or as an array; a call with no arguments stores an
	 * empty array, not null.
	 */
	public void setApplicationComponentNodeIds(
			long... applicationComponentNodeIds) {
		this.applicationComponentNodeIds = applicationComponentNodeIds;
	}

	public long[] getBusinessTransactionIds() {
		return businessTransactionIds;
	}

	public void setBusinessTransactionIds(long... businessTransactionIds) {
		this.businessTransactionIds = businessTransactionIds;
	}

}
