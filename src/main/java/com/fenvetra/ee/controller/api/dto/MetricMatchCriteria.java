/*
 * Persistable bean, with no behavior of its own, holding the inputs for matching metrics: an
 * application id, an affected-entity criteria object, an evaluation scope type, a metric
 * expression, a rollup flag and a data filter. Each field is set and read only through plain
 * accessors, so the object enforces no invariants. Any field may be null, zero or false until a
 * caller sets it.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.EvaluationScopeType;
import com.fenvetra.ee.controller.api.dto.policies.AMetricExpression;
import com.fenvetra.ee.controller.api.dto.policies.APolicyAffectedEntityMatchCriteria;

public class MetricMatchCriteria extends APersistentObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Primitive, so criteria that were never given an application report 0 rather than null.
	 */
	private long applicationId;

	private APolicyAffectedEntityMatchCriteria affectedEntityMatchCriteria;

	private EvaluationScopeType evaluationScopeType;

	private AMetricExpression metricExpression;
	
	/**
	 * Defaults to false, since nothing in this class initializes it.
	 */
	private boolean rollupMetricData;
	
    private MetricDataFilter metricDataFilter;

	public long getApplicationId() {
		return applicationId;
	}

	public void setApplicationId(long applicationId) {
		this.applicationId = applicationId;
	}

	public APolicyAffectedEntityMatchCriteria getAffectedEntityMatchCriteria() {
		return affectedEntityMatchCriteria;
	}

	public void setAffectedEntityMatchCriteria(
			APolicyAffectedEntityMatchCriteria affectedEntityMatchCriteria) {
		this.affectedEntityMatchCriteria = affectedEntityMatchCriteria;
	}

	public EvaluationScopeType getEvaluationScopeType() {
		return evaluationScopeType;
	}

	/**
	 * The parameter name differs from the field, but the value is stored in evaluationScopeType as
	 * given.
	 */
	public void setEvaluationScopeType(EvaluationScopeType evaluationScope) {
		this.evaluationScopeType = evaluationScope;
	}

	public AMetricExpression getMetricExpression() {
		return metricExpression;
	}

	public void setMetricExpression(AMetricExpression metricExpression) {
		this.metricExpression = metricExpression;
	}

	public boolean isRollupMetricData() {
		return rollupMetricData;
	}

	public void setRollupMetricData(boolean rollupMetricData) {
		this.rollupMetricData = rollupMetricData;
	}
	
	 public MetricDataFilter getMetricDataFilter() {
	        return metricDataFilter;
	 }

	 public void setMetricDataFilter(MetricDataFilter metricDataFilter) {
	        this.metricDataFilter = metricDataFilter;
	 }
}
