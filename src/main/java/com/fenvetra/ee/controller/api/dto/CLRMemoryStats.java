/*
 * Runtime memory statistics for .NET agents, held as a tree of nodes of the same type under an
 * entity definition. Each of the six PerformanceValue measures starts as an empty value rather
 * than null, so getters return an object until a setter stores null. Both constructors end up
 * marking the node with the .NET application agent type. The collection form of setChildren
 * converts to a typed array and hands it to the array form.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.PerformanceValue;

import java.util.Collection;

public class CLRMemoryStats extends ARuntimeMemoryStats<CLRMemoryStats> {
    /**
     * Created with createEmptyValue so that readers of a new node get an empty measure instead of
     * null.
     */
    private PerformanceValue currentHeapUtilization = PerformanceValue.createEmptyValue();
    private PerformanceValue averageHeapUtilization = PerformanceValue.createEmptyValue();
    private PerformanceValue committedHeap = PerformanceValue.createEmptyValue();
    private PerformanceValue clrCPUBurnt = PerformanceValue.createEmptyValue();
    private PerformanceValue numberOfInducedCollections = PerformanceValue.createEmptyValue();
    private PerformanceValue percentTimeSpentOnCollections = PerformanceValue.createEmptyValue();

    /**
     * Every constructor path passes through here, because the other constructor calls this()
     * first.
     */
    public CLRMemoryStats() {
        setAgentType(AgentType.DOT_NET_APP_AGENT);
    }

    public CLRMemoryStats(EntityDefinition entityDefinition, CLRMemoryStats... children) {
        // Runs the no-arg constructor first so the agent type is set before the entity definition
        // and children are set.
        this();
        setEntityDefinition(entityDefinition);
        // The varargs parameter arrives as a CLRMemoryStats[], so this call resolves to the array
        // overload, not to the Collection override below.
        setChildren(children);
    }

    public PerformanceValue getCurrentHeapUtilization() {
        return currentHeapUtilization;
    }

    public void setCurrentHeapUtilization(PerformanceValue currentHeapUtilization) {
        this.currentHeapUtilization = currentHeapUtilization;
    }

    public PerformanceValue getAverageHeapUtilization() {
        return averageHeapUtilization;
    }

    public void setAverageHeapUtilization(PerformanceValue averageHeapUtilization) {
        this.averageHeapUtilization = averageHeapUtilization;
    }

    public PerformanceValue getCommittedHeap() {
        return committedHeap;
    }

    public void setCommittedHeap(PerformanceValue committedHeap) {
        this.committedHeap = committedHeap;
    }

    public PerformanceValue getClrCPUBurnt() {
        return clrCPUBurnt;
    }

    public void setClrCPUBurnt(PerformanceValue clrCPUBurnt) {
        this.clrCPUBurnt = clrCPUBurnt;
    }

    public PerformanceValue getNumberOfInducedCollections() {
        return numberOfInducedCollections;
    }

    public void setNumberOfInducedCollections(PerformanceValue numberOfInducedCollections) {
        this.numberOfInducedCollections = numberOfInducedCollections;
    }

    public PerformanceValue getPercentTimeSpentOnCollections() {
        return percentTimeSpentOnCollections;
    }

    public void setPercentTimeSpentOnCollections(PerformanceValue percentTimeSpentOnCollections) {
        this.percentTimeSpentOnCollections = percentTimeSpentOnCollections;
    }

    @Override
    public void setChildren(Collection<CLRMemoryStats> children) {
        // Turns the collection into a CLRMemoryStats[] with collectionToArray and delegates to the
        // array overload, so callers may pass either form.
        setChildren(collectionToArray(children, CLRMemoryStats.class));
    }
}
