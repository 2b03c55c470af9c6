package com.fenvetra.ee.controller.api.constants;

/**
 * The kinds of metric definitions a policy can refer to.
 */
public enum AbstractMetricDefinitionType {
    LOGICAL_METRIC
}
