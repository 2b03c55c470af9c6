/*
 * A plain mutable record of one captured request. It holds a RequestUserExperience value, the
 * request timestamp, the execution time, a summary, entity definitions, an internal event ID and
 * correlation keys. Setters store array references as passed and getters return those same
 * references, so the caller and this object share one array. A new instance has 0 in every long
 * and null in every reference until its setter runs.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.EntityDefinition;
import com.fenvetra.ee.controller.api.dto.EventCorrelationKey;

public class CapturedRequest
{
    private RequestUserExperience requestUserExperience;
    /**
     *  Time when the request occured
     */
    private long requestTimestamp;
    /**
     * The time taken to execute the request
     */
    private long executionTime;
    /**
     * a summary of the request
     */
    private String requestSummary;

    /**
     * Array set and returned by reference. It is null until setEntityDefinition is called.
     */
    private EntityDefinition [] entityDefinition;

    /**
     * Holds 0 until setInternalEventID is called, and nothing here assigns it any other value.
     */
    private long internalEventID;

    /**
     * Null until setCorrelationKeys is called. The getter returns the stored array itself.
     */
    private EventCorrelationKey [] correlationKeys;


    /**
     * Sets no fields, so every value starts at its Java default.
     */
    public CapturedRequest()
    {
    }

    public RequestUserExperience getRequestUserExperience() {
        return requestUserExperience;
    }

    public void setRequestUserExperience(RequestUserExperience requestUserExperience) {
        this.requestUserExperience = requestUserExperience;
    }

    public long getRequestTimestamp() {
        return requestTimestamp;
    }

    public void setRequestTimestamp(long requestTimestamp) {
        this.requestTimestamp = requestTimestamp;
    }

    public long getExecutionTime() {
        return executionTime;
    }

    public void setExecutionTime(long executionTime) {
        this.executionTime = executionTime;
    }

    public String getRequestSummary() {
        return requestSummary;
    }

    public void setRequestSummary(String requestSummary) {
        this.requestSummary = requestSummary;
    }

    public long getInternalEventID() {
        return internalEventID;
    }

    public void setInternalEventID(long internalEventID) {
        this.internalEventID = internalEventID;
    }

    public EntityDefinition[] getEntityDefinition() {
        return entityDefinition;
    }

    public void setEntityDefinition(EntityDefinition[] entityDefinition) {
        this.entityDefinition = entityDefinition;
    }

    public EventCorrelationKey[] getCorrelationKeys() {
        return correlationKeys;
    }

    public void setCorrelationKeys(EventCorrelationKey[] correlationKeys)
    {
        this.correlationKeys = correlationKeys;
    }

}
