/*
 * Holds one node of a tree of agent diagnostic figures. Each field is a PerformanceValue for one
 * availability reading or one counter, grouped by what is registered or uploaded: transactions,
 * discovered backends, metrics, snapshots, events and infrastructure changes. The tree shape comes
 * from AHeirarchialStats, typed to this class, and children are attached through setChildren. No
 * method here computes or checks a value, so every getter returns exactly what was last set, or
 * null.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.PerformanceValue;

import java.util.Collection;

/**
 * The type argument binds the hierarchy's child type to this class, so the children of a node are
 * AgentDiagnosticStats objects with the same set of fields as the node.
 */
public class AgentDiagnosticStats extends AHeirarchialStats<AgentDiagnosticStats>{

    /**
     * Availability readings for the two agent kinds share the PerformanceValue type with the
     * counters below, and, like every field here, stay null until their setter is called.
     */
    private PerformanceValue appAgentAvailability;
    private PerformanceValue machineAgentAvailability;

    /**
     * Registration outcomes for business transactions are kept as separate success and failure
     * values, and nothing ties the two together. A total or a failure ratio must be worked out by
     * the caller from both getters.
     */
    private PerformanceValue numberOfTransactionsSuccessfullyRegistered;
    private PerformanceValue numberOfTransactionsRegistrationFailed;

    /**
     * This count is reported apart from the registration pair above, and its accessors come first
     * in the class rather than beside that pair.
     */
    private PerformanceValue businessTransactionsExceedingLimit;

    /**
     * Success and failure values for registering discovered backends follow the same split as the
     * transaction pair.
     */
    private PerformanceValue numberOfDiscoveredBackendsSuccessfullyRegistered;
    private PerformanceValue numberOfDiscoveredBackendsRegistrationFailed;

    /**
     * Metrics upload outcomes are split by cause: time skew errors, invalid metrics, successful
     * uploads, requests over a limit and license errors. The license-error accessors sit at the
     * end of the class, after the infrastructure-changes ones.
     */
    private PerformanceValue numberOfMetricsUploadRequestsTimeSkewErrors;
    private PerformanceValue numberOfMetricsUploadInvalidMetrics;
    private PerformanceValue numberOfMetricsUploaded;
    private PerformanceValue numberOfMetricsUploadRequestsExceedingLimit;
    private PerformanceValue numberOfMetricsUploadRequestLicenseErrors;

    /**
     * Snapshot upload outcomes use the same split as metrics uploads but have no license-error
     * value.
     */
    private PerformanceValue numberOfSnapshotsTimeSkewErrors;
    private PerformanceValue numberOfSnapshotsWithInvalidData;
    private PerformanceValue numberOfSnapshotsUploaded;
    private PerformanceValue numberOfSnapshotsExceedingLimit;

    /**
     * Event upload outcomes have no invalid-data value, unlike snapshots.
     */
    private PerformanceValue numberOfEventsTimeSkewErrors;
    private PerformanceValue numberOfEventsUploaded;
    private PerformanceValue numberOfEventsExceedingLimit;

    /**
     * This single counter has no failure or limit counterpart.
     */
    private PerformanceValue numberOfApplicationInfrastructureChangesSent;

    /**
     * Like every getter here, this returns the stored reference without a copy, so the caller and
     * this object share the same PerformanceValue instance.
     */
    public PerformanceValue getBusinessTransactionsExceedingLimit() {
        return businessTransactionsExceedingLimit;
    }

    /**
     * Like every setter here, this accepts null and does no checks, so passing null clears the
     * value.
     */
    public void setBusinessTransactionsExceedingLimit(PerformanceValue businessTransactionsExceedingLimit) {
        this.businessTransactionsExceedingLimit = businessTransactionsExceedingLimit;
    }

    public PerformanceValue getAppAgentAvailability() {
        return appAgentAvailability;
    }

    public void setAppAgentAvailability(PerformanceValue appAgentAvailability) {
        this.appAgentAvailability = appAgentAvailability;
    }

    public PerformanceValue getMachineAgentAvailability() {
        return machineAgentAvailability;
    }

    public void setMachineAgentAvailability(PerformanceValue machineAgentAvailability) {
        this.machineAgentAvailability = machineAgentAvailability;
    }

    public PerformanceValue getNumberOfTransactionsSuccessfullyRegistered() {
        return numberOfTransactionsSuccessfullyRegistered;
    }

    public void setNumberOfTransactionsSuccessfullyRegistered(PerformanceValue numberOfTransactionsSuccessfullyRegistered) {
        this.numberOfTransactionsSuccessfullyRegistered = numberOfTransactionsSuccessfullyRegistered;
    }

    public PerformanceValue getNumberOfTransactionsRegistrationFailed() {
        return numberOfTransactionsRegistrationFailed;
    }

    public void setNumberOfTransactionsRegistrationFailed(PerformanceValue numberOfTransactionsRegistrationFailed) {
        this.numberOfTransactionsRegistrationFailed = numberOfTransactionsRegistrationFailed;
    }

    public PerformanceValue getNumberOfDiscoveredBackendsSuccessfullyRegistered() {
        return numberOfDiscoveredBackendsSuccessfullyRegistered;
    }

    public void setNumberOfDiscoveredBackendsSuccessfullyRegistered(PerformanceValue numberOfDiscoveredBackendsSuccessfullyRegistered) {
        this.numberOfDiscoveredBackendsSuccessfullyRegistered = numberOfDiscoveredBackendsSuccessfullyRegistered;
    }

    public PerformanceValue getNumberOfDiscoveredBackendsRegistrationFailed() {
        return numberOfDiscoveredBackendsRegistrationFailed;
    }

