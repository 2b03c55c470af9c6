package com.fenvetra.ee.controller.api.dto.jmx;

import com.fenvetra.ee.controller.api.dto.APersistentObject;
import com.fenvetra.ee.util.collections.EqualsUtil;
import com.fenvetra.ee.util.collections.HashCodeUtil;

/**
 * Represents an attribute of an object found by the MBeanQuery serialized as the path value. Metadata is included
 * to define how this attribute should be turned into a metric.
 */
public class JMXAttributeDefinition extends APersistentObject{

    private static final long serialVersionUID = 1L;
    /**
     * These defaults are not read anywhere in this class, so an unset field stays null here and is
     * hashed, compared and printed as null.
     */
    public static final String METRIC_TIME_ROLLUP_TYPE_DEFAULT = "AVERAGE";
    public static final String METRIC_CLUSTER_ROLLUP_TYPE_DEFAULT = "INDIVIDUAL";
    public static final String METRIC_AGGREGATOR_TYPE_DEFAULT = "AVERAGE";
    public static final String METRIC_HOLE_HANDLING_TYPE_DEFAULT = "REGULAR_COUNTER";
    
    private String mbeanAttributeName;
    private String metricName;
    private String metricTimeRollupType;
    private String metricClusterRollupType;
    private String metricAggregatorType;
    /**
     * Kept apart from mbeanAttributeName so that one attribute with composite values can yield
     * several definitions, one per field name.
     */
    private String fieldName;
    private String metricHoleHandlingType;
    /**
     * Gets the name of the attribute on the mbean
     * @return @String name of the attribute on the mbean
     */
    public String getMbeanAttributeName() {
        return mbeanAttributeName;
    }
    /**
     * Sets the name of the attribute on the mbean
     * @param attributeName
     */
    public void setMbeanAttributeName(String attributeName) {
        this.mbeanAttributeName = attributeName;
    }

    /**
     * Gets the metric name for the attribute. Appended onto the metric path from the JMXMetricRule
     * @return @String The name of the metric for the JMX attribute to be published under
     */
    public String getMetricName() {
        return metricName;
    }

    /**
     * Sets the name of the metric for the JMX attribute. Appended onto the metric path from the JMXMetricRule
     * @param metricName
     */
    public void setMetricName(String metricName) {
        this.metricName = metricName;
    }

    /**
     * Gets the metric rollup type. This determines how the metric averaged over time
     * If this is not set it will default to AVERAGE
     * @return
     */
    public String getMetricTimeRollupType() {
        return metricTimeRollupType;
    }

    public void setMetricTimeRollupType(String metricTimeRollupType) {
        this.metricTimeRollupType = metricTimeRollupType;
    }

    /**
     * Gets the cluster rollup type. This determines the way in which the metric is rollup for multiple agents
     * @return @String the type of rollup for multiple agents on the same metric path
     */
    public String getMetricClusterRollupType() {
        return metricClusterRollupType;
    }
    /**
     * Sets the cluster rollup type. If this is not set it will default to INDIVIDUAL  
     * @param metricClusterRollupType
     */
    public void setMetricClusterRollupType(String metricClusterRollupType) {
        this.metricClusterRollupType = metricClusterRollupType;
    }

    /**
     * Gets the aggregation type used for this metric
     * @return @String the aggreation typed used to aggregate this metric with other metrics
     */
    public String getMetricAggregatorType() {
        return metricAggregatorType;
    }
    /**
     * Sets the aggregator type used by this metric. If this is not set it will default to AVERAGE 
     * @param metricAggregatorType
     */
    public void setMetricAggregatorType(String metricAggregatorType) {
        this.metricAggregatorType = metricAggregatorType;
    }
    
    /**
     * Gets the type or collection strategy for this metric if it comes back with "no data" 
     * @return
     */
    public String getMetricHoleHandlingType() {
    	return this.metricHoleHandlingType;
    }
    
    /**
     * Sets the "no data" collection strategy for this metric. If this is not set it will default to Regular Counter 
     * @param metricHoleHandlingType
     */
    public void setMetricHoleHandlingType(String metricHoleHandlingType) {
    	this.metricHoleHandlingType = metricHoleHandlingType;
    }
    
    /**
     * Gets the name of the field on the mbean attribute. If the attribute has compositeValues then this
     * name would hold the other name. 
     * @return
     */
    public String getFieldName() {
        return fieldName;
    }
    
    /**
     * Set the name of field on the mbean attribute
     * @param fieldName
     */
    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }
    /**
     * Hashes exactly the six fields that equals compares, so equal definitions always hash alike.
     * fieldName is in neither, so two definitions that differ only in fieldName are equal and
     * share a hash code. Add any new field to both methods or to neither.
     */
    @Override
    public int hashCode() {
        return HashCodeUtil.calculateHashCode(
                mbeanAttributeName,
                metricName,
                metricTimeRollupType,
                metricClusterRollupType,
                metricAggregatorType,
                metricHoleHandlingType
        );
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also accepts subclasses, so a subclass instance can compare equal to a plain
        // definition with the same six values.
        if (!(obj instanceof JMXAttributeDefinition)) {
            return false;
        }
        JMXAttributeDefinition def = (JMXAttributeDefinition) obj;
        return 
            EqualsUtil.safeCompareStrings(this.mbeanAttributeName, def.mbeanAttributeName) &&
            EqualsUtil.safeCompareStrings(this.metricName, def.metricName) &&
            EqualsUtil.safeCompareStrings(this.metricTimeRollupType, def.metricTimeRollupType) &&
            EqualsUtil.safeCompareStrings(this.metricClusterRollupType, def.metricClusterRollupType) &&
            EqualsUtil.safeCompareStrings(this.metricAggregatorType, def.metricAggregatorType) &&
            EqualsUtil.safeCompareStrings(this.metricHoleHandlingType, def.metricHoleHandlingType);
    }
    
    
    /**
     * Prints the six compared fields; fieldName is not printed, and the hole handling type appears
     * under the label metricHoleType.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("JMX Attribute Definition [")
           .append("mbeanAttributeName [").append(mbeanAttributeName).append("], ")
           .append("metricName [").append(metricName).append("], ")
           .append("metricTimeRollupType [").append(metricTimeRollupType).append("], ")
           .append("metricClusterRollupType [").append(metricClusterRollupType).append("], ")
           .append("metricAggregatorType [").append(metricAggregatorType).append("], ")
           .append("metricHoleType [").append(metricHoleHandlingType)
           .append("] ]");
        return sb.toString();
    }
}
