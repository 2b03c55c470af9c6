/*
 * Groups six per-request performance figures: three eum response times (overall, page render and
 * network) and the average CPU, block and wait times. It is a plain holder with getters and
 * setters. The all-arguments constructor takes the values in field order, and createEmptyStats
 * builds an instance whose every figure comes from PerformanceValue.createEmptyValue.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.PerformanceValue;

public class ExtraRequestStats
{
    /**
     * All six fields stay null under the no-argument constructor until their setters are called.
     */
    private PerformanceValue eumAverageResponseTimeCounter;
    private PerformanceValue eumPageRenderAverageResponseTime;
    private PerformanceValue eumNetworkAverageResponseTime;
    private PerformanceValue averageCpuUsed;
    private PerformanceValue averageBlockTime;
    private PerformanceValue averageWaitTime;

    public ExtraRequestStats()
    {
    }

    /**
     * Argument order matters here: all six parameters are PerformanceValue, so swapping two still
     * compiles but stores the figures under the wrong names.
     */
    public ExtraRequestStats(PerformanceValue eumAverageResponseTimeCounter, PerformanceValue eumPageRenderAverageResponseTime, PerformanceValue eumNetworkAverageResponseTime, PerformanceValue averageCpuUsed, PerformanceValue averageBlockTime, PerformanceValue averageWaitTime)
    {
        this.eumAverageResponseTimeCounter = eumAverageResponseTimeCounter;
        this.eumPageRenderAverageResponseTime = eumPageRenderAverageResponseTime;
        this.eumNetworkAverageResponseTime = eumNetworkAverageResponseTime;
        this.averageCpuUsed = averageCpuUsed;
        this.averageBlockTime = averageBlockTime;
        this.averageWaitTime = averageWaitTime;
    }

    public PerformanceValue getEumAverageResponseTimeCounter()
    {
        return eumAverageResponseTimeCounter;
    }

    public void setEumAverageResponseTimeCounter(PerformanceValue eumAverageResponseTimeCounter)
    {
        this.eumAverageResponseTimeCounter = eumAverageResponseTimeCounter;
    }

    public PerformanceValue getEumPageRenderAverageResponseTime()
    {
        return eumPageRenderAverageResponseTime;
    }

    public void setEumPageRenderAverageResponseTime(PerformanceValue eumPageRenderAverageResponseTime)
    {
        this.eumPageRenderAverageResponseTime = eumPageRenderAverageResponseTime;
    }

    public PerformanceValue getEumNetworkAverageResponseTime()
    {
        return eumNetworkAverageResponseTime;
    }

    public void setEumNetworkAverageResponseTime(PerformanceValue eumNetworkAverageResponseTime)
    {
        this.eumNetworkAverageResponseTime = eumNetworkAverageResponseTime;
    }

    public PerformanceValue getAverageCpuUsed()
    {
        return averageCpuUsed;
    }

    public void setAverageCpuUsed(PerformanceValue averageCpuUsed)
    {
        this.averageCpuUsed = averageCpuUsed;
    }

    public PerformanceValue getAverageBlockTime()
    {
        return averageBlockTime;
    }

    public void setAverageBlockTime(PerformanceValue averageBlockTime)
    {
        this.averageBlockTime = averageBlockTime;
    }

    public PerformanceValue getAverageWaitTime()
    {
        return averageWaitTime;
    }

    public void setAverageWaitTime(PerformanceValue averageWaitTime)
    {
        this.averageWaitTime = averageWaitTime;
    }

    public static ExtraRequestStats createEmptyStats() {
        // Makes one separate PerformanceValue.createEmptyValue call per field and passes the
        // results in the constructor's field order.
        ExtraRequestStats extraRequestStats = new ExtraRequestStats(PerformanceValue.createEmptyValue(),
                                                                    PerformanceValue.createEmptyValue(),
                                                                    PerformanceValue.createEmptyValue(),
                                                                    PerformanceValue.createEmptyValue(),
                                                                    PerformanceValue.createEmptyValue(),
                                                                    PerformanceValue.createEmptyValue());
        return extraRequestStats;
    }

}
