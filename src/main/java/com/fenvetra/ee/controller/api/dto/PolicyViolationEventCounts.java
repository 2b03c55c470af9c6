/*
 * Groups six PerformanceStateSummary values for policy violations: a total, plus
 * overall-application, business-transaction, node, error and custom counts. It is a plain holder
 * that does not extend APersistentObject, so it has no id, version or copy of its own. Every field
 * starts null and is set on its own through its setter.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.PerformanceStateSummary;

public class PolicyViolationEventCounts
{
    /**
     * Nothing here derives the total from the other five summaries, so callers that fill them
     * separately must keep the total in step themselves.
     */
    private PerformanceStateSummary totalPolicyViolations;
    private PerformanceStateSummary overallApplicationPolicyViolations;
    private PerformanceStateSummary businessTransactionPolicyViolations;
    private PerformanceStateSummary nodePolicyViolations;
    private PerformanceStateSummary errorPolicyViolations;
    private PerformanceStateSummary customPolicyViolations;

    /**
     * The no-argument constructor leaves all six fields null, so readers must handle missing
     * summaries.
     */
    public PolicyViolationEventCounts()
    {
    }

    public PerformanceStateSummary getTotalPolicyViolations()
    {
        return totalPolicyViolations;
    }

    public void setTotalPolicyViolations(PerformanceStateSummary totalPolicyViolations)
    {
        this.totalPolicyViolations = totalPolicyViolations;
    }

    public PerformanceStateSummary getOverallApplicationPolicyViolations()
    {
        return overallApplicationPolicyViolations;
    }

    public void setOverallApplicationPolicyViolations(PerformanceStateSummary overallApplicationPolicyViolations)
    {
        this.overallApplicationPolicyViolations = overallApplicationPolicyViolations;
    }

    public PerformanceStateSummary getBusinessTransactionPolicyViolations()
    {
        return businessTransactionPolicyViolations;
    }

    public void setBusinessTransactionPolicyViolations(PerformanceStateSummary businessTransactionPolicyViolations)
    {
        this.businessTransactionPolicyViolations = businessTransactionPolicyViolations;
    }

    public PerformanceStateSummary getNodePolicyViolations()
    {
        return nodePolicyViolations;
    }

    public void setNodePolicyViolations(PerformanceStateSummary nodePolicyViolations)
    {
        this.nodePolicyViolations = nodePolicyViolations;
    }

    public PerformanceStateSummary getErrorPolicyViolations()
    {
        return errorPolicyViolations;
    }

    public void setErrorPolicyViolations(PerformanceStateSummary errorPolicyViolations)
    {
        this.errorPolicyViolations = errorPolicyViolations;
    }

    public PerformanceStateSummary getCustomPolicyViolations()
    {
        return customPolicyViolations;
    }

    public void setCustomPolicyViolations(PerformanceStateSummary customPolicyViolations)
    {
        this.customPolicyViolations = customPolicyViolations;
    }

}
