/*
 * A metric-tree node for one diagnostic data record, identified by aDDId. It also carries the
 * record's type and a component id. Equality and hashing use aDDId alone, so two items with the
 * same id but different names or types count as the same node in sets and maps. shallowCopy first
 * lets ContainerMetricTreeItem copy its own fields, then copies the id and type.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;

public class ApplicationDiagnosticDataMetricTreeItem extends ContainerMetricTreeItem {

    private long aDDId;
    private ApplicationDiagnosticDataType type;
    private long componentId;

    /**
     * Leaves type null and componentId 0; only the id is set.
     */
    public ApplicationDiagnosticDataMetricTreeItem(long aDDId) {
        this.aDDId = aDDId;
    }

    public ApplicationDiagnosticDataMetricTreeItem() {
    }

    public ApplicationDiagnosticDataMetricTreeItem(long aDDId, String name, ApplicationDiagnosticDataType diagnosticType) {
        setName(name);
        this.aDDId = aDDId;
        this.type = diagnosticType;
    }

    @Override
    public ApplicationDiagnosticDataMetricTreeItem shallowCopy() {
        // The no-argument constructor leaves every field at its default until the private overload
        // fills them.
        ApplicationDiagnosticDataMetricTreeItem copy = new ApplicationDiagnosticDataMetricTreeItem();
        shallowCopy(copy);
        return copy;
    }

    private void shallowCopy(ApplicationDiagnosticDataMetricTreeItem copy) {
        // Base fields are copied before this class's id and type.
        super.shallowCopy(copy);
        copy.setADDId(this.getADDId());
        copy.setType(this.getType());
    }

    public long getADDId() {
        return aDDId;
    }

    public void setADDId(long aDDId) {
        this.aDDId = aDDId;
    }

    public ApplicationDiagnosticDataType getType() {
        return type;
    }

    public void setType(ApplicationDiagnosticDataType type) {
        this.type = type;
    }

    @Override
    public int hashCode() {
        // The hash is built from the class and aDDId only, matching equals, which also compares
        // aDDId alone.
        return calculateHashCode(ApplicationDiagnosticDataMetricTreeItem.class, aDDId);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Compares exact classes, so an instance of a subclass never equals one of this class.
        if (ApplicationDiagnosticDataMetricTreeItem.class != obj.getClass()) {
            return false;
        }
        return aDDId == ((ApplicationDiagnosticDataMetricTreeItem) obj).aDDId;
    }

    public long getComponentId() {
        return componentId;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    @Override
    public String toString() {
        return super.toString() + "| aDDId:" + aDDId + "| component id:" + componentId;
    }
}
