package com.fenvetra.ee.controller.api.constants;

public enum MetricHoleHandlingType {

	RATE_COUNTER, // The metric is such that its "hole" values should be converted to 0 for purposes for viewing and alerting
	REGULAR_COUNTER // The metric is such that its "hole" values should not be converted to 0 for purposes for viewing and alerting
}
