/*
 * Groups the metric series for one dashboard graph. There are six observed series (average
 * response time, calls, errors, slow calls, very slow calls and stalls) and baselines for only two
 * of them, response time and calls per minute. A dataAvailable flag travels with the series.
 * Fields set through the setters stay null until assigned. getEmptyData fills all eight series,
 * each from its own MetricData.getEmptyMetricData call.
 */
package com.fenvetra.ee.controller.api.dto;

public class DashboardGraphData {

	/**
	 * Each series is null in a newly constructed instance. Only getEmptyData fills them.
	 */
	private MetricData averageResponseTimeData;
	private MetricData callsPerMinuteData;
	private MetricData errorsPerMinuteData;
	private MetricData numOfSlowCallsData;
	private MetricData numOfVerySlowCallsData;
	private MetricData numOfStallsData;

	/**
	 * Baselines exist only for these two metrics. The other four series have no matching baseline
	 * field.
	 */
	private MetricData averageResponseTimeBaselineData;
	private MetricData callsPerMinuteBaselineData;
	/**
	 * Defaults to true. getEmptyData does not change it, so an empty result still reports true
	 * unless the caller calls setDataAvailable(false).
	 */
	private boolean dataAvailable = true;

	public MetricData getAverageResponseTimeData() {
		return averageResponseTimeData;
	}

	public void setAverageResponseTimeData(MetricData averageResponseTimeData) {
		this.averageResponseTimeData = averageResponseTimeData;
	}

	public MetricData getCallsPerMinuteData() {
		return callsPerMinuteData;
	}

	public void setCallsPerMinuteData(MetricData callsPerMinuteData) {
		this.callsPerMinuteData = callsPerMinuteData;
	}

	public MetricData getErrorsPerMinuteData() {
		return errorsPerMinuteData;
	}

	public void setErrorsPerMinuteData(MetricData errorsPerMinuteData) {
		this.errorsPerMinuteData = errorsPerMinuteData;
	}

	public MetricData getNumOfSlowCallsData() {
		return numOfSlowCallsData;
	}

	public void setNumOfSlowCallsData(MetricData numOfSlowCallsData) {
		this.numOfSlowCallsData = numOfSlowCallsData;
	}

	public MetricData getNumOfVerySlowCallsData() {
		return numOfVerySlowCallsData;
	}

	public void setNumOfVerySlowCallsData(MetricData numOfVerySlowCallsData) {
		this.numOfVerySlowCallsData = numOfVerySlowCallsData;
	}

	public MetricData getNumOfStallsData() {
		return numOfStallsData;
	}

	public void setNumOfStallsData(MetricData numOfStallsData) {
		this.numOfStallsData = numOfStallsData;
	}

	public MetricData getAverageResponseTimeBaselineData() {
		return averageResponseTimeBaselineData;
	}

	public void setAverageResponseTimeBaselineData(MetricData averageResponseTimeBaselineData) {
		this.averageResponseTimeBaselineData = averageResponseTimeBaselineData;
	}

	public MetricData getCallsPerMinuteBaselineData() {
		return callsPerMinuteBaselineData;
	}

	public void setCallsPerMinuteBaselineData(MetricData callsPerMinuteBaselineData) {
		this.callsPerMinuteBaselineData = callsPerMinuteBaselineData;
	}

	public boolean isDataAvailable() {
		return dataAvailable;
	}

	public void setDataAvailable(boolean dataAvailable) {
		this.dataAvailable = dataAvailable;
	}
	
	/**
	 * Builds an instance whose eight series are all set, with one getEmptyMetricData call per
	 * field. Adding a new MetricData field needs a matching line here, or it stays null in the
	 * empty result.
	 */
	public static DashboardGraphData getEmptyData(){
	    DashboardGraphData graphData = new DashboardGraphData();
	    graphData.setAverageResponseTimeBaselineData(MetricData.getEmptyMetricData());
	    graphData.setAverageResponseTimeData(MetricData.getEmptyMetricData());
	    graphData.setCallsPerMinuteBaselineData(MetricData.getEmptyMetricData());
	    graphData.setCallsPerMinuteData(MetricData.getEmptyMetricData());
	    graphData.setErrorsPerMinuteData(MetricData.getEmptyMetricData());
	    graphData.setNumOfSlowCallsData(MetricData.getEmptyMetricData());
	    graphData.setNumOfVerySlowCallsData(MetricData.getEmptyMetricData());
	    graphData.setNumOfStallsData(MetricData.getEmptyMetricData());
	    return graphData;
	}
}
