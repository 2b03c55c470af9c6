package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

/**
 * Base of the performance statistics of a node of a transaction flow call graph.
 */
public abstract class ATransactionFlowNodePerformanceStats
{
}
