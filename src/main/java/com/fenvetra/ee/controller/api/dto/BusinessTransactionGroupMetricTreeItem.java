/*
 * Container metric tree node keyed by a BT group id. Equality and hash code look only at the exact
 * class and groupId, so two items with the same id but different names are equal. shallowCopy
 * builds a fresh instance, lets the superclass copy its own state, then copies the group id.
 */
package com.fenvetra.ee.controller.api.dto;

/**
 * Metric tree item that relates to a BT group.
 */
public class BusinessTransactionGroupMetricTreeItem extends ContainerMetricTreeItem {

    private long groupId;

    public BusinessTransactionGroupMetricTreeItem() {

    }

    public BusinessTransactionGroupMetricTreeItem(long groupId) {
        this.groupId = groupId;
    }

    public BusinessTransactionGroupMetricTreeItem(String name, long groupId) {
        super(name);
        this.groupId = groupId;
    }

    @Override
    public BusinessTransactionGroupMetricTreeItem shallowCopy() {
        BusinessTransactionGroupMetricTreeItem item = new BusinessTransactionGroupMetricTreeItem();
        shallowCopy(item);
        return item;
    }

    /**
     * Copies the superclass state first, then this class's field, so every inherited part is
     * filled before the group id.
     */
    private void shallowCopy(BusinessTransactionGroupMetricTreeItem item) {
        super.shallowCopy(item);
        item.setGroupId(getGroupId());
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    @Override
    public int hashCode() {
        // Stays consistent with equals: equal items share the same class and groupId, so they hash
        // alike.
        return calculateHashCode(BusinessTransactionGroupMetricTreeItem.class, groupId);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Compares exact classes rather than using instanceof, so an instance of a subclass is
        // never equal to this class even with the same groupId.
        if (BusinessTransactionGroupMetricTreeItem.class != obj.getClass()) {
            return false;
        }
        return groupId == ((BusinessTransactionGroupMetricTreeItem) obj).groupId;
    }
    
    @Override
    public String toString () {
        return super.toString() + "| groupId:" + groupId;
    }
}
