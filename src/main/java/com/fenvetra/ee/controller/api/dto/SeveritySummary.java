/*
 * Holds counts of critical, warning and info items plus a count of currently open ones.
 * getPerformanceState reduces these counts to a single state, and equals and hashCode let a
 * summary be compared or used as a map key.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.PerformanceState;

public class SeveritySummary {

	private int critical;
	private int warning;
	private int info;
	private int currentlyOpen;

	public SeveritySummary() {
	}
	
	public SeveritySummary(int critical, int warning, int info, int currentlyOpen) {
		this.critical = critical;
		this.warning = warning;
		this.info = info;
		this.currentlyOpen = currentlyOpen;
	}

	public int getCritical() {
		return critical;
	}

	public void setCritical(int critical) {
		this.critical = critical;
	}

	public int getWarning() {
		return warning;
	}

	public void setWarning(int warning) {
		this.warning = warning;
	}

	public int getInfo() {
		return info;
	}

	public void setInfo(int info) {
		this.info = info;
	}

	public int getCurrentlyOpen() {
		return currentlyOpen;
	}

	public void setCurrentlyOpen(int currentlyOpen) {
		this.currentlyOpen = currentlyOpen;
	}
	
	/**
	 * Picks the most severe non-zero bucket, with critical ahead of warning. Info and
	 * currentlyOpen are ignored; for example, critical 0, warning 3 and info 9 give WARNING.
	 * Negative counts are treated the same as zero.
	 */
	public PerformanceState getPerformanceState() {
		if (critical > 0) {
			return PerformanceState.CRITICAL;
		} else if (warning > 0) {
			return PerformanceState.WARNING;
		} else {
			return PerformanceState.NORMAL;
		}
	}
	
	/**
	 * Compares all four counts, so two summaries with the same performance state can still be
	 * unequal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj instanceof SeveritySummary) {
			SeveritySummary compareTo = (SeveritySummary) obj;
			return this.getCritical() == compareTo.getCritical() && 
					this.getWarning() == compareTo.getWarning() &&
					this.getInfo() == compareTo.getInfo() &&
					this.getCurrentlyOpen() == compareTo.getCurrentlyOpen();
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		// Starts at seed 17 and multiplies by 37 before adding each count, using the same four
		// fields as equals. For example, all zero counts give 17*37^4 = 31860737; larger values
		// simply wrap on int overflow.
		int result = 17;
		result = 37*result + critical;
		result = 37*result + warning;
		result = 37*result + info;
		result = 37*result + currentlyOpen;
		return result;
	}
}
