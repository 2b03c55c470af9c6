package com.fenvetra.ee.controller.api.dto.policies;

/**
 * <p>The base class for a metric expression implementation</p>
 */
public class AMetricExpression {

}
