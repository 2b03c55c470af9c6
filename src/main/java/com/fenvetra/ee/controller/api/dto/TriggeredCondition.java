/*
 * Persistent record of a condition that fired, carrying the comparison that fired it. It
 * identifies the condition by id and name and stores the operator, value function, threshold,
 * observed value, unit type, baseline figures and aggregation scope. Apart from plain field
 * access, the two display-name getters derive text from the stored enums through helper classes,
 * so they always reflect the operator and unit type currently set.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.ConditionOperator;
import com.fenvetra.ee.controller.api.constants.ConditionOperatorHelper;
import com.fenvetra.ee.controller.api.constants.ConditionUnitType;
import com.fenvetra.ee.controller.api.constants.ConditionUnitTypeHelper;

public class TriggeredCondition extends APersistentObject
{

    private static final long serialVersionUID = 1L;

    /**
     * Fields start as null, zero or false until set. Nothing here requires any field to be filled.
     */
    private String conditionName;

    private long conditionId;

    /**
     * Kept as the enum. getOperatorDisplayName derives readable text from it on demand instead of
     * storing a second copy.
     */
    private ConditionOperator operator;

    private ConditionValueFunction valueFunction;

    /**
     * The threshold, observed and baseline values are all longs. Among the numbers, only
     * stddevValue holds a fraction.
     */
    private long thresholdValue;

    private long observedValue;

    private long baselineValue;

    private float stddevValue;

    /**
     * baselineDisplayName, baselineId, useDefaultBaseline and baselineValue are set independently
     * of one another. No setter here keeps them in agreement.
     */
    private String baselineDisplayName;

    private long baselineId;

    private boolean useDefaultBaseline;

    /**
     * Stored as the enum. getValueUnitTypeDisplayName produces its text each time it is called.
     */
    private ConditionUnitType valueUnitType;

    /**
     * Remains null unless setAggregationScope is called.
     */
    private EntityDefinition aggregationScope;

    /**
     * @return the baselineDisplayName
     */
    public String getBaselineDisplayName()
    {
        return baselineDisplayName;
    }

    /**
     * @param baselineDisplayName
     *            the baselineDisplayName to set
     */
    public void setBaselineDisplayName(String baselineDisplayName)
    {
        this.baselineDisplayName = baselineDisplayName;
    }

    public long getBaselineId()
    {
        return baselineId;
    }

    public void setBaselineId(long baselineId)
    {
        this.baselineId = baselineId;
    }

    public boolean isUseDefaultBaseline()
    {
        return useDefaultBaseline;
    }

    public void setUseDefaultBaseline(boolean useDefaultBaseline)
    {
        this.useDefaultBaseline = useDefaultBaseline;
    }

    public ConditionUnitType getValueUnitType()
    {
        return valueUnitType;
    }

    public void setValueUnitType(ConditionUnitType valueUnitType)
    {
        this.valueUnitType = valueUnitType;
    }

    /**
     * Computed on every call by ConditionUnitTypeHelper from valueUnitType, so changing the unit
     * type changes this text. What a null unit type yields depends on the helper.
     */
    public String getValueUnitTypeDisplayName()
    {
        return ConditionUnitTypeHelper.getDisplayName(valueUnitType);
    }

    public ConditionOperator getOperator()
    {
        return operator;
    }

    public void setOperator(ConditionOperator operator)
    {
        this.operator = operator;
    }

    public String getOperatorDisplayName()
    {
        // Delegates to ConditionOperatorHelper each time, so it follows the current operator. A
        // null operator is passed on as it is.
        return ConditionOperatorHelper.getDisplayName(operator);
    }

    public ConditionValueFunction getValueFunction()
    {
        return valueFunction;
    }

    public void setValueFunction(ConditionValueFunction valueFunction)
    {
        this.valueFunction = valueFunction;
    }

    /**
     * @return the thresholdValue
     */
    public long getThresholdValue()
    {
        return thresholdValue;
    }

    /**
     * @param thresholdValue
     *            the thresholdValue to set
     */
    public void setThresholdValue(long thresholdValue)
    {
        this.thresholdValue = thresholdValue;
    }

    /**
     * @return the observedValue
     */
    public long getObservedValue()
    {
        return observedValue;
    }

    /**
     * @param observedValue
     *            the observedValue to set
     */
    public void setObservedValue(long observedValue)
    {
        this.observedValue = observedValue;
    }

    /**
     * @return the baselineValue
     */
    public long getBaselineValue()
    {
        return baselineValue;
    }

    /**
     * @param baselineValue
     *            the baselineValue to set
     */
    public void setBaselineValue(long baselineValue)
    {
        this.baselineValue = baselineValue;
    }

    public float getStddevValue()
    {
        return stddevValue;
    }

    public void setStddevValue(float stddevValue)
    {
        this.stddevValue = stddevValue;
    }

    public void setAggregationScope(EntityDefinition aggregationScope)
    {
        this.aggregationScope = aggregationScope;
    }

    public EntityDefinition getAggregationScope()
    {
        return aggregationScope;
    }

    /**
     * @return the conditionId
     */
    public long getConditionId()
    {
        return conditionId;
    }

    /**
     * @param conditionId
     *            the conditionId to set
     */
    public void setConditionId(long conditionId)
    {
        this.conditionId = conditionId;
    }

    /**
     * @return the conditionName
     */
    public String getConditionName()
    {
        return conditionName;
    }

    /**
     * @param conditionName
     *            the conditionName to set
     */
    public void setConditionName(String conditionName)
    {
        this.conditionName = conditionName;
    }

}
