/*
 * Groups business transactions by keeping their member ids in a long array, stored as passed;
 * calling setMembers with no arguments stores an empty array.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

/**
 * A grouping of the similar businessTransactions.
 *
 */
public class BusinessTransactionGroup extends ABusinessTransactionObject
{

    private static final long serialVersionUID = 1L;


    private long[] members;

    public long[] getMembers() {
        return members;
    }

    public void setMembers(long... members) {
        this.members = members;
    }


}
