/*
 * Snapshot and diagnostic-session events. Each one carries the business transaction, the snapshot
 * and diagnostic-session guids, the snapshot type and the snapshot policy alongside the base type
 * and object. The one-argument constructor leaves the object and every snapshot field null so
 * setters can fill them in later. toString lists only the snapshot fields and leaves out the event
 * type and object.
 */
package com.fenvetra.ee.agent.debug.events;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;

public class AgentDebugSnapshotEvent extends AgentDebugEventBase {
    public static final String TYPE_SNAPSHOT_STARTED = "snapshot_started";
    public static final String TYPE_SNAPSHOT_FINISHED = "snapshot_object";
    public static final String TYPE_SNAPSHOT_FAILED_TO_START = "snapshot_failed_to_start";
    public static final String SNAPSHOT_CONT = "continuing";
    public static final String SNAPSHOT_ORIG = "originating";

    public static final String DIAGNOSTIC_SESSION_STARTED = "diagnostic_session_started";
    public static final String DIAGNOSTIC_SESSION_STOPPED = "diagnostic_session_stopped";

    public static final String SNAPSHOT_DROPPED = "snapshot_dropped";
    
    private BusinessTransaction businessTransaction;
    private String guid;
    private String diagSessionGuid;
    private String snapshotType;
    private String snapshotPolicy;


    /**
     * Builds an event with a null event object and null snapshot fields.
     */
    public AgentDebugSnapshotEvent (String type){
        super(type, null);
    }

    public String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append("AgentDebugSnapshotEvent{");
        sb.append("businessTransaction=").append(businessTransaction);
        sb.append(", guid='").append(guid).append('\'');
        sb.append(", diagSessionGuid='").append(diagSessionGuid).append('\'');
        sb.append(", snapshotType='").append(snapshotType).append('\'');
        sb.append(", snapshotPolicy='").append(snapshotPolicy).append('\'');
        sb.append('}');
        return sb.toString();
    }
    /**
     * Several adjacent String parameters are easy to swap. The order is snapshot type, snapshot
     * guid, diagnostic session guid, then business transaction, then policy.
     */
    public AgentDebugSnapshotEvent(String eventType, Object eventObject, String snapshotType, String snapshotGuid, String diagSessGuid, BusinessTransaction bt, String snapshotPolicy) {
        super(eventType, eventObject);
        this.guid = snapshotGuid;
        this.diagSessionGuid = diagSessGuid;
        this.businessTransaction = bt;
        this.snapshotType = snapshotType;
        this.snapshotPolicy = snapshotPolicy;
    }

    public BusinessTransaction getBusinessTransaction() {
        return businessTransaction;
    }

    public void setBusinessTransaction(BusinessTransaction businessTransaction) {
        this.businessTransaction = businessTransaction;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getDiagSessionGuid() {
        return diagSessionGuid;
    }

    public void setDiagSessionGuid(String diagSessionGuid) {
        this.diagSessionGuid = diagSessionGuid;
    }

    public String getSnapshotType() {
        return snapshotType;
    }

    public void setSnapshotType(String snapshotType) {
        this.snapshotType = snapshotType;
    }

}
