/*
 * Extends flow performance details with per-component stats, a component call graph, extra request
 * stats and an execution time in milliseconds. Component stats can be set from an array or
 * varargs, which is kept as given, or from a collection, which is copied into a new array.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.ExtraRequestStats;

import java.util.Collection;

public class BusinessTransactionObjectPerformanceDetails extends ATransactionFlowPerformanceDetails
{
	private BTComponentStats[] componentStats;
	private BTComponentCallGraphStats componentCallGraphStats;
	private ExtraRequestStats extraRequestStats;
	private long executionTimeInMilliSecs;

	public BTComponentStats[] getComponentStats() {
		return componentStats;
	}

	public void setComponentStats(BTComponentStats... componentStats) {
		this.componentStats = componentStats;
	}
	
	/**
	 * Copies the collection into a new array, so later edits to the collection do not reach this
	 * object; an empty collection leaves an empty array, and a null one throws
	 * NullPointerException.
	 */
	public void setComponentStats(Collection<BTComponentStats> btComponents)
	{
		this.componentStats = btComponents.toArray(new BTComponentStats[]{ });
	}

	/**
	 * Prints a header, the superclass text and a newline, then each component's stats after a bare
	 * Component stats label, with no separator between entries. A null array adds nothing, and the
	 * call graph, extra stats and execution time are not printed.
	 */
	public String toString()
	{
		StringBuffer detailsLog = new StringBuffer("Details :\n");
		detailsLog.append(super.toString()).append( '\n');
		if (componentStats != null) {
			for (int i = 0; i < componentStats.length; i++) {
				BTComponentStats compStats = componentStats[i];
				detailsLog.append("Component stats").append(compStats);
			}
		}
		
		return detailsLog.toString();
	}

    public BTComponentCallGraphStats getComponentCallGraphStats() {
        return componentCallGraphStats;
    }

    public void setComponentCallGraphStats(BTComponentCallGraphStats componentCallGraphStats) {
        this.componentCallGraphStats = componentCallGraphStats;
    }

	/**
	 * Gets the execution time in milli secs
	 * 
	 * @return long
	 */
	public long getExecutionTimeInMilliSecs()
	{
		return executionTimeInMilliSecs;
	}

	/**
	 * Sets the execution time in milli secs
	 */
	public void setExecutionTimeInMilliSecs(long executionTimeInMilliSecs)
	{
		this.executionTimeInMilliSecs = executionTimeInMilliSecs;
	}

    /** Gets the extraRequestStats. */
    public ExtraRequestStats getExtraRequestStats() {
        return extraRequestStats;
    }

    /** Sets the extraRequestStats. */
    public void setExtraRequestStats(ExtraRequestStats extraRequestStats) {
        this.extraRequestStats = extraRequestStats;
    }
}
