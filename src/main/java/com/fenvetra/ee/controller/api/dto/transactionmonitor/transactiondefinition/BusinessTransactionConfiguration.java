/*
 * Pairs a snapshot collection policy with request thresholds for a business transaction. Two
 * factories each build a fresh instance from the parts' defaults, and the background factory
 * differs only by zeroing the stall absolute time after the default thresholds are attached.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.APersistentObject;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;

@GenProto
public class BusinessTransactionConfiguration extends APersistentObject {

    @FieldPosition(2)
    private SnapshotCollectionPolicy snapshotCollectionPolicy;
    @FieldPosition(3)
    private BTRequestThresholds requestThresholds;


    public SnapshotCollectionPolicy getSnapshotCollectionPolicy() {
        return snapshotCollectionPolicy;
    }

    public void setSnapshotCollectionPolicy(SnapshotCollectionPolicy snapshotCollectionPolicy) {
        this.snapshotCollectionPolicy = snapshotCollectionPolicy;
    }

    public BTRequestThresholds getRequestThresholds() {
        return requestThresholds;
    }

    public void setRequestThresholds(BTRequestThresholds requestThresholds) {
        this.requestThresholds = requestThresholds;
    }

    public static BusinessTransactionConfiguration getDefaultValue() {
        BusinessTransactionConfiguration defaultValue = new BusinessTransactionConfiguration();
        defaultValue.setSnapshotCollectionPolicy(SnapshotCollectionPolicy.getDefaultValue());
        defaultValue.setRequestThresholds(BTRequestThresholds.getDefaultThresholds());
        return defaultValue;
    }

    public static BusinessTransactionConfiguration getDefaultBackgroundValue() {
        BusinessTransactionConfiguration defaultValue = new BusinessTransactionConfiguration();
        defaultValue.setSnapshotCollectionPolicy(SnapshotCollectionPolicy.getDefaultValue());
        defaultValue.setRequestThresholds(BTRequestThresholds.getDefaultThresholds());
        // Must follow the setter above, since getRequestThresholds returns null until then. The
        // change lands on the very thresholds object that getDefaultThresholds returned.
        defaultValue.getRequestThresholds().getStallConfig().setAbsoluteTimeInSecs(0);
        return defaultValue;
    }

}
