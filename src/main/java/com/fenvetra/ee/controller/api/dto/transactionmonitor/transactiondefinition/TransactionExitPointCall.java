/*
 * Identifies one exit-point call either by a type string or by a custom exit-point definition id,
 * and customExitPoint decides which of the two counts. The type-based constructor asks
 * TransactionExitPointTypeHelper whether that type is synchronous. Custom calls and the
 * no-argument constructor leave synchronous true. equals, hashCode and toString read only the
 * active identifier, so the synchronous flag and the unused field never affect equality or the
 * printed form.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.APersistentObject;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointTypeHelper;

public class TransactionExitPointCall {
	private String exitPointType;
	private long customExitPointDefinitionId;
	private boolean customExitPoint;
	private boolean synchronous = true;
	public TransactionExitPointCall(String exitPointType) {
		this.exitPointType = exitPointType;
		this.customExitPoint = false;
		this.synchronous = TransactionExitPointTypeHelper.isSynchronous(exitPointType);
	}
	
	public TransactionExitPointCall(long customExitPointDefinitionId) {
		this.customExitPointDefinitionId = customExitPointDefinitionId;
		this.customExitPoint = true;
		this.synchronous = true;
	}
	
	public TransactionExitPointCall() {
	}
	/**
	 * Copies all four fields through the setters into a fresh instance made by the no-argument
	 * constructor.
	 */
	public TransactionExitPointCall copy() {
		TransactionExitPointCall copy = new TransactionExitPointCall();
		copy.setExitPointType(getExitPointType());
		copy.setCustomExitPointDefinitionId(getCustomExitPointDefinitionId());
		copy.setCustomExitPoint(isCustomExitPoint());
		copy.setSynchronous(isSynchronous());
		return copy;
	}
	
	public String getExitPointType() {
		return exitPointType;
	}
	public void setExitPointType(String exitPointType) {
		this.exitPointType = exitPointType;
	}
	public long getCustomExitPointDefinitionId() {
		return customExitPointDefinitionId;
	}
	public void setCustomExitPointDefinitionId(long customExitPointDefinitionId) {
		this.customExitPointDefinitionId = customExitPointDefinitionId;
	}
	public boolean isCustomExitPoint() {
		return customExitPoint;
	}
	public void setCustomExitPoint(boolean customExitPoint) {
		this.customExitPoint = customExitPoint;
	}

	public String toString() {
		return (customExitPoint)? String.valueOf(customExitPointDefinitionId) : exitPointType;
	}
	
	public boolean isSynchronous() {
		return synchronous;
	}

	public void setSynchronous(boolean synchronous) {
		this.synchronous = synchronous;
	}

	/**
	 * Hashes the boxed definition id for custom calls and the type string otherwise, the same
	 * field that equals compares.
	 */
	public int hashCode() {
		Object obj = exitPointType;
		if (this.customExitPoint) {
			obj = customExitPointDefinitionId;
		}
		return APersistentObject.calculateHashCode(obj);
	}
	
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof TransactionExitPointCall)) {
			return false;
		}
		TransactionExitPointCall compare = (TransactionExitPointCall)obj;
		
		// A custom call never equals a type-based one, even when the other fields agree.
		if (compare.customExitPoint != this.customExitPoint) {
			return false;
		}
		if (this.customExitPoint) {
			return this.customExitPointDefinitionId == compare.customExitPointDefinitionId;
		} 
		// Type-based calls need a non-null exitPointType on this side.
		return this.exitPointType.equals(compare.exitPointType);
	}
}
