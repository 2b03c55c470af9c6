/*
 * Records the outcome of one transient operation: its name, result objects, a timestamp, a status
 * text, an error flag with message, and whether it was sent to an agent. Fields start as null,
 * zero or false, and setters store values without checks.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

public class TransientData
{
	private String operation;
	/**
	 * Stores the result array by reference, and it stays null when no results were set.
	 */
	private ITransientOperationResult[] data;
	private long timeStamp;
	private String status;
	private boolean errorOccured;
	private String exceptionMessage;
	private boolean sentToAgent;

	public boolean isErrorOccured() {
		return errorOccured;
	}

	public void setErrorOccured(boolean errorOccured) {
		this.errorOccured = errorOccured;
	}

	public String getExceptionMessage() {
		return exceptionMessage;
	}

	public void setExceptionMessage(String exceptionMessage) {
		this.exceptionMessage = exceptionMessage;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String op) {
		this.operation = op;
	}

	public ITransientOperationResult[] getData() {
		return data;
	}

	public void setData(ITransientOperationResult[] data) {
		this.data = data;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

  public void setSentToAgent(boolean sentToAgent)
  {
  this.sentToAgent = sentToAgent;
}

  public boolean isSentToAgent()
  {
  return sentToAgent;
}
	
}
