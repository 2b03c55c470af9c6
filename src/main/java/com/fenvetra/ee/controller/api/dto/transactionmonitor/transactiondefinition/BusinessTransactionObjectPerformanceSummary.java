/*
 * Summarises one business transaction object's performance: its id, performance stats, captured
 * slow, very slow and stalled request counts, an overall state, an incident severity summary and
 * extra request stats. Every field is a plain holder set by callers. overallPerformanceState
 * starts as UNDEFINED rather than null, and the id starts at 0.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.constants.PerformanceState;
import com.fenvetra.ee.controller.api.dto.ExtraRequestStats;
import com.fenvetra.ee.controller.api.dto.SeveritySummary;

public class BusinessTransactionObjectPerformanceSummary
{
	private long businessTransactionObjectId;
	private PerformanceStats stats;
	private CaptureRequestStats captureRequestStats;
	/**
	 * Defaults to UNDEFINED so readers get a state even when no setter has run; passing null to
	 * the setter still stores null.
	 */
	private PerformanceState overallPerformanceState = PerformanceState.UNDEFINED;
	private SeveritySummary incidentSeveritySummary;
    private ExtraRequestStats extraRequestStats;

    /**
	 * Get an incident severity count summary.
	 * 
	 * @return SeveritySummary
	 */
	public SeveritySummary getIncidentSeveritySummary() {
		return this.incidentSeveritySummary;
	}

	/**
	 * Set an incident severity count summary.
	 * 
	 */
	public void setIncidentSeveritySummary(SeveritySummary incidentSeveritySummary) {
		this.incidentSeveritySummary = incidentSeveritySummary;
	}

	
	public long getBusinessTransactionObjectId()
	{
		return businessTransactionObjectId;
	}
	
	public void setBusinessTransactionObjectId(long businessTransactionObjectId)
	{
		this.businessTransactionObjectId = businessTransactionObjectId;
	}
	
	
	public PerformanceStats getStats() {
		return stats;
	}

	public void setStats(PerformanceStats stats) {
		this.stats = stats;
	}
	
	public CaptureRequestStats getCaptureRequestStats() {
		return captureRequestStats;
	}

	public void setCaptureRequestStats(CaptureRequestStats captureRequestStats) {
		this.captureRequestStats = captureRequestStats;
	}

	public PerformanceState getOverallPerformanceState() {
		return overallPerformanceState;
	}

	public void setOverallPerformanceState(
			PerformanceState overallPerformanceState) {
		this.overallPerformanceState = overallPerformanceState;
	}
   
    /** Get the extraRequestStats. */
    public ExtraRequestStats getExtraRequestStats() {
        return extraRequestStats;
    }

    /** Set the extraRequestStats. */
    public void setExtraRequestStats(ExtraRequestStats additionalStats) {
        this.extraRequestStats = additionalStats;
    }

	@Override
	public String toString()
	{
		// Shows only the id and the stats, and a null stats prints as null; the other fields are
		// left out.
		return "Summary [bt-id:" +businessTransactionObjectId + ", stats:"+stats +"]";
	}
}
