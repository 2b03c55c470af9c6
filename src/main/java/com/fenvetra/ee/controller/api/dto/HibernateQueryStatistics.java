/*
 * Serializable holder for the statistics of one query string: cache hit, miss and put counts, plus
 * execution count, rows returned and the minimum, maximum and average execution times. Each value
 * is copied in through a setter and nothing is computed or checked, so the average is not derived
 * from the other fields and the numeric fields read 0 until set.
 */
package com.fenvetra.ee.controller.api.dto;

import java.io.Serializable;

@SuppressWarnings({"PMD.AvoidDuplicateLiterals"})
public class HibernateQueryStatistics implements Serializable{
    // Fixed at 1L, so changing the field layout without updating it can break the reading of
    // instances serialized earlier.
    private static final long serialVersionUID = 1L;

    private String query;

    private long hitCount;
    private long missCount;
    private long putCount;

    private long executionCount;
    private long executionRowCount;
    // The time values are plain longs whose unit is set by whoever fills them, and nothing here
    // keeps min, max and average in order.
    private long executionMinTime;
    private long executionMaxTime;
    private long executionAvgTime;

    public String getQuery() {
        return query;
    }

    public void setQuery(final String query) {
        this.query = query;
    }

    public long getHitCount() {
        return hitCount;
    }

    public void setHitCount(final long hitCount) {
        this.hitCount = hitCount;
    }

    public long getMissCount() {
        return missCount;
    }

    public void setMissCount(final long missCount) {
        this.missCount = missCount;
    }

    public long getPutCount() {
        return putCount;
    }

    public void setPutCount(final long putCount) {
        this.putCount = putCount;
    }

    public long getExecutionCount() {
        return executionCount;
    }

    public void setExecutionCount(final long executionCount) {
        this.executionCount = executionCount;
    }

    public long getExecutionRowCount() {
        return executionRowCount;
    }

    public void setExecutionRowCount(final long executionRowCount) {
        this.executionRowCount = executionRowCount;
    }

    public long getExecutionMinTime() {
        return executionMinTime;
    }

    public void setExecutionMinTime(final long executionMinTime) {
        this.executionMinTime = executionMinTime;
    }

    public long getExecutionMaxTime() {
        return executionMaxTime;
    }

    public void setExecutionMaxTime(final long executionMaxTime) {
        this.executionMaxTime = executionMaxTime;
    }

    public long getExecutionAvgTime() {
        return executionAvgTime;
    }

    public void setExecutionAvgTime(final long executionAvgTime) {
        this.executionAvgTime = executionAvgTime;
    }
}
