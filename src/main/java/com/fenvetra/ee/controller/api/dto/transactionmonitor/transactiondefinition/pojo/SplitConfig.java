package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

/**
 * How a POJO transaction is split: the operation type and its operation (e.g. a getter).
 */
public class SplitConfig implements SingularitySerializable {

    private int splitOperationType;
    private String splitOperation;

    public int getSplitOperationType() {
        return splitOperationType;
    }

    public void setSplitOperationType(int splitOperationType) {
        this.splitOperationType = splitOperationType;
    }

    public String getSplitOperation() {
        return splitOperation;
    }

    public void setSplitOperation(String splitOperation) {
        this.splitOperation = splitOperation;
    }
}
