/*
 * Memory and garbage collection statistics for an app agent, each held as a PerformanceValue:
 * current, average and max heap, CPU burnt by collection and by the JVM, and count and time of
 * major and minor collections. Each field starts as an empty value from
 * PerformanceValue.createEmptyValue(), so getters on a new instance return a value rather than
 * null unless a setter stored null. Both constructors set the agent type to APP_AGENT. Instances
 * can form a tree through the children inherited from ARuntimeMemoryStats, set either from an
 * array or from a collection.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.PerformanceValue;

import java.util.Collection;

public class JVMMemoryStats extends ARuntimeMemoryStats<JVMMemoryStats> {
    /**
     * Empty values up front mean a partly filled instance still returns a value from every getter.
     */
    private PerformanceValue currentHeapUtilization = PerformanceValue.createEmptyValue();
    private PerformanceValue averageHeapUtilization = PerformanceValue.createEmptyValue();
    private PerformanceValue maxHeap = PerformanceValue.createEmptyValue();

    private PerformanceValue garbageCollectionCPUBurnt = PerformanceValue.createEmptyValue();
    private PerformanceValue jvmCPUBurnt = PerformanceValue.createEmptyValue();
    private PerformanceValue numberOfMajorCollections = PerformanceValue.createEmptyValue();

    private PerformanceValue timeSpentOnMajorCollections = PerformanceValue.createEmptyValue();
    private PerformanceValue numberOfMinorCollections = PerformanceValue.createEmptyValue();
    private PerformanceValue timeSpentOnMinorCollections = PerformanceValue.createEmptyValue();

    /**
     * Each constructor path goes through here, so the agent type is APP_AGENT unless changed
     * later.
     */
    public JVMMemoryStats() {
        setAgentType(AgentType.APP_AGENT);
    }

    /**
     * this() runs first so the agent type is in place before the entity definition and children
     * are set, and calling it with no children passes an empty array.
     */
    public JVMMemoryStats(EntityDefinition entityDefinition, JVMMemoryStats... children) {
        this();
        setEntityDefinition(entityDefinition);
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

    public PerformanceValue getMaxHeap() {
        return maxHeap;
    }

    public void setMaxHeap(PerformanceValue maxHeap) {
        this.maxHeap = maxHeap;
    }

    public PerformanceValue getGarbageCollectionCPUBurnt() {
        return garbageCollectionCPUBurnt;
    }

    public void setGarbageCollectionCPUBurnt(PerformanceValue garbageCollectionCPUBurnt) {
        this.garbageCollectionCPUBurnt = garbageCollectionCPUBurnt;
    }

    public PerformanceValue getJvmCPUBurnt() {
        return jvmCPUBurnt;
    }

    public void setJvmCPUBurnt(PerformanceValue jvmCPUBurnt) {
        this.jvmCPUBurnt = jvmCPUBurnt;
    }

    public PerformanceValue getNumberOfMajorCollections() {
        return numberOfMajorCollections;
    }

    public void setNumberOfMajorCollections(PerformanceValue numberOfMajorCollections) {
        this.numberOfMajorCollections = numberOfMajorCollections;
    }

    public PerformanceValue getTimeSpentOnMajorCollections() {
        return timeSpentOnMajorCollections;
    }

    public void setTimeSpentOnMajorCollections(PerformanceValue timeSpentOnMajorCollections) {
        this.timeSpentOnMajorCollections = timeSpentOnMajorCollections;
    }

    public PerformanceValue getNumberOfMinorCollections() {
        return numberOfMinorCollections;
    }

    public void setNumberOfMinorCollections(PerformanceValue numberOfMinorCollections) {
        this.numberOfMinorCollections = numberOfMinorCollections;
    }

    public PerformanceValue getTimeSpentOnMinorCollections() {
        return timeSpentOnMinorCollections;
    }

    public void setTimeSpentOnMinorCollections(PerformanceValue timeSpentOnMinorCollections) {
        this.timeSpentOnMinorCollections = timeSpentOnMinorCollections;
    }

    /**
     * Turns the collection into an array through the inherited collectionToArray and hands it to
     * the array overload. The class token is needed because Java cannot create a typed generic
     * array on its own.
     */
    @Override
    public void setChildren(Collection<JVMMemoryStats> children) {
        setChildren(collectionToArray(children, JVMMemoryStats.class));
    }

}
