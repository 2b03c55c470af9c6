/*
 * Carries memory statistics for one tracked object collection: its current size and item count,
 * each paired with a trend series, plus a growth factor and a leak flag. Every property is a plain
 * field with a getter and setter, so nothing is computed or cross-checked here. Callers fill in
 * all values, including the leak flag.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.PerformanceValue;

import java.util.Date;

@SuppressWarnings("deprecation")
public class MemoryObjectStats extends AApplicationDiagnosticDataStats {
    /**
     * Neither TYPE_ constant is read anywhere in this class; both remain public for callers that
     * still refer to them.
     */
    @Deprecated
    public static final String TYPE_CUSTOM = "TYPE_CUSTOM";

    @Deprecated
    public static final String TYPE_AUTO_DISCOVERED = "TYPE_AUTO_DISCOVERED";
    
    private Date collectionCreated;
    private Date lastJVMRestart;
    /**
     * Each current value is a single PerformanceValue, and its matching trend field holds the
     * MetricData series over time: deepSizeTrend for size and numberOfItemsTrend for item count.
     */
    private PerformanceValue currentSizeInMB;
    private MetricData deepSizeTrend;
    private PerformanceValue currentNumberOfItems;
    private MetricData numberOfItemsTrend;
    private PerformanceValue growthFactor;
    /**
     * Defaults to false until a caller sets it; nothing here derives it from growthFactor or the
     * trends.
     */
    private boolean potentiallyLeaking;


    public PerformanceValue getCurrentSizeInMB() {
        return currentSizeInMB;
    }

    public void setCurrentSizeInMB(PerformanceValue currentSizeInMB) {
        this.currentSizeInMB = currentSizeInMB;
    }

    public PerformanceValue getGrowthFactor() {
        return growthFactor;
    }

    public void setGrowthFactor(PerformanceValue growthFactor) {
        this.growthFactor = growthFactor;
    }

    public MetricData getDeepSizeTrend() {
        return deepSizeTrend;
    }

    public void setDeepSizeTrend(MetricData deepSizeTrend) {
        this.deepSizeTrend = deepSizeTrend;
    }

    public boolean isPotentiallyLeaking() {
        return potentiallyLeaking;
    }

    public void setPotentiallyLeaking(boolean potentiallyLeaking) {
        this.potentiallyLeaking = potentiallyLeaking;
    }

    public Date getCollectionCreated() {
        return collectionCreated;
    }

    public void setCollectionCreated(Date collectionCreated) {
        this.collectionCreated = collectionCreated;
    }

    public Date getLastJVMRestart() {
        return lastJVMRestart;
    }

    public void setLastJVMRestart(Date lastJVMRestart) {
        this.lastJVMRestart = lastJVMRestart;
    }

    public PerformanceValue getCurrentNumberOfItems() {
        return currentNumberOfItems;
    }

    public void setCurrentNumberOfItems(PerformanceValue currentNumberOfItems) {
        this.currentNumberOfItems = currentNumberOfItems;
    }

    public MetricData getNumberOfItemsTrend() {
        return numberOfItemsTrend;
    }

    public void setNumberOfItemsTrend(MetricData numberOfItemsTrend) {
        this.numberOfItemsTrend = numberOfItemsTrend;
    }
}
