package com.fenvetra.ee.controller.api.constants;

public enum MetricClusterRollupType {
	 INDIVIDUAL, // What is the value of the metric for the entity pointed by metric path
	 COLLECTIVE // what has been the rolled up value of the metric across the cluster of entities that match the metric path
}
