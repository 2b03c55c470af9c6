package com.fenvetra.ee.controller.api.constants;

/**
 * Different ways in which an event should be correlated. The ADD_ID value is retained
 * only to ensure that the java library compiles correctly.
 */
public enum EventCorrelationType {
    /**
     * Used by the java library as a place holder. This value will never be transferred to or from the agent.
     */
    ADD_ID,

    /**
     * The id of this event is only meaningful within the same snapshot of the agent.
     */
    SNAPSHOT_GUID,

    /**
     * This correlation value is one that does <b>not</b> change across snapshots and is a value
     * we can use for creating root group_ids. This id is currently set to the activity ID.
     */
    CORRELATION_GUID,

    /**
     * The id of this event is meaningful for the current request only and should be used for the
     * root group id of a sql query in a request. This id is currently set to the request id.
     */
    REQUEST_GUID,

    /**
     * The incident id of the event should be used as a value in the correlation field and if its
     * not present, the event id should be used instead.
     */
    INCIDENT_ID,

    /**
     * The parent id of the event should be used as a value in the correlation field and if its
     * not present, the event id should be used instead.
     */
    PARENT_ID,

    /**
     * The operation id of the event should be used as a value in the correlation field and if its
     * not present, the event id should be used instead.
     */
    OPERATION_ID
}
