package com.fenvetra.ee.controller.api.dto;

import java.io.Serializable;

public class MetricDataFilter implements Serializable {
	private static final long serialVersionUID = 1L;
	private boolean sortResultsAscending; //ascending = true, descending = false; Sorted by time from most recent to least recent
	private int maxResults;
	
	/**
	 * Leaves sortResultsAscending false and maxResults 0 until set. No range is enforced on
	 * maxResults here.
	 */
	public MetricDataFilter() {
		super();
	}

	public MetricDataFilter(boolean sortResultsAscending, int maxResults) {
		super();
		this.setSortResultsAscending(sortResultsAscending);
		this.setMaxResults(maxResults);
	}

	/**
	 * True if the data should be sorted ascending. Sorted by time from most recent to least recent.
	 * @return sortResultsAscending
	 */
	public boolean isSortResultsAscending() {
		return sortResultsAscending;
	}
	public void setSortResultsAscending(boolean sortResultsAscending) {
		this.sortResultsAscending = sortResultsAscending;
	}
	public int getMaxResults() {
		return maxResults;
	}
	public void setMaxResults(int maxResults) {
		this.maxResults = maxResults;
	}
    
}
