/*
 * Plain data holder grouping the event counts for one scope: a nested policy-violation count
 * object, six per-category performance state summaries, and two snapshot counters. It has no
 * logic; every getter returns its field exactly as last set, so unset summary fields read as null
 * and the snapshot counters read as 0.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.PerformanceStateSummary;

/**
 * Holds counts of various event types.
 * 
 *
 */
public class EventCounts {

	/**
	 * Policy violations are kept in their own count object rather than as a performance summary,
	 * so callers must check it for null separately from the summary fields below.
	 */
	private PolicyViolationEventCounts policyViolationEventCounts;

	// Begin numeric attributes centered around performance
	
	private PerformanceStateSummary codeProblems;
	private PerformanceStateSummary applicationChanges;
	private PerformanceStateSummary appDynamicsInternalDiagnostics;
	private PerformanceStateSummary appDynamicsConfigurationWarninigs;
	private PerformanceStateSummary customEvents;
	private PerformanceStateSummary errorEvents;
	/**
	 * The snapshot counters are primitive longs, so a count never supplied reads as 0 rather than
	 * null, unlike the summary fields above.
	 */
	private long errorSnspshots;
	private long slowSnspshots;

	
	public PerformanceStateSummary getCodeProblems() {
		return codeProblems;
	}

	public void setCodeProblems(PerformanceStateSummary codeProblems) {
		this.codeProblems = codeProblems;
	}

	public PerformanceStateSummary getApplicationChanges() {
		return applicationChanges;
	}

	public void setApplicationChanges(PerformanceStateSummary applicationChanges) {
		this.applicationChanges = applicationChanges;
	}

	public PerformanceStateSummary getCustomEvents() {
		return customEvents;
	}

	public void setCustomEvents(PerformanceStateSummary customEvents) {
		this.customEvents = customEvents;
	}

	public PerformanceStateSummary getErrorEvents() {
		return errorEvents;
	}

	public void setErrorEvents(PerformanceStateSummary errors) {
		this.errorEvents = errors;
	}

	public PolicyViolationEventCounts getPolicyViolationEventCounts() {
		return policyViolationEventCounts;
	}

	public void setPolicyViolationEventCounts(
			PolicyViolationEventCounts policyViolationEventCounts) {
		this.policyViolationEventCounts = policyViolationEventCounts;
	}

	public PerformanceStateSummary getAppDynamicsInternalDiagnostics() {
		return appDynamicsInternalDiagnostics;
	}

	public void setAppDynamicsInternalDiagnostics(
			PerformanceStateSummary appDynamicsInternalDiagnostics) {
		this.appDynamicsInternalDiagnostics = appDynamicsInternalDiagnostics;
	}

	public PerformanceStateSummary getAppDynamicsConfigurationWarninigs() {
		return appDynamicsConfigurationWarninigs;
	}

	public void setAppDynamicsConfigurationWarninigs(
			PerformanceStateSummary appDynamicsConfigurationWarninigs) {
		this.appDynamicsConfigurationWarninigs = appDynamicsConfigurationWarninigs;
	}

	public long getErrorSnspshots() {
		return errorSnspshots;
	}

	public void setErrorSnspshots(long errorSnspshots) {
		this.errorSnspshots = errorSnspshots;
	}

	public long getSlowSnspshots() {
		return slowSnspshots;
	}

	public void setSlowSnspshots(long slowSnspshots) {
		this.slowSnspshots = slowSnspshots;
	}

	
}
