/*
 * Carries the criteria for a top summary statistics query: application, component and node id
 * lists, a target flow item, a type string, a time range and an int rollup type. Each setter
 * stores its argument as given, with no checks, so unset reference fields stay null and rollupType
 * stays 0.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.TimeRangeSpecifier;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionFlowItemIdentifier;

public class TopSummaryStatsFilter {

	/**
	 * The id arrays are stored and returned by reference, so a caller that changes an array after
	 * setting it also changes this filter.
	 */
	private long[] applicationIds;
	private long[] applicationComponentIds;
	private long[] applicationComponentNodeIds;
	private TransactionFlowItemIdentifier toIdentifier;
	private String type;
	private TimeRangeSpecifier timeRangeSpecifier;
	/**
	 * Package-private, so classes in the same package can read or write it directly without the
	 * setter.
	 */
	int rollupType;

	public long[] getApplicationIds() {
		return applicationIds;
	}

	public void setApplicationIds(long[] applicationIds) {
		this.applicationIds = applicationIds;
	}

	public long[] getApplicationComponentIds() {
		return applicationComponentIds;
	}

	public void setApplicationComponentIds(long[] applicationComponentIds) {
		this.applicationComponentIds = applicationComponentIds;
	}

	public long[] getApplicationComponentNodeIds() {
		return applicationComponentNodeIds;
	}

	public void setApplicationComponentNodeIds(long[] applicationComponentNodeIds) {
		this.applicationComponentNodeIds = applicationComponentNodeIds;
	}

	public TransactionFlowItemIdentifier getToIdentifier() {
		return toIdentifier;
	}

	public void setToIdentifier(TransactionFlowItemIdentifier toIdentifier) {
		this.toIdentifier = toIdentifier;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public TimeRangeSpecifier getTimeRangeSpecifier() {
		return timeRangeSpecifier;
	}

	public void setTimeRangeSpecifier(TimeRangeSpecifier timeRangeSpecifier) {
		this.timeRangeSpecifier = timeRangeSpecifier;
	}

	public int getRollupType() {
		return rollupType;
	}

	public void setRollupType(int rollupType) {
		this.rollupType = rollupType;
	}

}
