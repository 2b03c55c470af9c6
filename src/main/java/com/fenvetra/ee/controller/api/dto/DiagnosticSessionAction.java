/*
 * Describes a run-book action that starts a diagnostic session: which business transaction ids it
 * covers, how many snapshots to take per minute, and how many minutes it runs. deepCopy builds a
 * new instance, lets ARunBookAction copy the inherited state, and then copies the three fields
 * here. toString also shows the adjudication, description, name and id values from the superclass
 * getters.
 */
package com.fenvetra.ee.controller.api.dto;

import java.util.Arrays;

public class DiagnosticSessionAction extends ARunBookAction {
	
	private static final long serialVersionUID = 1L;

    /**
     * Null until set. The setter stores the caller's array itself.
     */
    private long[] businessTransactionIds;

    private int numberOfSnapshotsPerMinute;
    
    /**
     * Both counts are plain ints and default to 0. Nothing here checks their range.
     */
    private int durationInMinutes;
	
	@Override
	public Action deepCopy(Application app) {
		DiagnosticSessionAction newItem = new DiagnosticSessionAction();	
		super.deepCopy(newItem , app);
		
		// The getter returns the array reference, so the copy and the original share one long[].
		// Changing an element in either one shows up in both.
		newItem.setBusinessTransactionIds(this.getBusinessTransactionIds());
		newItem.setNumberOfSnapshotsPerMinute(this.getNumberOfSnapshotsPerMinute());
		newItem.setDurationInMinutes(this.getDurationInMinutes());
		
		return newItem;
	} 

	/**
	 * @return the businessTransactionIds
	 */
	public long[] getBusinessTransactionIds() {
		return businessTransactionIds;
	}

	/**
	 * @param businessTransactionIds the businessTransactionIds to set
	 */
	public void setBusinessTransactionIds(long[] businessTransactionIds) {
		this.businessTransactionIds = businessTransactionIds;
	}

	/**
	 * @return the numberOfSnapshotsPerMinute
	 */
	public int getNumberOfSnapshotsPerMinute() {
		return numberOfSnapshotsPerMinute;
	}

	/**
	 * @param numberOfSnapshotsPerMinute the numberOfSnapshotsPerMinute to set
	 */
	public void setNumberOfSnapshotsPerMinute(int numberOfSnapshotsPerMinute) {
		this.numberOfSnapshotsPerMinute = numberOfSnapshotsPerMinute;
	}

	/**
	 * @return the durationInMinutes
	 */
	public int getDurationInMinutes() {
		return durationInMinutes;
	}

	/**
	 * @param durationInMinutes the durationInMinutes to set
	 */
	public void setDurationInMinutes(int durationInMinutes) {
		this.durationInMinutes = durationInMinutes;
	}


	/**
	 * Arrays.toString prints ids {5, 7} as "[5, 7]", and a null array as "null".
	 */
	@Override
	public String toString() {
		return "DiagnosticSessionAction [businessTransactionIds="
				+ Arrays.toString(businessTransactionIds)
				+ ", numberOfSnapshotsPerMinute=" + numberOfSnapshotsPerMinute
				+ ", durationInMinutes=" + durationInMinutes
				+ ", getAdjudicatorEmail()=" + getAdjudicatorEmail()
				+ ", isAdjudicate()=" + isAdjudicate()
				+ ", getDescription()=" + getDescription() + ", getName()="
				+ getName() + ", getId()=" + getId() + "]";
	}

}
