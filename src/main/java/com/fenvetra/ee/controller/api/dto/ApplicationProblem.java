package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.Severity;

/**
 * One detected problem. type is meant to hold one of the PROBLEM_TYPE constants and internalType
 * one of the INTERNAL_TYPE constants. Neither setter checks its value, so any string is stored as
 * given.
 */
public class ApplicationProblem {

    /**
     * A policy violation.
     */
    public static final String PROBLEM_TYPE_POLICY_VIOLATION = "PROBLEM_TYPE_POLICY_VIOLATION";
    /**
     * A code deadlock.
     */
    public static final String PROBLEM_TYPE_CODE_DEADLOCK = "PROBLEM_TYPE_CODE_DEADLOCK";
    /**
     * A stall on a business transaction segment.
     */
    public static final String PROBLEM_TYPE_STALL = "PROBLEM_TYPE_STALL";
    /**
     * A request which took longer than the permitted time.
     */
    public static final String PROBLEM_TYPE_ABNORMAL_SLOW_RATE = "PROBLEM_TYPE_ABNORMAL_SLOW_RATE";
    /**
     * A request which resulted in an error which was more that the content
     * permitted.
     */
    public static final String PROBLEM_TYPE_ABNORMAL_ERROR_RATE = "PROBLEM_TYPE_ABNORMAL_ERROR_RATE";

    public static final String PROBLEM_TYPE_OTHER = "PROBLEM_TYPE_OTHER";

    /**
     * An internal type for request segment data.
     */
    public static final String INTERNAL_TYPE_RSD = "INTERNAL_TYPE_RSD";
    /**
     * An internal type which result in an event to be created
     */
    public static final String INTERNAL_TYPE_EVENT = "INTERNAL_TYPE_EVENT";
    /**
     * An internal type which result in an notification to be created
     */
    public static final String INTERNAL_TYPE_INCIDENT = "INTERNAL_TYPE_INCIDENT";


    private Severity severity;
    private String summary;
    private String url;
    private String requestUserExperience;
    /**
     * Milliseconds held as an int, so the largest value is 2,147,483,647 ms, about 24.8 days.
     */
    private int requestExecutionTimeMs;
    private String type;
    private String internalType;
    /**
     * Milliseconds from epoch; 0 until set.
     */
    private long startTimeMillisec;
    private long applicationId;
    /**
     * Stays 0 until set. The getter's note ties this id to updating or closing the problem.
     */
    private long problemId;
    /**
     * Stored and returned as the same array, so later changes by a caller show through.
     */
    private EntityDefinition[] affectedEntities;
    private EntityDefinition triggeredEntityDefinition;

    /**
     * Gets a summary Description of the problem
     */
    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getType() {
        return type;
    }


    public void setType(String type) {
        this.type = type;
    }

    public long getApplicationId() {
        return this.applicationId;
    }

    public void setApplicationId(long applicationId) {
        this.applicationId = applicationId;
    }

    /**
     * Gets a list of affected entities which this problem applies to.
     * @return the affected entities.
     */
    public EntityDefinition[] getAffectedEntities() {
        return affectedEntities;
    }

    public void setAffectedEntities(EntityDefinition[] affectedEntities) {
        this.affectedEntities = affectedEntities;
    }

    /**
     * Returns the triggered entity, if any, for this problem. This method may return null for some problem types.
     * @return the triggered entity for this problem.
     */
    public EntityDefinition getTriggeredEntityDefinition() {
        return triggeredEntityDefinition;
    }

    public void setTriggeredEntityDefinition(EntityDefinition triggeredEntityDefinition) {
        this.triggeredEntityDefinition = triggeredEntityDefinition;
    }

    /**
     * Gets the start time in Milliseconds from epoch
     */
    public long getStartTimeMillisec() {
        return startTimeMillisec;
    }

    public void setStartTimeMillisec(long startTimeMillisec) {
        this.startTimeMillisec = startTimeMillisec;
    }

    public Severity getSeverity() {
        return severity;
    }

    public void setSeverity(Severity severity) {
        this.severity = severity;
    }

    /**
     * The Id of the problem to be used for updating or closing.
     */
    public long getProblemId() {
        return problemId;
    }

    /**
     * This should be set on a problem for updating.
     */
    public void setProblemId(long problemId) {
        this.problemId = problemId;
    }

    /**
     * Defines how the problem shall be handled internally
     * within the controller. Values match any of the following constants in this class <ul> <li>{@link
     * ApplicationProblem#INTERNAL_TYPE_RSD}</li> <li>{@link ApplicationProblem#INTERNAL_TYPE_EVENT}</li> <li> {@link
     * ApplicationProblem#INTERNAL_TYPE_INCIDENT} </li> </ul>
     *
     * @return the internal type
     */
    public String getInternalType() {
        return internalType;
    }

    /**
     * Set the internal type See {@link #getInternalType()}
     *
     * @param internalType to set
     */
    public void setInternalType(String internalType) {
        this.internalType = internalType;
    }

    /**
     * Set the url to the problem when available.
     *
     * @param url to set
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Get the URL to the problem. Can be null if no transaction detail is available.
     *
     * @return non null when available
     */
    public String getUrl() {
        return url;
    }

    /** Gets the overall experience of the request when this problem was created
     * @return the request experience or null
     */
    public String getRequestUserExperience() {
        return requestUserExperience;
    }

    public void setRequestUserExperience(String requestUserExperience) {
        this.requestUserExperience = requestUserExperience;
    }

    /** Gets the execution time of the request when this problem was created
     * @return the execution time in ms
     */
    public int getRequestExecutionTimeMs() {
        return requestExecutionTimeMs;
    }

    /**
     * The parameter name drops the Ms suffix, but the value is in milliseconds, like the field.
     */
    public void setRequestExecutionTimeMs(int requestExecutionTime) {
        this.requestExecutionTimeMs = requestExecutionTime;
    }
}
