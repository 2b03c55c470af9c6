/*
 * Carries per-transaction figures (time consumed, error percentage and calls per transaction) plus
 * raw counts of calls and errors. Callers accumulate counts and time with the add and subtract
 * methods, then call calculateErrorsPercentage to derive the percentage from the two counts. The
 * percentage is not updated automatically when the counts change.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

public class TransactionStats {	
	private float timeConsumedPerTransaction;
	private float errorsPercentage;
	private float callsPerTransaction;
	private int numberOfCalls;
	private int numberOfErrors;
	
	public TransactionStats() {}
	
	/**
	 * Leaves both counts at 0, so calculateErrorsPercentage does nothing until calls are added.
	 */
	public TransactionStats(float timeConsumedPerTransaction, float errorsPercentage, float callsPerTransaction) {
		this.timeConsumedPerTransaction = timeConsumedPerTransaction;
		this.errorsPercentage = errorsPercentage;
		this.callsPerTransaction = callsPerTransaction;
	}
	
	public TransactionStats(float timeConsumedPerTransaction, float errorsPercentage, float callsPerTransaction, 
			int numberOfCalls, int numberOfErrors) {
		this(timeConsumedPerTransaction, errorsPercentage, callsPerTransaction);
		this.numberOfCalls = numberOfCalls;
		this.numberOfErrors = numberOfErrors;
	}	
	
	public float getTimeConsumedPerTransaction() {
		return timeConsumedPerTransaction;
	}

	public void setTimeConsumedPerTransaction(float timeConsumedPerTransaction) {
		this.timeConsumedPerTransaction = timeConsumedPerTransaction;
	}

	public float getErrorsPercentage() {
		return errorsPercentage;
	}

	public void setErrorsPercentage(float errorsPercentage) {
		this.errorsPercentage = errorsPercentage;
	}

	public float getCallsPerTransaction() {
		return callsPerTransaction;
	}

	public void setCallsPerTransaction(float callsPerTransaction) {
		this.callsPerTransaction = callsPerTransaction;
	}	
	
	public void addToNumberOfCalls(int calls) {
		numberOfCalls += calls;
	}	
	
	public void addToNumberOfErrors(int errors) {
		numberOfErrors += errors;
	}

	public void addToTimeConsumedPerTransaction(float timeConsumed) {
		timeConsumedPerTransaction += timeConsumed;
	}
	
	/**
	 * With protection on, a subtraction that would go below zero is skipped entirely rather than
	 * clamped: 3.0 minus 5.0 leaves 3.0, while unprotected it gives -2.0.
	 */
	public void subtractFromTimeConsumedPerTransaction(float timeConsumed, boolean protectFromNegativeTime) {
		if (protectFromNegativeTime) 
			if (timeConsumedPerTransaction < timeConsumed)
				return;
		timeConsumedPerTransaction -= timeConsumed;
	}
	
	/**
	 * Unprotected, so the time may become negative.
	 */
	public void subtractFromTimeConsumedPerTransaction(float timeConsumed) {
		subtractFromTimeConsumedPerTransaction(timeConsumed, false);
	}

	/**
	 * The percentage is errors divided by calls times 100, in float: 3 errors over 40 calls gives
	 * 7.5. With zero calls it returns early and leaves the previous percentage in place, which
	 * avoids division by zero.
	 */
	public void calculateErrorsPercentage() {
		if (numberOfCalls == 0) return;
		setErrorsPercentage( (  (float)numberOfErrors  / (float) numberOfCalls)   * 100);
	}
	
	public int getNumberOfCalls() {
		return numberOfCalls;
	}

	public int getNumberOfErrors() {
		return numberOfErrors;
	}	
	
	public void setNumberOfErrors(int numberOfErrors) {
		this.numberOfErrors = numberOfErrors;
	}	

	public void setNumberOfCalls(int numberOfCalls) {
		this.numberOfCalls = numberOfCalls;
	}
	
	public String toString() {
		return "[Time/Txn:" + timeConsumedPerTransaction + " E%:" + errorsPercentage + " Calls/Txn:" + callsPerTransaction + " NoC:" + numberOfCalls + " NoE:" + numberOfErrors + "]";
	}
	
}
