/*
 * Holds one entity's hardware readings (CPU, memory, disk I/O, network I/O and JVM CPU) as
 * PerformanceValue fields inside the parent-child tree that AHeirarchialStats provides. A node is
 * built either empty or with its entity definition and an array of children. The collection form
 * of setChildren turns the collection into an array and hands it to the array form, so both routes
 * end in the same inherited child storage. The class computes nothing itself: each reading is set
 * and read as given, and any field never set stays null.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.PerformanceValue;

import java.util.Collection;

/**
 * The self type argument lets the inherited child handling work with HardwareStats arrays and
 * collections, which the setChildren override below relies on.
 */
public class HardwareStats extends AHeirarchialStats<HardwareStats> {
    /**
     * Current and averaged CPU utilization are separate readings, and neither is derived from the
     * other here.
     */
    private PerformanceValue cpuUtilizationPercentCurrent;
    private PerformanceValue cpuUtilizationPercentAveraged;
    /**
     * Memory is held twice for each time basis, once in MB and once as a percent, and nothing here
     * keeps each pair consistent, so callers must set both.
     */
    private PerformanceValue memoryUtilizationCurrentMB;
    private PerformanceValue memoryUtilizationCurrentPercent;
    private PerformanceValue memoryUtilizationAverageMB;
    private PerformanceValue memoryUtilizationAveragePercent;
    private PerformanceValue diskIOReadsKBSec;
    private PerformanceValue diskIOWriteKBSec;
    private PerformanceValue networkIOReadsKBSec;
    private PerformanceValue networkIOWritesKBSec;
    private PerformanceValue jvmProcessCpuBurnt;

    public HardwareStats() {
    }

    /**
     * Sets the entity and its children through the inherited setters and passes the array as
     * given; the no-arg constructor above leaves both unset.
     */
    public HardwareStats(EntityDefinition entityDefinition, HardwareStats[] children) {
        setEntityDefinition(entityDefinition);
        setChildren(children);
    }

    public PerformanceValue getCpuUtilizationPercentCurrent() {
        return cpuUtilizationPercentCurrent;
    }

    public void setCpuUtilizationPercentCurrent(PerformanceValue cpuUtilizationPercentCurrent) {
        this.cpuUtilizationPercentCurrent = cpuUtilizationPercentCurrent;
    }

    public PerformanceValue getCpuUtilizationPercentAveraged() {
        return cpuUtilizationPercentAveraged;
    }

    public void setCpuUtilizationPercentAveraged(PerformanceValue cpuUtilizationPercentAveraged) {
        this.cpuUtilizationPercentAveraged = cpuUtilizationPercentAveraged;
    }

    public PerformanceValue getMemoryUtilizationCurrentMB() {
        return memoryUtilizationCurrentMB;
    }

    public void setMemoryUtilizationCurrentMB(PerformanceValue memoryUtilizationCurrentMB) {
        this.memoryUtilizationCurrentMB = memoryUtilizationCurrentMB;
    }

    public PerformanceValue getMemoryUtilizationCurrentPercent() {
        return memoryUtilizationCurrentPercent;
    }

    public void setMemoryUtilizationCurrentPercent(PerformanceValue memoryUtilizationCurrentPercent) {
        this.memoryUtilizationCurrentPercent = memoryUtilizationCurrentPercent;
    }

    public PerformanceValue getMemoryUtilizationAverageMB() {
        return memoryUtilizationAverageMB;
    }

    public void setMemoryUtilizationAverageMB(PerformanceValue memoryUtilizationAverageMB) {
        this.memoryUtilizationAverageMB = memoryUtilizationAverageMB;
    }

    public PerformanceValue getMemoryUtilizationAveragePercent() {
        return memoryUtilizationAveragePercent;
    }

    public void setMemoryUtilizationAveragePercent(PerformanceValue memoryUtilizationAveragePercent) {
        this.memoryUtilizationAveragePercent = memoryUtilizationAveragePercent;
    }

    public PerformanceValue getDiskIOReadsKBSec() {
        return diskIOReadsKBSec;
    }

    public void setDiskIOReadsKBSec(PerformanceValue diskIOReadsKBSec) {
        this.diskIOReadsKBSec = diskIOReadsKBSec;
    }

    public PerformanceValue getDiskIOWriteKBSec() {
        return diskIOWriteKBSec;
    }

    public void setDiskIOWriteKBSec(PerformanceValue diskIOWriteKBSec) {
        this.diskIOWriteKBSec = diskIOWriteKBSec;
    }

    public PerformanceValue getNetworkIOReadsKBSec() {
        return networkIOReadsKBSec;
    }

    public void setNetworkIOReadsKBSec(PerformanceValue networkIOReadsKBSec) {
        this.networkIOReadsKBSec = networkIOReadsKBSec;
    }

    public PerformanceValue getJvmProcessCpuBurnt() {
        return jvmProcessCpuBurnt;
    }

    public void setJvmProcessCpuBurnt(PerformanceValue jvmProcessCpuBurnt) {
        this.jvmProcessCpuBurnt = jvmProcessCpuBurnt;
    }

    public PerformanceValue getNetworkIOWritesKBSec() {
        return networkIOWritesKBSec;
    }

    public void setNetworkIOWritesKBSec(PerformanceValue networkIOWritesKBSec) {
        this.networkIOWritesKBSec = networkIOWritesKBSec;
    }

    /**
     * Adapts a collection to the inherited array-based setChildren by way of collectionToArray
     * with this class's runtime type, so callers holding a list need not build the array
     * themselves.
     */
    @Override
    public void setChildren(Collection<HardwareStats> children) {
        setChildren(collectionToArray(children, HardwareStats.class));
    }


}
