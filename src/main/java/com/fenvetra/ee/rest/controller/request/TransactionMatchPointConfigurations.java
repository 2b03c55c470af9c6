/*
 * Holds a collection of transaction match point configurations, a timestamp and a collection of
 * excluded business transactions, as a plain bean with only getters and setters. Collections are
 * stored and returned by reference, without copying. The timestamp is 0 until it is set.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;

import java.util.Collection;

public class TransactionMatchPointConfigurations {

    private Collection<TransactionMatchPointConfig> configurations;
    private long timestamp;
    private Collection<BusinessTransaction> excludedTransactions;

    public Collection<TransactionMatchPointConfig> getConfigurations() {
        return configurations;
    }

    public void setConfigurations(Collection<TransactionMatchPointConfig> configurations) {
        this.configurations = configurations;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Collection<BusinessTransaction> getExcludedTransactions() {
        return excludedTransactions;
    }

    public void setExcludedTransactions(Collection<BusinessTransaction> excludedTransactions) {
        this.excludedTransactions = excludedTransactions;
    }
}
