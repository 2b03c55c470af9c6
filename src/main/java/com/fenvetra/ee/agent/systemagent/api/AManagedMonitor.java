package com.fenvetra.ee.agent.systemagent.api;

/**
 * When humans write monitors in executable script, these monitors can use the
 * println/printlnerr functions to send data back to the agent. When humans
 * write monitors in Java, they don't get access to these functions, but when
 * monitors are run as managed monitors, there is a need in order to collect
 * metric data from tasks that implement this class and so this abstract class
 * is made available to provide these capabilities.
 */

public abstract class AManagedMonitor extends AJavaTask {

	/**
	 * One writer per monitor, shared by every caller of getPropertyWriter.
	 */
	private final EnvPropertyWriter propertyWriter = new EnvPropertyWriter(this);

	protected AManagedMonitor() {
	}

	

	/**
	 * Final so that lines from MetricWriter and EnvPropertyWriter always reach the consumers
	 * through AJavaTask and cannot be intercepted by a subclass.
	 */
	@Override
	public final void println(String str) {
		super.println(str);
	}

	@Override
	public final void printlnErr(String str) {
		super.printlnErr(str);
	}

	/**
	 * Returns a metric writer without explicit aggregation or rollup settings.
	 * @param metricName the fully qualified name for the metric that should be displayed on the metric tree under Application Infrastructure Performance.
	 * @return MetricWriter the instance of metric writer that can be used to write the metrics
	 */
	public MetricWriter getMetricWriter(String metricName) {
		// No aggregation or rollup is set, so printed lines carry only name and value.
		return new MetricWriter(this, metricName);
	}
	
	/**
	 * Get a property writer which can be used to write agent environment properties.
	 */
	public EnvPropertyWriter getPropertyWriter(){
		// Returns the same instance on every call.
		return this.propertyWriter;
	}

	/**
	 * The metric values generated would be interpreted by the controller using
	 * the metricAggregationType.
	 * @param metricName
	 *            the fully qualified name for the metric that should be
	 *            displayed on the metric tree under Application Infrastructure
	 *            Performance.
	 * @param metricAggregationType
	 *            this specifies how the metric should be collected
	 *            AVERAGE|SUM|OBSERVATION typically one of the types identified
	 *            by the above.
	 *            <ul>
	 *            <li>AVERAGE : Average metric values. Typically these metrics are a subcategory
	 *            of a parent metric that shows sum or observation values
	 *            <li>SUM : Sum aggregator metric values that the user provides to calculate sum for the period of time
	 *            <li>OBSERVATION : Observation metric value is reported as is -- no addition or averaging is performed.
	 *            </ul>
	 * @return MetricWriter the instance of MetricWriter which can be used to
	 *         report metric data.
	 * @throws IllegalArgumentException
	 *             if the rollup options specified do not match available ones.
	 */
	public MetricWriter getMetricWriter(String metricName,
			String metricAggregationType) throws IllegalArgumentException {
		// Null is rejected here, because it equals none of the accepted values. The four-argument
		// overload lets null through.
		validateMetricAggregation(metricAggregationType);
		MetricWriter writer = new MetricWriter(this, metricName);
		writer.setMetricAggregationType(metricAggregationType);
		return writer;
	}
	
	/**
	 * The metric values generated would be interpreted by the controller using
	 * the metric rollup settings provided by the user. Null values are not validated.
	 * @param metricName the fully qualified name for the metric that should be displayed on the metric tree under Application Infrastructure Performance.
	 * @param metricAggregationType this specifies how the metric should be collected AVERAGE|SUM|OBSERVATION typically one of the types identified by the above.
	 * <ul>
	 * <li>AVERAGE : Average metric values. Typically these metrics are a subcategory of a parent metric that shows sum or observation values
	 * <li>SUM : Sum aggregator metric values that the user provides to calculate sum for the period of time
	 * <li>OBSERVATION : Observation metric value is reported as is -- no addition or averaging is performed.
	 * </ul>
	 * @param timeRollupType the metric time rollup that should be used to rollup results for a time period CURRENT|AVERAGE|SUM. This refers to the data aggregation that should be done during hierarchical time rollup of data. 
	 * <ul>
	 * <li>AVERAGE - Average of all values recorded for the time period will be published as the aggregated metric value.
	 * <li>SUM - sum of all values recorded for the time period will be published as the aggregated metric value.
	 * <li>CURRENT - Last of all values will be published as the aggregated metric value for the current hierarchy level
	 * </ul>
	 * @param clusterRollupType
	 *            The metric rollup type here is typically used to roll up results of the same metric that have been generated for several instances. cluster rollup level can either be 
	 *            INDIVIDUAL or COLLECTIVE. This refers to data aggregation that should be done for metrics generated for instances that are part of the cluster.
	 * <ul>
	 * <li>COLLECTIVE - Combines all metrics values for all instances of this metric into a single cumulative value.
	 * <li>INDIVIDUAL - Preserves each metrics values for each individual instance.
	 * </ul>
	 * @return MetricWriter the instance of MetricWriter which can be used to report metric data.
	 * @throws IllegalArgumentException if the rollup options specified do not match available ones.
	 */
	public MetricWriter getMetricWriter(String metricName,
			String metricAggregationType, String timeRollupType,
			String clusterRollupType) throws IllegalArgumentException {
		// A null setting skips validation and is left out of the printed line. For example,
		// ("Load", null, "SUM", null) with value 5 prints "name=Load,value=5,time-rollup=SUM".
		if (metricAggregationType != null) {
			validateMetricAggregation(metricAggregationType);
		}
		if (timeRollupType != null) {
			validateTimeRollup(timeRollupType);
		}
		if (clusterRollupType != null) {
			validateClusterRollup(clusterRollupType);
		}
		MetricWriter writer = new MetricWriter(this, metricName);
		writer.setMetricAggregationType(metricAggregationType);
		writer.setMetricTimeRollupType(timeRollupType);
		writer.setMetricClusterRollupType(clusterRollupType);
		return writer;
	}
	
	/**
	 * Matching is exact and case-sensitive, so "average" throws.
	 */
	private void validateMetricAggregation(String metricAggregationType) {
		if (!("AVERAGE".equals(metricAggregationType)
				|| "SUM".equals(metricAggregationType) || "OBSERVATION"
					.equals(metricAggregationType))) {
			throw new IllegalArgumentException(
					"Invalid Metric Aggregation Type specified, the valid types are [AVERAGE],[SUM] and [OBSERVATION]");
		}
	}

	/**
	 * CURRENT is valid only as a time rollup. OBSERVATION is valid only as an aggregation type.
	 */
	private void validateTimeRollup(String timeRollupType) {
		if (!("AVERAGE".equals(timeRollupType)
				|| "SUM".equals(timeRollupType) || "CURRENT"
					.equals(timeRollupType))) {
			throw new IllegalArgumentException(
					"Invalid Metric Time Rollup Type specified, the valid types are [AVERAGE],[SUM] and [CURRENT]");
		}
	}

	/**
	 * Only INDIVIDUAL and COLLECTIVE are accepted, in upper case.
	 */
	private void validateClusterRollup(String clusterRollup) {
		if (!("INDIVIDUAL".equals(clusterRollup) || "COLLECTIVE"
				.equals(clusterRollup))) {
			throw new IllegalArgumentException(
					"Invalid Metric Cluster Rollup Type specified, the valid types are [COLLECTIVE]and [INDIVIDUAL]");
		}
	}

}
