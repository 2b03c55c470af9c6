/*
 * Event details that add a policy name, an incident id and the triggered conditions to the
 * name/value pairs passed to the superclass constructor. The three added fields start as null, 0
 * and null.
 */
package com.fenvetra.ee.controller.api.dto;

/**
 * Details of a policy event (policy opened, upgraded, closed ...): the policy, its incident and the conditions that triggered.
 */
public class PolicyEventDetails extends EventDetails {

    private static final long serialVersionUID = 1L;

    private String policyName;
    private long incidentId;
    private AggregationScopeTriggeredConditions conditions;

    /**
     * Only the name/value pairs are set here; callers must fill policyName, incidentId and
     * conditions through their setters afterwards.
     */
    public PolicyEventDetails(NameValuePair[] nameValuePairs) {
        super(nameValuePairs);
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public long getIncidentId() {
        return incidentId;
    }

    public void setIncidentId(long incidentId) {
        this.incidentId = incidentId;
    }

    public AggregationScopeTriggeredConditions getConditions() {
        return conditions;
    }

    public void setConditions(AggregationScopeTriggeredConditions conditions) {
        this.conditions = conditions;
    }
}
