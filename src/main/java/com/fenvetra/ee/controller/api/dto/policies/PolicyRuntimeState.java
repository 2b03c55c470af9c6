/*
 * Runtime state of one policy, identified by policyId and broken into an array of
 * AffectedEntityState. Each of those holds PolicyExecutionState values per aggregation scope.
 */
package com.fenvetra.ee.controller.api.dto.policies;

public class PolicyRuntimeState {

    private long policyId;

    private AffectedEntityState[] affectedEntityStates;

    public void setAffectedEntityStates(AffectedEntityState[] affectedEntityStates) {
        this.affectedEntityStates = affectedEntityStates;
    }

    public AffectedEntityState[] getAffectedEntityStates() {
        return affectedEntityStates;
    }

    public void setPolicyId(long policyId) {
        this.policyId = policyId;
    }

    public long getPolicyId() {
        return policyId;
    }

}
