/*
 * Holds one SQL statement seen on a call to a tier, along with the tier it went to and how many
 * times it was called. Instances sort by the statement's execution time. Equality and hash code,
 * however, identify a detail by statement text, statement type and tier, and ignore call count and
 * execution time. compareTo, equals and hashCode all read through sqlStatement, so it must be set
 * before any of them is used.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.APersistentObject;
import com.fenvetra.ee.controller.api.dto.SQLStatementDetails;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

/**
 * Details about a call to a particular tier that we made a sql call
 */
@SuppressWarnings("serial")
public class SQLDetail implements SingularitySerializable, Comparable<SQLDetail> {

    /* (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo(SQLDetail o) {
        // Orders by execution time ascending; for example, times 5 and 12 give -1. Equal times
        // give 0 even when the statements differ, so this ordering does not agree with equals.
        if (this.getSqlStatement().getExecutionTime() < o.getSqlStatement().getExecutionTime()) {
            return -1;
        } else if (this.getSqlStatement().getExecutionTime() > o.getSqlStatement().getExecutionTime()) {
            return 1;
        } else {
            return 0;
        }
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        if (other instanceof SQLDetail) {
            SQLDetail qod = (SQLDetail) other;
            // Checks statement text, then statement type, then tier. Two details for the same SQL
            // and tier are equal even when their call counts differ.
            if (!getSqlStatement().getSqlStatement().equals(qod.getSqlStatement().getSqlStatement())) {
                return false;
            }
            if (!getSqlStatement().getStatementType().equals(qod.getSqlStatement().getStatementType())) {
                return false;
            }
            // toTier is a primitive long, so != compares the values themselves.
            if (getToTier() != qod.getToTier()) {
                return false;
            }
            return true;
        }
        return false;

    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public final int hashCode() {
        // Hashes exactly the three fields that equals compares, so equal details always produce
        // equal hash codes.
        return APersistentObject.calculateHashCode(getToTier(), getSqlStatement().getStatementType(), getSqlStatement().getSqlStatement());
    }

    private static final long serialVersionUID = 1L;

    /**
     * Counts every call, repeats of the same statement included; this field plays no part in
     * equals or hashCode.
     */
    private int callCount; // total called (not unique)

    private SQLStatementDetails sqlStatement;

    /**
     * Tier the SQL call was made to, stored as a long. It is part of the identity used by equals
     * and hashCode.
     */
    private long toTier;

    public SQLDetail() {
    }

    public int getCallCount() {
        return callCount;
    }

    public void setCallCount(int callCount) {
        this.callCount = callCount;
    }

    public SQLStatementDetails getSqlStatement() {
        return sqlStatement;
    }

    public void setSqlStatement(SQLStatementDetails sqlStatement) {
        this.sqlStatement = sqlStatement;
    }

    /**
     * @return the toTier
     */
    public long getToTier() {
        return toTier;
    }

    /**
     * @param toTier the toTier to set
     */
    public void setToTier(long toTier) {
        this.toTier = toTier;
    }

}
