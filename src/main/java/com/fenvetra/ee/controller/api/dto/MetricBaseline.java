/*
 * Describes a baseline window for health rule conditions and builds the stock set of baselines. A
 * window can be fixed start and end times, all data, or a trailing number of days with a
 * seasonality. The fields are independent: setting fixed neither requires nor fills the fixed
 * times, and numberOfDays is not range-checked.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.MetricBaselineSeasonality;

import java.util.Date;

/**
 * A configuration object that describes a baseline that may be used in a 
 * Health Rule condition expression. This is configuration for the user to set
 * up a baseline period or period of time that matches a season period.
 *     
 */
public class MetricBaseline extends AAppConfigObject {
	private static final long serialVersionUID = 1L;
	private MetricBaselineSeasonality seasonality;
	private boolean fixed;
	private Date fixedStartTime;
	private Date fixedEndTime;
	private boolean allData;
	private int numberOfDays;
	private boolean defaultBaseline;
	
	public MetricBaselineSeasonality getSeasonality() {
		return seasonality;
	}
	public void setSeasonality(MetricBaselineSeasonality seasonality) {
		this.seasonality = seasonality;
	}
	public boolean isFixed() {
		return fixed;
	}
	public void setFixed(boolean fixed) {
		this.fixed = fixed;
	}
	public boolean isAllData() {
		return allData;
	}
	public void setAllData(boolean allData) {
		this.allData = allData;
	}
	public int getNumberOfDays() {
		return numberOfDays;
	}
	public void setNumberOfDays(int numberOfDays) {
		this.numberOfDays = numberOfDays;
	}
	public Date getFixedStartTime() {
		return fixedStartTime;
	}
	public void setFixedStartTime(Date fixedStartTime) {
		this.fixedStartTime = fixedStartTime;
	}
	public Date getFixedEndTime() {
		return fixedEndTime;
	}
	public void setFixedEndTime(Date fixedEndTime) {
		this.fixedEndTime = fixedEndTime;
	}
	public boolean isDefaultBaseline() {
		return defaultBaseline;
	}
	public void setDefaultBaseline(boolean defaultBaseline) {
		this.defaultBaseline = defaultBaseline;
	}
	
	/**
	 * Returns a fresh array on each call, so callers may change the entries without affecting
	 * later calls. The array length follows the number of MetricBaselineSeasonality values, and
	 * four entries are written, one each for NONE, DAILY, WEEKLY and MONTHLY.
	 */
	public static MetricBaseline[] getDefaultBaselines() {
		MetricBaseline[] baselines = new MetricBaseline[MetricBaselineSeasonality.values().length];
		
		int i = 0;
		
		// None of the stock baselines sets fixed or allData, so both stay false and the fixed
		// times stay null. Each one uses a trailing day count of 15, 30, 90 or 365.
		MetricBaseline dto = new MetricBaseline();		
		dto.setName("All data - Last 15 days");
		dto.setNumberOfDays(15);
		dto.setSeasonality(MetricBaselineSeasonality.NONE);
		baselines[i++] = dto;
		
		dto = new MetricBaseline();
		dto.setName("Daily Trend - Last 30 days");
		dto.setNumberOfDays(30);
		dto.setSeasonality(MetricBaselineSeasonality.DAILY);
		// The 30-day daily baseline is the only stock entry marked as the default; the others keep
		// or set false.
		dto.setDefaultBaseline(true);
		baselines[i++] = dto;
		
		dto = new MetricBaseline();
		dto.setName("Weekly Trend - Last 3 months");
		dto.setNumberOfDays(90);
		dto.setSeasonality(MetricBaselineSeasonality.WEEKLY);
        dto.setDefaultBaseline(false);
		baselines[i++] = dto;
		
		dto = new MetricBaseline();
		dto.setName("Monthly Trend - Last 1 year");
		dto.setNumberOfDays(365);
		dto.setSeasonality(MetricBaselineSeasonality.MONTHLY);
		baselines[i++] = dto;
		
		return baselines;
	}
}
