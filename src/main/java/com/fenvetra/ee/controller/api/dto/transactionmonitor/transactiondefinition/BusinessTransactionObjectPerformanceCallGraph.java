/*
 * Carries the performance view of one business transaction object: a summary, the root nodes of
 * its call graph, and five metric series for response time, call rate, error rate, call count and
 * error count. It only stores and returns what callers set. No field is checked or derived, so
 * each getter returns null until its setter runs.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.MetricData;

public class BusinessTransactionObjectPerformanceCallGraph {

	private BusinessTransactionObjectPerformanceSummary summary;
	
	/**
	 * Top-level nodes of the call graph. The array is kept as given, so later changes the caller
	 * makes to it show through getCallGraphRoots.
	 */
	private ATransactionFlowNodePerformanceStats[] callGraphRoots;
	
	private MetricData averageResponseTimeMetrics;
	private MetricData callsPerMinuteMetrics;
	private MetricData errorsPerMinuteMetrics;
	
	/**
	 * Absolute counts, as opposed to the per-minute rates declared above.
	 */
	private MetricData numberOfCallsMetrics;
	private MetricData numberOfErrorsMetrics;
	

	public BusinessTransactionObjectPerformanceSummary getSummary() {
		return summary;
	}

	public void setSummary(BusinessTransactionObjectPerformanceSummary summary) {
		this.summary = summary;
	}
	
	
	public MetricData getAverageResponseTimeMetrics() {
		return averageResponseTimeMetrics;
	}

	public void setAverageResponseTimeMetrics(
			MetricData averageResponseTimeMetrics) {
		this.averageResponseTimeMetrics = averageResponseTimeMetrics;
	}

	public MetricData getCallsPerMinuteMetrics() {
		return callsPerMinuteMetrics;
	}

	public void setCallsPerMinuteMetrics(MetricData callsPerMinuteMetrics) {
		this.callsPerMinuteMetrics = callsPerMinuteMetrics;
	}

	public MetricData getErrorsPerMinuteMetrics() {
		return errorsPerMinuteMetrics;
	}

	public void setErrorsPerMinuteMetrics(MetricData errorsPerMinuteMetrics) {
		this.errorsPerMinuteMetrics = errorsPerMinuteMetrics;
	}

	public MetricData getNumberOfCallsMetrics() {
		return numberOfCallsMetrics;
	}

	public void setNumberOfCallsMetrics(MetricData numberOfCallsMetrics) {
		this.numberOfCallsMetrics = numberOfCallsMetrics;
	}

	public MetricData getNumberOfErrorsMetrics() {
		return numberOfErrorsMetrics;
	}

	public void setNumberOfErrorsMetrics(MetricData numberOfErrorsMetrics) {
		this.numberOfErrorsMetrics = numberOfErrorsMetrics;
	}

	public ATransactionFlowNodePerformanceStats[] getCallGraphRoots() {
		return callGraphRoots;
	}

	public void setCallGraphRoots(
			ATransactionFlowNodePerformanceStats[] callGraphRoots) {
		this.callGraphRoots = callGraphRoots;
	}
	
	
}
