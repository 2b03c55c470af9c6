/*
 * Terminal node of a metric expression tree. It holds a metric definition with a FunctionType, a
 * display name, and a long literal value with a flag saying whether the node is a literal. The
 * fields are independent, and setting one does not clear the others.
 */
package com.fenvetra.ee.controller.api.dto.policies;

import com.fenvetra.ee.controller.api.constants.FunctionType;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

/**
 * <p>
 * A terminal metric expression
 * </p>
 */
public class LeafMetricExpression extends AMetricExpression implements SingularitySerializable {

    //~ Static fields/initializers =============================================

    private static final long serialVersionUID = 1L;

    //~ Instance fields ========================================================

    private AbstractMetricDefinition metricDefinition;
    private FunctionType functionType;
    private String displayName;
    /**
     * Primitive long, so an unset literal reads as 0.
     */
    private long literalValue;
    /**
     * Starts false; this class only stores and returns it, and setting it leaves metricDefinition
     * and literalValue as they were.
     */
    private boolean literalValueExpression;

    //~ Methods ================================================================

    public AbstractMetricDefinition getMetricDefinition() {
        return metricDefinition;
    }

    public void setMetricDefinition(AbstractMetricDefinition metricDefinition) {
        this.metricDefinition = metricDefinition;
    }

    public FunctionType getFunctionType() {
        return functionType;
    }

    public void setFunctionType(FunctionType functionType) {
        this.functionType = functionType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Alias of getLiteralValue, since both read the same literalValue field: setValue(7) followed
     * by getLiteralValue() returns 7.
     */
    public long getValue() {
        return literalValue;
    }

    public void setValue(long value) {
        this.literalValue = value;
    }

    public long getLiteralValue() {
        return literalValue;
    }

    public void setLiteralValue(long literalValue) {
        this.literalValue = literalValue;
    }

    public boolean isLiteralValueExpression() {
        return literalValueExpression;
    }

    public void setLiteralValueExpression(boolean literalValueExpression) {
        this.literalValueExpression = literalValueExpression;
    }

}
