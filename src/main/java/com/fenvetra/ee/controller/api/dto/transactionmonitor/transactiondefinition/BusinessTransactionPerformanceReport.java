/*
 * Wraps a single performance summary for a business transaction object and renders it through the
 * summary's own toString. When no summary is set, toString returns the text null, because
 * StringBuilder appends a null object that way.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

public class BusinessTransactionPerformanceReport {
	private BusinessTransactionObjectPerformanceSummary businessTransactionObjectPerformanceSummary;
	

	public BusinessTransactionObjectPerformanceSummary getBusinessTransactionObjectPerformanceSummary() {
		return businessTransactionObjectPerformanceSummary;
	}


	public void setBusinessTransactionObjectPerformanceSummary(
			BusinessTransactionObjectPerformanceSummary businessTransactionObjectPerformanceSummary) {
		this.businessTransactionObjectPerformanceSummary = businessTransactionObjectPerformanceSummary;
	}


	public String toString(){
		StringBuilder builder = new StringBuilder();
		builder.append( businessTransactionObjectPerformanceSummary );
		return builder.toString();
	}
	
}
