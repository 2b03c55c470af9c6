/*
 * Pairs a transaction flow item identifier with its performance request statistics. It is a
 * mutable holder that does no checks, and both fields stay null until they are set.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.PerformanceRequestStats;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionFlowItemIdentifier;

@IgnoreProtoGen
public class BackendPerformanceRequestStats {
    private TransactionFlowItemIdentifier identifier;
    private PerformanceRequestStats stats;

    public TransactionFlowItemIdentifier getIdentifier() {
        return identifier;
    }

    public void setIdentifier(TransactionFlowItemIdentifier identifier) {
        this.identifier = identifier;
    }

    public PerformanceRequestStats getStats() {
        return stats;
    }

    public void setStats(PerformanceRequestStats stats) {
        this.stats = stats;
    }
}
