/*
 * Counts of application problems, grouped by kind, plus a summary of incident severities. Each
 * count is a primitive long that reads 0 until set, and no setter checks its value. Nothing here
 * derives one count from another: a caller must fill each field separately.
 */
package com.fenvetra.ee.controller.api.dto;

public class ApplicationProblemsSummary {

    /**
     * Unlike the counters, this is a reference, so it stays null until setIncidentSeveritySummary
     * is called.
     */
    private SeveritySummary incidentSeveritySummary;
    private long deadlocks;
    private long stalledRequests;
    /**
     * A separate counter from stalledRequests; neither is added into the other here.
     */
    private long stalledRequestSegmentDatas;
    private long numberAbnormalSlowRate;
    private long numberAbnormalErrorRate;
    /**
     * Like every counter here, it is stored as given, with no check for negative values.
     */
    private long otherProblems;

    public SeveritySummary getIncidentSeveritySummary() {
        return incidentSeveritySummary;
    }

    public void setIncidentSeveritySummary(SeveritySummary incidentSeveritySummary) {
        this.incidentSeveritySummary = incidentSeveritySummary;
    }

    public long getStalledRequests() {
        return stalledRequests;
    }

    public void setStalledRequests(long stalledRequests) {
        this.stalledRequests = stalledRequests;
    }

    public long getDeadlocks() {
        return deadlocks;
    }

    public void setDeadlocks(long deadlocks) {
        this.deadlocks = deadlocks;
    }

    public long getNumberAbnormalSlowRate() {
        return numberAbnormalSlowRate;
    }

    public void setNumberAbnormalSlowRate(long numberAbnormalSlowRate) {
        this.numberAbnormalSlowRate = numberAbnormalSlowRate;
    }

    public long getNumberAbnormalErrorRate() {
        return numberAbnormalErrorRate;
    }

    public void setNumberAbnormalErrorRate(long numberAbnormalErrorRate) {
        this.numberAbnormalErrorRate = numberAbnormalErrorRate;
    }

    public long getOtherProblems() {
        return otherProblems;
    }

    public void setOtherProblems(long otherProblems) {
        this.otherProblems = otherProblems;
    }

    public long getStalledRequestSegmentDatas() {
        return stalledRequestSegmentDatas;
    }

    public void setStalledRequestSegmentDatas(long stalledRequestSegmentDatas) {
        this.stalledRequestSegmentDatas = stalledRequestSegmentDatas;
    }
}
