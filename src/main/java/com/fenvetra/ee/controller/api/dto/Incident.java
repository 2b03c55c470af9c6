/*
 * Application-scoped record of an incident: the entity that triggered it, the entity it affected,
 * its status, its start and end times, user comments, a description and the policy evaluation
 * states behind it. Each field is stored and returned as given with no checks; for example,
 * startTime and endTime are not checked to be in order, and every field is null until set.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.IncidentStatus;
import com.fenvetra.ee.controller.api.constants.Severity;

import java.util.Date;

public class Incident extends AAppConfigObject {

    private EntityDefinition affectedEntityDefinition;
    /**
     * The comments array is kept by reference, not copied.
     */
    private UserComment[] comments;
    private String description;
    /**
     * Marked deprecated, as severity is, yet the accessors below still read and write both fields.
     */
    @Deprecated
    private Date detectedTme;
    private Date endTime;
    @Deprecated
    private Severity severity;
    private Date startTime;
    private IncidentStatus status;
    /**
     * Held apart from triggerEntityName, and nothing here keeps the two in step.
     */
    private EntityDefinition triggeredEntityDefinition;
    private String triggerEntityName;
    /**
     * Set through setEvaluationStates, whose parameter name differs from the field's; the array is
     * kept by reference.
     */
    private PolicyEvaluationState[] evaluationStates;

    public EntityDefinition getAffectedEntityDefinition() {
        return affectedEntityDefinition;
    }

    public UserComment[] getComments() {
        return comments;
    }

    public String getDescription() {
        return description;
    }

    public Date getDetectedTme() {
        return detectedTme;
    }

    public Date getEndTime() {
        return endTime;
    }

    public Severity getSeverity() {
        return severity;
    }

    public Date getStartTime() {
        return startTime;
    }

    public IncidentStatus getStatus() {
        return status;
    }

    public EntityDefinition getTriggeredEntityDefinition() {
        return triggeredEntityDefinition;
    }

    public String getTriggerEntityName() {
        return triggerEntityName;
    }

    public void setAffectedEntityDefinition(EntityDefinition affectedEntityDefinition) {
        this.affectedEntityDefinition = affectedEntityDefinition;
    }

    public void setComments(UserComment[] comments) {
        this.comments = comments;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetectedTme(Date detectedTme) {
        this.detectedTme = detectedTme;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setSeverity(Severity severity) {
        this.severity = severity;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public void setStatus(IncidentStatus status) {
        this.status = status;
    }

    public void setTriggeredEntityDefinition(EntityDefinition triggeredEntityDefinition) {
        this.triggeredEntityDefinition = triggeredEntityDefinition;
    }

    public void setTriggerEntityName(String triggerEntityName) {
        this.triggerEntityName = triggerEntityName;
    }

    public PolicyEvaluationState[] getEvaluationStates() {
        return evaluationStates;
    }

    public void setEvaluationStates(PolicyEvaluationState[] policyEvaluationStates) {
        this.evaluationStates = policyEvaluationStates;
    }


}
