/*
 * Carries a health summary for one entity in the AHeirarchialStats tree: a performance state, a
 * summary of node states, and availability summaries for the app server and machine agents.
 * Callers may feed states in any order through setState, which keeps the one of highest precedence
 * until resetState returns the state to UNDEFINED.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.PerformanceState;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.PerformanceStateSummary;

import java.util.Collection;

public class HealthMetricStats extends AHeirarchialStats<HealthMetricStats> {
    /**
     * Starts at UNDEFINED so that the first setState whose state has higher precedence replaces
     * it.
     */
    private PerformanceState state = PerformanceState.UNDEFINED;
    private PerformanceStateSummary nodesPerformanceStateSummary;

    private AvailabilityDataSummary appServerAgentAvailability;
    private AvailabilityDataSummary machineAgentAvailability;

    public HealthMetricStats() {
        setAppServerAgentAvailability(new AvailabilityDataSummary());
        setMachineAgentAvailability(new AvailabilityDataSummary());
    }

    /**
     * Unlike the no-arg constructor, this one leaves both availability summaries null, so callers
     * must check for null or set them.
     */
    public HealthMetricStats(EntityDefinition scope) {
        setEntityDefinition(scope);
    }

    public PerformanceState getState() {
        return state;
    }

    /**
     * Sets the state only if it has higher precedence than what is already set
     */
    public void setState(PerformanceState state) {
        // Replacement depends only on isLesserPresedence, and otherwise the call does nothing;
        // resetState is the only shown way to move the state back down.
        if (this.state.isLesserPresedence(state)) {
            this.state = state;
        }
    }

    public void resetState() {
        this.state = PerformanceState.UNDEFINED;
    }


    public AvailabilityDataSummary getAppServerAgentAvailability() {
        return appServerAgentAvailability;
    }

    public void setAppServerAgentAvailability(AvailabilityDataSummary appServerAgentAvailability) {
        this.appServerAgentAvailability = appServerAgentAvailability;
    }

    public AvailabilityDataSummary getMachineAgentAvailability() {
        return machineAgentAvailability;
    }

    public void setMachineAgentAvailability(AvailabilityDataSummary machineAgentAvailability) {
        this.machineAgentAvailability = machineAgentAvailability;
    }

    public PerformanceStateSummary getNodesPerformanceStateSummary() {
        return nodesPerformanceStateSummary;
    }

    public void setNodesPerformanceStateSummary(PerformanceStateSummary nodesPerformanceStateSummary) {
        this.nodesPerformanceStateSummary = nodesPerformanceStateSummary;
    }

    @Override
    public void setChildren(Collection<HealthMetricStats> children) {
        setChildren(collectionToArray(children, HealthMetricStats.class));
    }
}
