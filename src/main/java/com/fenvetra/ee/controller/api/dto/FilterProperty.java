/*
 * Describes one filter condition on a named property: the property's value type, an operator, and
 * the operand fields that the operator uses, which are a single long, a min and max pair, or a
 * string array. The static factories build the common shapes. Other combinations, such as a min
 * and max range, are assembled through the setters.
 */
package com.fenvetra.ee.controller.api.dto;

public class FilterProperty implements SingularitySerializable
{
    private String propertyName;
    private NameValuePairType propertyType;
    private FilterPropertyOperator operator;
    private long longValue;
    private long minValue;
    private long maxValue;
    private String[] stringValues;

    public String getPropertyName()
    {
        return propertyName;
    }

    public void setPropertyName(String propertyName)
    {
        this.propertyName = propertyName;
    }

    public FilterPropertyOperator getOperator()
    {
        return operator;
    }

    public void setOperator(FilterPropertyOperator operator)
    {
        this.operator = operator;
    }

    public long getLongValue()
    {
        return longValue;
    }

    public void setLongValue(long longValue)
    {
        this.longValue = longValue;
    }

    public String[] getStringValues()
    {
        return stringValues;
    }

    public void setStringValues(String[] stringValues)
    {
        this.stringValues = stringValues;
    }

    public long getMinValue()
    {
        return minValue;
    }

    public void setMinValue(long minValue)
    {
        this.minValue = minValue;
    }

    public long getMaxValue()
    {
        return maxValue;
    }

    public void setMaxValue(long maxValue)
    {
        this.maxValue = maxValue;
    }

    public NameValuePairType getPropertyType()
    {
        return propertyType;
    }

    public void setPropertyType(NameValuePairType propertyType)
    {
        this.propertyType = propertyType;
    }

    /**
     * Wraps the single value in a one-element array and marks the property as STRING with EQUALS;
     * longValue, minValue and maxValue stay 0.
     */
    public static FilterProperty createEquals(String propertyName, String equalsValue)
    {
        FilterProperty filterProperty = new FilterProperty();
        filterProperty.propertyName = propertyName;
        filterProperty.propertyType = NameValuePairType.STRING;
        filterProperty.operator = FilterPropertyOperator.EQUALS;
        filterProperty.stringValues = new String[]{equalsValue};
        return filterProperty;
    }

    /**
     * Stores only longValue and marks the type as LONG. The operator is taken as given, so the
     * caller chooses LESS, GREATER and the like, while stringValues stays null.
     */
    public static FilterProperty createComparison(String propertyName, FilterPropertyOperator operator, long value)
    {
        FilterProperty filterProperty = new FilterProperty();
        filterProperty.propertyName = propertyName;
        filterProperty.propertyType = NameValuePairType.LONG;
        filterProperty.operator = operator;
        filterProperty.longValue = value;
        return filterProperty;
    }

    /**
     * Sets the operator to NONE and leaves every operand at its default: the three longs at 0 and
     * stringValues null.
     */
    public static FilterProperty createNone(String propertyName, NameValuePairType type)
    {
        FilterProperty filterProperty = new FilterProperty();
        filterProperty.propertyName = propertyName;
        filterProperty.propertyType = type;
        filterProperty.operator = FilterPropertyOperator.NONE;
        return filterProperty;
    }
}