    public void setNumberOfDiscoveredBackendsRegistrationFailed(PerformanceValue numberOfDiscoveredBackendsRegistrationFailed) {
        this.numberOfDiscoveredBackendsRegistrationFailed = numberOfDiscoveredBackendsRegistrationFailed;
    }

    public PerformanceValue getNumberOfMetricsUploadRequestsTimeSkewErrors() {
        return numberOfMetricsUploadRequestsTimeSkewErrors;
    }

    public void setNumberOfMetricsUploadRequestsTimeSkewErrors(PerformanceValue numberOfMetricsUploadRequestsTimeSkewErrors) {
        this.numberOfMetricsUploadRequestsTimeSkewErrors = numberOfMetricsUploadRequestsTimeSkewErrors;
    }

    public PerformanceValue getNumberOfMetricsUploadInvalidMetrics() {
        return numberOfMetricsUploadInvalidMetrics;
    }

    public void setNumberOfMetricsUploadInvalidMetrics(PerformanceValue numberOfMetricsUploadInvalidMetrics) {
        this.numberOfMetricsUploadInvalidMetrics = numberOfMetricsUploadInvalidMetrics;
    }

    public PerformanceValue getNumberOfMetricsUploaded() {
        return numberOfMetricsUploaded;
    }

    public void setNumberOfMetricsUploaded(PerformanceValue numberOfMetricsUploaded) {
        this.numberOfMetricsUploaded = numberOfMetricsUploaded;
    }

    public PerformanceValue getNumberOfMetricsUploadRequestsExceedingLimit() {
        return numberOfMetricsUploadRequestsExceedingLimit;
    }

    public void setNumberOfMetricsUploadRequestsExceedingLimit(PerformanceValue numberOfMetricsUploadRequestsExceedingLimit) {
        this.numberOfMetricsUploadRequestsExceedingLimit = numberOfMetricsUploadRequestsExceedingLimit;
    }

    public PerformanceValue getNumberOfSnapshotsTimeSkewErrors() {
        return numberOfSnapshotsTimeSkewErrors;
    }

    public void setNumberOfSnapshotsTimeSkewErrors(PerformanceValue numberOfSnapshotsTimeSkewErrors) {
        this.numberOfSnapshotsTimeSkewErrors = numberOfSnapshotsTimeSkewErrors;
    }

    public PerformanceValue getNumberOfSnapshotsWithInvalidData() {
        return numberOfSnapshotsWithInvalidData;
    }

    public void setNumberOfSnapshotsWithInvalidData(PerformanceValue numberOfSnapshotsWithInvalidData) {
        this.numberOfSnapshotsWithInvalidData = numberOfSnapshotsWithInvalidData;
    }

    public PerformanceValue getNumberOfSnapshotsUploaded() {
        return numberOfSnapshotsUploaded;
    }

    public void setNumberOfSnapshotsUploaded(PerformanceValue numberOfSnapshotsUploaded) {
        this.numberOfSnapshotsUploaded = numberOfSnapshotsUploaded;
    }

    public PerformanceValue getNumberOfSnapshotsExceedingLimit() {
        return numberOfSnapshotsExceedingLimit;
    }

    public void setNumberOfSnapshotsExceedingLimit(PerformanceValue numberOfSnapshotsExceedingLimit) {
        this.numberOfSnapshotsExceedingLimit = numberOfSnapshotsExceedingLimit;
    }

    public PerformanceValue getNumberOfEventsTimeSkewErrors() {
        return numberOfEventsTimeSkewErrors;
    }

    public void setNumberOfEventsTimeSkewErrors(PerformanceValue numberOfEventsTimeSkewErrors) {
        this.numberOfEventsTimeSkewErrors = numberOfEventsTimeSkewErrors;
    }

    public PerformanceValue getNumberOfEventsUploaded() {
        return numberOfEventsUploaded;
    }

    public void setNumberOfEventsUploaded(PerformanceValue numberOfEventsUploaded) {
        this.numberOfEventsUploaded = numberOfEventsUploaded;
    }

    public PerformanceValue getNumberOfEventsExceedingLimit() {
        return numberOfEventsExceedingLimit;
    }

    public void setNumberOfEventsExceedingLimit(PerformanceValue numberOfEventsExceedingLimit) {
        this.numberOfEventsExceedingLimit = numberOfEventsExceedingLimit;
    }

    public PerformanceValue getNumberOfApplicationInfrastructureChangesSent() {
        return numberOfApplicationInfrastructureChangesSent;
    }

    public void setNumberOfApplicationInfrastructureChangesSent(PerformanceValue numberOfApplicationInfrastructureChangesSent) {
        this.numberOfApplicationInfrastructureChangesSent = numberOfApplicationInfrastructureChangesSent;
    }

    /**
     * These accessors belong to the license-error field declared in the metrics upload group near
     * the top.
     */
    public PerformanceValue getNumberOfMetricsUploadRequestLicenseErrors() {
        return numberOfMetricsUploadRequestLicenseErrors;
    }

    public void setNumberOfMetricsUploadRequestLicenseErrors(PerformanceValue numberOfMetricsUploadRequestLicenseErrors) {
        this.numberOfMetricsUploadRequestLicenseErrors = numberOfMetricsUploadRequestLicenseErrors;
    }

    /**
     * The inherited collectionToArray helper turns the collection into an array, and the result
     * goes to the other setChildren overload. The class literal gives the helper the element type,
     * which generic erasure hides from it at runtime.
     */
    @Override
    public void setChildren(Collection<AgentDiagnosticStats> children) {
        setChildren(collectionToArray(children, AgentDiagnosticStats.class));
    }
}
