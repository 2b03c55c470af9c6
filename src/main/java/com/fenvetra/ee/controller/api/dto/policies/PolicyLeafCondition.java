/*
 * Holds one comparison in a policy condition tree: a metric expression, a ConditionOperator, a
 * long threshold with its unit, and a baseline reference. It also carries a text form of the
 * condition, a display name and a ConditionValueFunction. Nothing here evaluates the condition;
 * all fields are plain values set independently.
 */
package com.fenvetra.ee.controller.api.dto.policies;

import com.fenvetra.ee.controller.api.constants.ConditionOperator;
import com.fenvetra.ee.controller.api.constants.ConditionUnitType;
import com.fenvetra.ee.controller.api.dto.ConditionValueFunction;

/**
 * <p>Leaf condition implementation</p>
 */
public class PolicyLeafCondition extends APolicyCondition {

    //~ Static fields/initializers =============================================

    private static final long serialVersionUID = 1L;

    //~ Instance fields ========================================================

    private AMetricExpression metricExpression;
    private ConditionOperator operator;
    /**
     * Primitive long, so an unset threshold reads as 0, not null; its unit is held separately in
     * valueUnitType.
     */
    private long value;
    private ConditionUnitType valueUnitType;

    /**
     * if this value is true this condition's threshold is based on active baseline. If false the threshold value is
     * treated as absolute
     */
    private boolean useActiveBaseline;
    /**
     * Kept apart from useActiveBaseline: setting one does not change the other, and an unset id
     * reads as 0.
     */
    private long baselineId;
    /**
     * Free text stored as given; this class does not parse it or keep it in step with
     * metricExpression, operator and value.
     */
    private String conditionExpression;
    private String conditionDisplayName;
    private ConditionValueFunction conditionValueFunction;

    //~ Constructors ===========================================================

    /**
     * Creates a new PolicyLeafCondition object.
     */
    public PolicyLeafCondition() {
    }

    //~ Methods ================================================================

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public boolean isUseActiveBaseline() {
        return useActiveBaseline;
    }

    public void setUseActiveBaseline(boolean useActiveBaseline) {
        this.useActiveBaseline = useActiveBaseline;
    }

    public long getBaselineId() {
        return baselineId;
    }

    public void setBaselineId(long baselineId) {
        this.baselineId = baselineId;
    }

    public ConditionValueFunction getConditionValueFunction() {
        return conditionValueFunction;
    }

    public void setConditionValueFunction(ConditionValueFunction conditionValueFunction) {
        this.conditionValueFunction = conditionValueFunction;
    }

    public AMetricExpression getMetricExpression() {
        return metricExpression;
    }

    /**
     * Accepts any AMetricExpression, so the metric side can be a single LeafMetricExpression or a
     * whole BooleanMetricExpression tree.
     */
    public void setMetricExpression(AMetricExpression metricExpression) {
        this.metricExpression = metricExpression;
    }

    public ConditionOperator getOperator() {
        return operator;
    }

    /**
     * Accepts null; no operator is chosen by default.
     */
    public void setOperator(ConditionOperator operator) {
        this.operator = operator;
    }

    public ConditionUnitType getValueUnitType() {
        return valueUnitType;
    }

    public void setValueUnitType(ConditionUnitType valueUnitType) {
        this.valueUnitType = valueUnitType;
    }

    public String getConditionExpression() {
        return conditionExpression;
    }

    public void setConditionExpression(String conditionExpression) {
        this.conditionExpression = conditionExpression;
    }

    public String getConditionDisplayName() {
        return conditionDisplayName;
    }

    public void setConditionDisplayName(String conditionDisplayName) {
        this.conditionDisplayName = conditionDisplayName;
    }

}
