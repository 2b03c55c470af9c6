/*
 * Leaf node of a metric tree that holds a metric id and an entity definition. shallowCopy
 * duplicates the node, and toMetricDefinition combines the id, the inherited name and the entity
 * definition into a MetricDefinition.
 */
package com.fenvetra.ee.controller.api.dto;

/**
 * A metric at the end of a branch of the metric tree.
 */
public class LeafMetricTreeItem extends AMetricTreeItem {

    private long metricId;
    private EntityDefinition entityDefinition;

    /**
     * The copy receives the same EntityDefinition reference, not a copy of it, so changes to that
     * object show in both items.
     */
    public AMetricTreeItem shallowCopy() {
        LeafMetricTreeItem copy = new LeafMetricTreeItem();
        shallowCopy(copy);
        copy.setMetricId(metricId);
        copy.setEntityDefinition(entityDefinition);
        return copy;
    }

    public MetricDefinition toMetricDefinition() {
        return new MetricDefinition(metricId, getName(), entityDefinition);
    }

    public long getMetricId() {
        return metricId;
    }

    public void setMetricId(long metricId) {
        this.metricId = metricId;
    }

    public EntityDefinition getEntityDefinition() {
        return entityDefinition;
    }

    public void setEntityDefinition(EntityDefinition entityDefinition) {
        this.entityDefinition = entityDefinition;
    }
}
