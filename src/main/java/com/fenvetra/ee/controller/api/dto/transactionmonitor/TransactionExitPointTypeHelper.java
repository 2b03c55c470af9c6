package com.fenvetra.ee.controller.api.dto.transactionmonitor;

/**
 * Properties of the exit point types given by name.
 */
public class TransactionExitPointTypeHelper {

    /**
     * Whether the transaction waits for a call of this exit type. Messages put on a queue (JMS, MQ) are
     * delivered asynchronously; every other call, and any unknown type, is synchronous.
     */
    public static boolean isSynchronous(String exitPointType) {
        return !TransactionExitPointType.JMS.name().equals(exitPointType)
                && !TransactionExitPointType.MQ.name().equals(exitPointType);
    }
}
