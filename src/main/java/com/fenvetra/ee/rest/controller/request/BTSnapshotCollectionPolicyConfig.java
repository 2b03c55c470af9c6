/*
 * Pairs a timestamp with a map from Long keys to snapshot collection policies as one serializable
 * value. The map is held and returned by reference, so later changes by the caller show through.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.SnapshotCollectionPolicy;

import java.util.Map;

public class BTSnapshotCollectionPolicyConfig implements SingularitySerializable{

    private static final long serialVersionUID = 1L;
    private long timestamp;
    private Map<Long, SnapshotCollectionPolicy> transactionVsPolicy;

    /**
     * Stores both values as given; a null map is accepted and returned as null by getTransactions.
     */
    public BTSnapshotCollectionPolicyConfig(long timestamp, Map<Long, SnapshotCollectionPolicy> transactionVsPolicy){
        this.timestamp= timestamp;
        this.transactionVsPolicy=transactionVsPolicy;
    }
    /**
     * @return the timestamp
     */
    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * @param timestamp the timestamp to set
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * @return the transactions
     */
    public Map<Long, SnapshotCollectionPolicy> getTransactions() {
        return this.transactionVsPolicy;
    }

    /**
     * @param transactions the transactions to set
     */
    public void setTransactions(Map<Long, SnapshotCollectionPolicy> transactions) {
        this.transactionVsPolicy = transactions;
    }

    @Override
    public String toString() {
        // Prints each field on its own line; the literal ", " right after the opening bracket
        // appears before the timestamp.
        return "\nBTSnapshotCollectionPolicyConfig[" + ", \ntimestamp=" + this.timestamp + ", \ntransactionVsPolicy=" + this.transactionVsPolicy + "\n" + ']';
    }
}
