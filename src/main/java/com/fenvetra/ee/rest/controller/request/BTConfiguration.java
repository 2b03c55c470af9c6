/*
 * Serializable configuration for one business transaction: SLA, snapshot collection policy, data
 * gatherer ids, request thresholds and an EUM flag, in positions 2 to 6. Two constructors fill
 * disjoint groups of fields, and any field left out stays null or false until a setter is used.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BTRequestThresholds;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.SLA;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.SnapshotCollectionPolicy;

@GenProto
public class BTConfiguration implements SingularitySerializable {
    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;
    /**
     * Positions start at 2 and fix the serialized order of the five fields.
     */
    @FieldPosition(2)
    private SLA sla;
    @FieldPosition(3)
    private SnapshotCollectionPolicy policy;
    /**
     * The array is stored and returned as the same reference, so changes through either side are
     * shared.
     */
    @FieldPosition(4)
    private long[] dataGathererIds;
    @FieldPosition(5)
    private BTRequestThresholds requestThresholds;
    /**
     * Defaults to false; no constructor sets it.
     */
    @FieldPosition(6)
    private boolean enabledForEUM;

    /**
     * Leaves requestThresholds null, so toString falls back to the default Object form.
     */
    public BTConfiguration(SLA sla, SnapshotCollectionPolicy policy, long[] dataGathererIds) {
        this.sla = sla;
        this.policy = policy;
        this.dataGathererIds = dataGathererIds;
    }

    //dummy c'tor for serialization/deserialization
    public BTConfiguration() {
    }

    /**
     * Leaves sla, policy and dataGathererIds null.
     */
    public BTConfiguration(BTRequestThresholds btRequestThresholds) {
        this.requestThresholds = btRequestThresholds;
    }

    public SLA getSla() {
        return sla;
    }

    public void setSla(SLA sla) {
        this.sla = sla;
    }

    public SnapshotCollectionPolicy getPolicy() {
        return policy;
    }

    public void setPolicy(SnapshotCollectionPolicy policy) {
        this.policy = policy;
    }

    public long[] getDataGathererIds() {
        return dataGathererIds;
    }

    public void setDataGathererIds(long[] dataGathererIds) {
        this.dataGathererIds = dataGathererIds;
    }

    public BTRequestThresholds getRequestThresholds() {
        return requestThresholds;
    }

    public void setRequestThresholds(BTRequestThresholds requestThresholds) {
        this.requestThresholds = requestThresholds;
    }

    public boolean isEnabledForEUM() {
        return enabledForEUM;
    }

    public void setEnabledForEUM(boolean enabledForEUM) {
        this.enabledForEUM = enabledForEUM;
    }

    /**
     * Prints the thresholds when they are present, otherwise Object's class-and-hash form.
     */
    @Override
    public String toString() {
        if (requestThresholds != null) {
            return requestThresholds.toString();
        }
        return super.toString();
    }
}
