/*
 * Outcome of a metric data query: data found, no metrics, or no matching entity.
 */
package com.fenvetra.ee.controller.api.constants;

public enum MetricDataResultStatus {

	DATA_AVAILABLE, NO_METRICS_EXIST, METRIC_MATCH_CRITERIA_ENTITY_NOT_FOUND
}
