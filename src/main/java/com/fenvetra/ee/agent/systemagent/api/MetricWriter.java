package com.fenvetra.ee.agent.systemagent.api;

/**
 * Metric Writer which can be used to write metric data that is to be added back to the agent.
 */
public class MetricWriter {

	private static final String EQUALS = "=";

	private static final String METRIC_FORMAT_SEPARATOR = ",";

	private static final String NAME_ATTRIBUTE = "name";

	private static final String AGGREGATOR_ATTRIBUTE = "aggregator";
	
	private static final String VALUE_ATTRIBUTE = "value";

	private static final String TIME_ROLLUP_ATTRIBUTE = "time-rollup";

	private static final String CLUSTER_ROLLUP_ATTRIBUTE = "cluster-rollup";

	public static final String METRIC_AGGREGATION_TYPE_AVERAGE = "AVERAGE";

	public static final String METRIC_AGGREGATION_TYPE_SUM = "SUM";

	public static final String METRIC_AGGREGATION_TYPE_OBSERVATION = "OBSERVATION";

	public static final String METRIC_TIME_ROLLUP_TYPE_AVERAGE = "AVERAGE";

	public static final String METRIC_TIME_ROLLUP_TYPE_SUM = "SUM";

	public static final String METRIC_TIME_ROLLUP_TYPE_CURRENT = "CURRENT";

	public static final String METRIC_CLUSTER_ROLLUP_TYPE_INDIVIDUAL = "INDIVIDUAL";

	public static final String METRIC_CLUSTER_ROLLUP_TYPE_COLLECTIVE = "COLLECTIVE";

	private final AManagedMonitor monitor;

	private final String metricName;

	private String metricAggregationType;

	private String metricTimeRollupType;

	private String metricClusterRollupType;

	/**
	 * Package-private, so writers come from AManagedMonitor.getMetricWriter, which validates the
	 * types.
	 */
	MetricWriter(AManagedMonitor monitor, String name) {
		this.monitor = monitor;
		metricName = name;
	}

	/**
	 * One of AVERAGE|SUM|OBSERVATION typically one of the types identified by
	 * the above.
	 * 
	 * <ul>
	 * <li>AVERAGE : Average metric values. Typically these metrics are a subcategory
	 * 	of a parent metric that shows sum or observation values
	 * <li>SUM : Sum aggregator metric values that the user provides to calculate sum for the period of time
	 * <li>OBSERVATION : Observation metric value is reported as is -- no addition or averaging is performed.
	 * </ul>
	 */
	void setMetricAggregationType(String metricAggregationType) {
		// No validation happens here; the callers in AManagedMonitor validate first.
		this.metricAggregationType = metricAggregationType;
	}

	/**
     * The available supported metric time rollup types include
     * <ul>
     * <li>AVERAGE - Average of all values recorded for the time period will be published as the aggregated metric value.
     * <li>SUM - sum of all values recorded for the time period will be published as the aggregated metric value.
     * <li>CURRENT - Last of all values will be published as the aggregated metric value for the current hierarchy level
     * </ul>
     */
	void setMetricTimeRollupType(String metricTimeRollupType) {
		this.metricTimeRollupType = metricTimeRollupType;
	}

	/**
	 * The available supported metric cluster rollup types include
	 * <ul>
	 * <li>COLLECTIVE - Combines all metrics values for all instances of this metric into a single cumulative value.
	 * <li>INDIVIDUAL - Preserves each metrics values for each individual instance.
	 * </ul>
	 */
	void setMetricClusterRollupType(String metricClusterRollupType) {
		this.metricClusterRollupType = metricClusterRollupType;
	}

	/**
	 * Report metric data back through the monitor's output stream.
	 */
	public void printMetric(String value) {
		// Fields are written in the fixed order name, value, aggregator, time-rollup,
		// cluster-rollup, and null settings are omitted. For example, "Load", "7" and AVERAGE give
		// "name=Load,value=7,aggregator=AVERAGE". Names and values are not escaped.
		StringBuilder sb = new StringBuilder();
		sb.append(NAME_ATTRIBUTE).append(EQUALS).append(metricName)
				.append(METRIC_FORMAT_SEPARATOR);

		sb.append(VALUE_ATTRIBUTE).append(EQUALS).append(value);

		if (metricAggregationType != null) {
			sb.append(METRIC_FORMAT_SEPARATOR);
			sb.append(AGGREGATOR_ATTRIBUTE).append(EQUALS).append(
					metricAggregationType);
		}
		if (metricTimeRollupType != null) {
			sb.append(METRIC_FORMAT_SEPARATOR);
			sb.append(TIME_ROLLUP_ATTRIBUTE).append(EQUALS).append(
					metricTimeRollupType);
		}
		if (metricClusterRollupType != null) {
			sb.append(METRIC_FORMAT_SEPARATOR);
			sb.append(CLUSTER_ROLLUP_ATTRIBUTE).append(EQUALS).append(
					metricClusterRollupType);
		}
		// Goes through the monitor, so it throws once the monitor has been stopped.
		monitor.println(sb.toString());
	}

	public static void main(String[] args) {
		MetricWriter writer = new MetricWriter(null, "name");
		writer.setMetricAggregationType("AVERAGE");
		writer.setMetricClusterRollupType("INDIVIDUAL");
	}

}
