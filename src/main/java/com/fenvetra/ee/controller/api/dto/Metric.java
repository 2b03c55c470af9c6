package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricHoleHandlingType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;

/**
 * The Metric represents a property of an entity in the data that is being collected in the environment.
 * For example, the metric for a Machine representing CPU Busy would be represented as follows:
 * <pre class="code">
 * Metric machineCPUMetric = new Metric();
 * machineCPUMetric.setName("CPU Busy");
 * </pre>
 *
 */
public class Metric extends AAppConfigObject {
    private String fullyQualifiedName;
    private boolean virtual;
    private AgentType agentType;
    private MetricTimeRollupType timeRollupType;
    private MetricClusterRollupType clusterRollupType;
    private MetricHoleHandlingType holeHandlingType;

    private Metric[] childMetrics;

    /**
     * Creates a copy bound to another application. applicationId is taken from app, and id is
     * reset to 0 rather than copied. Name, rollup types, hole handling, agent type and the virtual
     * flag are carried over. fullyQualifiedName and childMetrics are left unset. app must not be
     * null, since its id is read first.
     */
    public Metric deepCopy(final Application app){
    	
    	final Metric newMetric = new Metric();
    	newMetric.setApplicationId(app.getId());
    	newMetric.setClusterRollupType(this.getClusterRollupType());
    	newMetric.setHoleHandlingType(this.getHoleHandlingType());
    	newMetric.setAgentType(this.getAgentType());
    	newMetric.setId(0);
    	newMetric.setVirtual(this.isVirtual());
    	newMetric.setName(this.getName());
    	newMetric.setTimeRollupType(this.getTimeRollupType());
    	
    	return newMetric;
    }
    
    public Metric[] getChildMetrics() {
        return childMetrics;
    }

    public void setChildMetrics(Metric[] childMetrics) {
        this.childMetrics = childMetrics;
    }

    
    public MetricHoleHandlingType getHoleHandlingType() {
        return holeHandlingType;
    }

    public void setHoleHandlingType(MetricHoleHandlingType holdHandlingType) {
        this.holeHandlingType = holdHandlingType;
    }
    
    /**
     * The fully qualified name of this metric (including its category as well as its name).
     */
    public String getFullyQualifiedName() {
        return fullyQualifiedName;
    }

    public void setFullyQualifiedName(String name) {
        this.fullyQualifiedName = name;
    }

    /**
     * True if this is a virtual metric, false otherwise.
     */
    public boolean isVirtual() {
        return virtual;
    }

    public void setVirtual(boolean isVirtual) {
        this.virtual = isVirtual;
    }


    /**
     * The type of rollup used when a metric is rolled up over time
     *
     * @see MetricTimeRollupType
     */
    public MetricTimeRollupType getTimeRollupType() {
        return timeRollupType;
    }

    public void setTimeRollupType(MetricTimeRollupType timeRollupType) {
        this.timeRollupType = timeRollupType;
    }


    /**
     * The type of rollup used when a metric is rolled up over a cluster hierarchy
     *
     * @see MetricClusterRollupType
     */
    public MetricClusterRollupType getClusterRollupType() {
        return clusterRollupType;
    }

    public void setClusterRollupType(MetricClusterRollupType clusterRollupType) {
        this.clusterRollupType = clusterRollupType;
    }


    public AgentType getAgentType() {
        return agentType;
    }

    public void setAgentType(AgentType agentType) {
        this.agentType = agentType;
    }

    public String toString() {
        final String TAB = "    ";
        String retValue;

        // "name" shows fullyQualifiedName while "attributeName" shows the inherited getName().
        // These are separate fields and can differ.
        retValue = "Metric ( "
                + super.toString() + TAB
                + "id = " + this.getId() + TAB
                + "name = " + fullyQualifiedName + TAB
                + "attributeName = " + this.getName() + TAB
                + " )";

        return retValue;
    }

}
