package com.fenvetra.ee.controller.api.dto.policies;

/**
 * <p>JMX affected entity match criteria</p>
 */
public class JMXAffectedEntityMatchCriteria extends InfrastructureAffectedEntityMatchCriteria {

    //~ Static fields/initializers =============================================

    private static final long serialVersionUID = 1L;

    //~ Instance fields ========================================================

    private long metricPathComponentId;
    /**
     * Null until set. metricPathComponentId defaults to 0, so an unset id cannot be told apart
     * from an id of 0.
     */
    private String metricPathPrefix;

    //~ Constructors ===========================================================

    /**
     * Creates a new JMXAffectedEntityMatchCriteria object.
     */
    public JMXAffectedEntityMatchCriteria() {
    }

    //~ Methods ================================================================

    /**
     * Returns the id of the JVM that hosts JMX metrics.
     *
     * @return the id of the JVM that hosts JMX metrics
     */
    public long getMetricPathComponentId() {
        return metricPathComponentId;
    }

    /**
     * Type, componentIds and the null-ignoring nodeMatchCriteria setter are inherited unchanged.
     */
    public void setMetricPathComponentId(long metricPathComponentId) {
        this.metricPathComponentId = metricPathComponentId;
    }

    /**
     * Returns the metric path prefix used to match JMX metrics.
     *
     * @return the metric path prefix
     */
    public String getMetricPathPrefix() {
        return metricPathPrefix;
    }

    public void setMetricPathPrefix(String metricPathPrefix) {
        this.metricPathPrefix = metricPathPrefix;
    }

}
