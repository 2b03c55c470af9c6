package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

/**
 * Base of the performance details of an item of a transaction flow.
 */
public abstract class ATransactionFlowPerformanceDetails
{
}
