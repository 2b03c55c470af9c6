/*
 * Per-object cache statistics on top of AApplicationDiagnosticDataStats. It holds element, put and
 * miss counts, calls per minute and average response time as PerformanceValue measures, plus a raw
 * call count. Accessors store and return values without checks.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.PerformanceValue;

public class CacheObjectStats extends AApplicationDiagnosticDataStats {
    /**
     * Unlike CLRMemoryStats, these PerformanceValue fields have no initializer, so each getter
     * returns null until its setter is called.
     */
    private PerformanceValue currentElementCount;
    private PerformanceValue putCount;
    private PerformanceValue missCount;
    /**
     * Primitive long, so an unset call count reads as 0 rather than null.
     */
    private long numberOfCalls;
    private PerformanceValue callsPerMinute;
    private PerformanceValue averageResponseTime;

    public PerformanceValue getCurrentElementCount() {
        return currentElementCount;
    }

    public void setCurrentElementCount(PerformanceValue currentElementCount) {
        this.currentElementCount = currentElementCount;
    }

    public PerformanceValue getPutCount() {
        return putCount;
    }

    public void setPutCount(PerformanceValue putCount) {
        this.putCount = putCount;
    }

    public PerformanceValue getMissCount() {
        return missCount;
    }

    public void setMissCount(PerformanceValue missCount) {
        this.missCount = missCount;
    }

    public long getNumberOfCalls() {
        return numberOfCalls;
    }

    public void setNumberOfCalls(long numberOfCalls) {
        this.numberOfCalls = numberOfCalls;
    }

    public PerformanceValue getCallsPerMinute() {
        return callsPerMinute;
    }

    public void setCallsPerMinute(PerformanceValue callsPerMinute) {
        this.callsPerMinute = callsPerMinute;
    }

    public PerformanceValue getAverageResponseTime() {
        return averageResponseTime;
    }

    public void setAverageResponseTime(PerformanceValue averageResponseTime) {
        this.averageResponseTime = averageResponseTime;
    }
}
