/*
 * Tracks a diagnostic session window: start and end times, a per-minute count, a duration in
 * minutes, a minute counter, and snapshot GUIDs. The constructors compute endTime once, from
 * startTime and durationInMins. No setter recomputes it later. The first call to
 * incrementAndGetMinuteCounter moves startTime to the current time and leaves endTime as it was.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.EntityDefinition;

public class DiagnosticSession {


    private String sessionGUID;
    private SnapshotPolicy snapshotPolicy;
    private long startTime;
    private long endTime;
    private String summary;
    private EntityDefinition [] entityDefinition;
    private long internalEventID;
    /**
     * volatile makes each write visible to reads on other threads. setMinuteCounter and
     * incrementAndGetMinuteCounter are the only writers.
     */
    private volatile int minuteCounter;

    private int durationInMins;
    private int numberPerMin;

    private String [] snapGUIDs;


    public DiagnosticSession()
    {
        startTime = System.currentTimeMillis();
        // durationInMins is still 0 at this point, so in this constructor endTime always equals
        // startTime.
        endTime = startTime + (durationInMins * 60 * 1000);
    }

    public DiagnosticSession(int numberPerMin, int durationInMins, String sessionGUID)
    {
        startTime = System.currentTimeMillis();
        // Computed from the parameter in int arithmetic before it is widened to long. For example,
        // 30 minutes adds 30*60*1000 = 1,800,000 ms. Any value above 35,791 overflows int before
        // the addition.
        endTime = startTime + (durationInMins * 60 * 1000);
        this.numberPerMin = numberPerMin;
        this.durationInMins = durationInMins;
        this.sessionGUID = sessionGUID;
    }

    public SnapshotPolicy getSnapshotPolicy() {
        return snapshotPolicy;
    }

    public void setSnapshotPolicy(SnapshotPolicy snapshotPolicy) {
        this.snapshotPolicy = snapshotPolicy;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        // Changing startTime here does not move endTime.
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }


    public int getMinuteCounter() {
        return minuteCounter;
    }

    public void setMinuteCounter(int minuteCounter) {
        this.minuteCounter = minuteCounter;
    }

    /**
     * When the counter is 0, this resets startTime to now and then returns 1. The next calls
     * return 2, 3, and so on. Calling setMinuteCounter(0) makes the next call reset startTime
     * again.
     */
    public int incrementAndGetMinuteCounter() {
        if (this.minuteCounter == 0)
        {
            this.startTime = System.currentTimeMillis();
        }
        return ++minuteCounter;
    }

    public int getDurationInMins() {
        return durationInMins;
    }

    public void setDurationInMins(int durationInMins) {
        // Storing a new duration leaves endTime unchanged.
        this.durationInMins = durationInMins;
    }

    public int getNumberPerMin() {
        return numberPerMin;
    }

    public void setNumberPerMin(int numberPerMin) {
        this.numberPerMin = numberPerMin;
    }

    public EntityDefinition[] getEntityDefinition() {
        return entityDefinition;
    }

    public void setEntityDefinition(EntityDefinition[] entityDefinition) {
        this.entityDefinition = entityDefinition;
    }

    public long getInternalEventID() {
        return internalEventID;
    }

    public void setInternalEventID(long internalEventID) {
        this.internalEventID = internalEventID;
    }

    public String getSessionGUID() {
        return sessionGUID;
    }

    public void setSessionGUID(String sessionGUID) {
        this.sessionGUID = sessionGUID;
    }

    public String[] getSnapGUIDs() {
        // Returns a new empty array when nothing has been set, so callers never get null.
        // Otherwise it returns the stored array itself.
        return snapGUIDs == null ? new String[0] : snapGUIDs;
    }

    public void setSnapGUIDs(String[] snapGUIDs) {
        this.snapGUIDs = snapGUIDs;
    }
}
