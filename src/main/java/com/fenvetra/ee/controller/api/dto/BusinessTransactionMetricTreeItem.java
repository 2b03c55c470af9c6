/*
 * Container metric tree node for a single business transaction, carrying a transaction id, a
 * component id and an entry point type. Identity uses only the exact class and transactionId:
 * componentId and entryPointType are copied by shallowCopy but ignored by equals, hashCode and
 * toString. Two items with the same transaction id under different components therefore compare
 * equal.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

/**
 * Metric tree item that relates to a BT.
 */
public class BusinessTransactionMetricTreeItem extends ContainerMetricTreeItem {

    private long transactionId;
    private long componentId;
    private TransactionEntryPointType entryPointType;

    public BusinessTransactionMetricTreeItem() {

    }

    public BusinessTransactionMetricTreeItem(long transactionId) {
        this.transactionId = transactionId;
    }

    public BusinessTransactionMetricTreeItem(String name, long transactionId) {
        super(name);
        this.transactionId = transactionId;
    }

    @Override
    public BusinessTransactionMetricTreeItem shallowCopy() {
        BusinessTransactionMetricTreeItem item = new BusinessTransactionMetricTreeItem();
        shallowCopy(item);
        return item;
    }

    /**
     * Copies the superclass state first, then all three of this class's fields, so a copy keeps
     * the component and entry point even though they take no part in equality.
     */
    private void shallowCopy(BusinessTransactionMetricTreeItem item) {
        super.shallowCopy(item);
        item.setTransactionId(getTransactionId());
        item.setEntryPointType(getEntryPointType());
        item.setComponentId(getComponentId());
    }

    public long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(long transactionId) {
        this.transactionId = transactionId;
    }

    public TransactionEntryPointType getEntryPointType() {
        return entryPointType;
    }

    public void setEntryPointType(TransactionEntryPointType entryPointType) {
        this.entryPointType = entryPointType;
    }

    public long getComponentId() {
        return componentId;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    @Override
    public int hashCode() {
        // Uses only transactionId, which matches equals, so items that are equal always produce
        // the same hash.
        return calculateHashCode(BusinessTransactionMetricTreeItem.class, transactionId);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // An exact class check keeps equality symmetric. A subclass instance with the same
        // transactionId is not equal.
        if (BusinessTransactionMetricTreeItem.class != obj.getClass()) {
            return false;
        }
        return transactionId == ((BusinessTransactionMetricTreeItem) obj).transactionId;
    }
    
    @Override
    public String toString () {
        // Shows only transactionId after the inherited text. componentId and entryPointType do not
        // appear.
        return super.toString() + "| transactionId:" + transactionId;
    }
}
