/*
 * Holds an account's feature flags, limits, trial dates, supported agent types and edition as a
 * plain mutable bean, with one private field per value and a matching getter and setter that
 * contain no logic. Most fields carry a numbered @FieldPosition annotation, while three are marked
 * @IgnoreProtoGen instead and have no position. Nothing is validated or derived: each setter
 * stores exactly what it is given, and toString renders every field, including the unpositioned
 * ones, in declaration order. A profile built with the default constructor has every flag false,
 * every limit and the timestamp 0, and the dates, array and edition null.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.util.collections.CollectionHelper;

import java.util.Date;

@GenProto
public class AccountProfile implements SingularitySerializable
{
    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;

    /**
     * Retention is a whole number of minutes held in an int; for example, 30 days is 30 × 1440 =
     * 43200. The setter stores zero or negative values as given.
     */
    @FieldPosition(1)
    private int dataRetentionInMinutes;

    /**
     * The setter stores whatever array it gets, so this may be null or empty and may contain
     * duplicates.
     */
    @FieldPosition(3)
    private AgentType[] agentTypesSupported;

    /**
     * Each boolean below is an independent on/off flag that defaults to false. No setter touches
     * any other flag, so related pairs such as snapshots and full-call-graph snapshots can be set
     * in any combination.
     */
    @FieldPosition(4)
    private boolean automationEnabled;

    @FieldPosition(5)
    private boolean azureAutoScalingEnabled;

    @FieldPosition(6)
    private boolean systemsPanelEnabled;

    @FieldPosition(7)
    private boolean memoryMonitoringEnabled;

    /**
     * The trial start and end are separate mutable Date fields. Nothing here checks that the end
     * falls after the start, and either may be null.
     */
    @FieldPosition(8)
    private Date startDateOfTrial;

    @FieldPosition(9)
    private Date endDateOfTrial;

    /**
     * Limits are plain ints whose unset default is 0. A stored 0 looks the same whether it was set
     * or never assigned, so callers cannot tell the two apart from this object.
     */
    @FieldPosition(10)
    private int businessTransactionLimit;

    @FieldPosition(11)
    private int nodeLimit;

    @FieldPosition(12)
    private boolean transactionCorrelationEnabled;

    @FieldPosition(13)
    private boolean snapshotsEnabled;

    @FieldPosition(14)
    private boolean snapshotsWithFullCallGraphsEnabled;

    @FieldPosition(15)
    private boolean automaticSnapshotsForSlowAndErrorRequestsEnabled;

    @FieldPosition(16)
    private boolean sqlDiagnosticsEnabled;

    @FieldPosition(17)
    private boolean hardwareMonitoringEnabled;

    @FieldPosition(18)
    private boolean jvmMonitoringEnabled;

    @FieldPosition(19)
    private boolean clrMonitoringEnabled;

    @FieldPosition(20)
    private boolean endUserExperienceMonitoringEnabled;

    @FieldPosition(21)
    private boolean backendDetectionEnabled;

    @FieldPosition(22)
    private boolean errorMonitoringEnabled;

    @FieldPosition(23)
    private boolean customDashboardsEnabled;

    @FieldPosition(24)
    private boolean reportingEnabled;

    @FieldPosition(25)
    private boolean baselinesEnabled;

    @FieldPosition(26)
    private boolean advancedAnalysisEnabled;

    @FieldPosition(27)
    private boolean policiesEnabled;

    @FieldPosition(28)
    private boolean alertingEnabled;

    @FieldPosition(29)
    private boolean informationPointsEnabled;

    @FieldPosition(30)
    private boolean topCallsEnabled;

    @FieldPosition(31)
    private boolean problemsEnabled;

    @FieldPosition(32)
    private boolean informationalEventsEnabled;

    @FieldPosition(33)
    private boolean metricBrowserEnabled;

    /**
     * Stored and printed as a raw long; this class never reads or compares it.
     */
    @FieldPosition(34)
    private long timestamp;

    @FieldPosition(35)
    private boolean dataCollectorsEnabled;

    @FieldPosition(36)
    private boolean customExitPointsEnabled;

    @IgnoreProtoGen
    private boolean restAPIEnabled;

    @IgnoreProtoGen
    private int maxApplications;

    @IgnoreProtoGen
    private int maxPolicies;

    /**
     * Edition is free text with no set of allowed values enforced here, and it stays null until
     * setEdition is called.
     */
    @FieldPosition(37)
    private String edition;

    public int getDataRetentionInMinutes()
    {
        // Getters for int and boolean fields hand back values, so only the array and Date getters
        // share state with callers.
        return this.dataRetentionInMinutes;
    }

    public void setDataRetentionInMinutes(int dataRetentionInMinutes)
    {
        this.dataRetentionInMinutes = dataRetentionInMinutes;
    }

    public AgentType[] getAgentTypesSupported()
    {
        // Returns the stored array itself rather than a copy, so writing into it changes this
        // profile's agent types.
        return agentTypesSupported;
    }

    public void setAgentTypesSupported(AgentType[] agentTypesSupported)
    {
        // Keeps a reference to the caller's array, so later writes to that array by the caller
        // show through here.
        this.agentTypesSupported = agentTypesSupported;
    }

    public boolean isAutomationEnabled()
    {
        return automationEnabled;
    }

    public void setAutomationEnabled(boolean automationEnabled)
    {
        this.automationEnabled = automationEnabled;
    }

    public boolean isAzureAutoScalingEnabled()
    {
        return azureAutoScalingEnabled;
    }

    public void setAzureAutoScalingEnabled(boolean azureAutoScalingEnabled)
    {
        this.azureAutoScalingEnabled = azureAutoScalingEnabled;
    }

    public boolean isSystemsPanelEnabled()
    {
        return systemsPanelEnabled;
    }

    public void setSystemsPanelEnabled(boolean systemsPanelEnabled)
    {
        this.systemsPanelEnabled = systemsPanelEnabled;
    }

    public boolean isMemoryMonitoringEnabled()
    {
        return memoryMonitoringEnabled;
    }

    public void setMemoryMonitoringEnabled(boolean memoryMonitoringEnabled)
    {
        this.memoryMonitoringEnabled = memoryMonitoringEnabled;
    }

    public Date getStartDateOfTrial()
    {
        // Date is mutable and the field is returned as is, so calling setTime on the result alters
        // the trial start held here.
        return startDateOfTrial;
    }

    public void setStartDateOfTrial(Date startDateOfTrial)
    {
        // Stores the given Date reference, so later changes the caller makes to it also change
        // this profile.
        this.startDateOfTrial = startDateOfTrial;
    }

    public Date getEndDateOfTrial()
    {
        // The end date is shared the same way: the caller gets the stored Date object.
        return endDateOfTrial;
    }

    public void setEndDateOfTrial(Date endDateOfTrial)
    {
        this.endDateOfTrial = endDateOfTrial;
    }

    public int getBusinessTransactionLimit()
    {
        return businessTransactionLimit;
    }

    public void setBusinessTransactionLimit(int businessTransactionLimit)
    {
        this.businessTransactionLimit = businessTransactionLimit;
    }

    public int getNodeLimit()
    {
        return nodeLimit;
    }

    public void setNodeLimit(int nodeLimit)
    {
        this.nodeLimit = nodeLimit;
    }

    public boolean isTransactionCorrelationEnabled()
    {
        return transactionCorrelationEnabled;
    }

    public void setTransactionCorrelationEnabled(
            boolean transactionCorrelationEnabled)
    {
        this.transactionCorrelationEnabled = transactionCorrelationEnabled;
    }

    public boolean isSnapshotsEnabled()
    {
        return snapshotsEnabled;
    }

    public void setSnapshotsEnabled(boolean snapshotsEnabled)
    {
        this.snapshotsEnabled = snapshotsEnabled;
    }

    public boolean isSnapshotsWithFullCallGraphsEnabled()
    {
        return snapshotsWithFullCallGraphsEnabled;
    }

    public void setSnapshotsWithFullCallGraphsEnabled(
            boolean snapshotsWithFullCallGraphsEnabled)
    {
        this.snapshotsWithFullCallGraphsEnabled = snapshotsWithFullCallGraphsEnabled;
    }

    public boolean isAutomaticSnapshotsForSlowAndErrorRequestsEnabled()
    {
        return automaticSnapshotsForSlowAndErrorRequestsEnabled;
    }

    public void setAutomaticSnapshotsForSlowAndErrorRequestsEnabled(
            boolean automaticSnapshotsForSlowAndErrorRequestsEnabled)
    {
        this.automaticSnapshotsForSlowAndErrorRequestsEnabled = automaticSnapshotsForSlowAndErrorRequestsEnabled;
    }

    public boolean isSqlDiagnosticsEnabled()
    {
        return sqlDiagnosticsEnabled;
    }

    public void setSqlDiagnosticsEnabled(boolean sqlDiagnosticsEnabled)
    {
        this.sqlDiagnosticsEnabled = sqlDiagnosticsEnabled;
    }

    public boolean isHardwareMonitoringEnabled()
    {
        return hardwareMonitoringEnabled;
    }

    public void setHardwareMonitoringEnabled(boolean hardwareMonitoringEnabled)
    {
        this.hardwareMonitoringEnabled = hardwareMonitoringEnabled;
    }

    public boolean isJvmMonitoringEnabled()
    {
        return jvmMonitoringEnabled;
    }

    public void setJvmMonitoringEnabled(boolean jvmMonitoringEnabled)
    {
        this.jvmMonitoringEnabled = jvmMonitoringEnabled;
    }

    public boolean isClrMonitoringEnabled()
    {
        return clrMonitoringEnabled;
    }

    public void setClrMonitoringEnabled(boolean clrMonitoringEnabled)
    {
        this.clrMonitoringEnabled = clrMonitoringEnabled;
    }

    public boolean isEndUserExperienceMonitoringEnabled()
    {
        return endUserExperienceMonitoringEnabled;
    }

    public void setEndUserExperienceMonitoringEnabled(
            boolean endUserExperienceMonitoringEnabled)
    {
        this.endUserExperienceMonitoringEnabled = endUserExperienceMonitoringEnabled;
    }

    public boolean isBackendDetectionEnabled()
    {
        return backendDetectionEnabled;
    }

    public void setBackendDetectionEnabled(boolean backendDetectionEnabled)
    {
        this.backendDetectionEnabled = backendDetectionEnabled;
    }

    public boolean isErrorMonitoringEnabled()
    {
        return errorMonitoringEnabled;
    }

    public void setErrorMonitoringEnabled(boolean errorMonitoringEnabled)
    {
        this.errorMonitoringEnabled = errorMonitoringEnabled;
    }

    public boolean isCustomDashboardsEnabled()
    {
        return customDashboardsEnabled;
    }

    public void setCustomDashboardsEnabled(boolean customDashboardsEnabled)
    {
        this.customDashboardsEnabled = customDashboardsEnabled;
    }

    public boolean isReportingEnabled()
    {
        return reportingEnabled;
    }

    public void setReportingEnabled(boolean reportingEnabled)
    {
        this.reportingEnabled = reportingEnabled;
    }

    public boolean isBaselinesEnabled()
    {
        return baselinesEnabled;
    }

    public void setBaselinesEnabled(boolean baselinesEnabled)
    {
        this.baselinesEnabled = baselinesEnabled;
    }

    public boolean isAdvancedAnalysisEnabled()
    {
        return advancedAnalysisEnabled;
    }

    public void setAdvancedAnalysisEnabled(boolean advancedAnalysisEnabled)
    {
        this.advancedAnalysisEnabled = advancedAnalysisEnabled;
    }

    public boolean isPoliciesEnabled()
    {
        return policiesEnabled;
    }

    public void setPoliciesEnabled(boolean policiesEnabled)
    {
        this.policiesEnabled = policiesEnabled;
    }

    public boolean isAlertingEnabled()
    {
        return alertingEnabled;
    }

    public void setAlertingEnabled(boolean alertingEnabled)
    {
        this.alertingEnabled = alertingEnabled;
    }

    public boolean isInformationPointsEnabled()
    {
        return informationPointsEnabled;
    }

    public void setInformationPointsEnabled(boolean informationPointsEnabled)
    {
        this.informationPointsEnabled = informationPointsEnabled;
    }

    public boolean isTopCallsEnabled()
    {
        return topCallsEnabled;
    }

    public void setTopCallsEnabled(boolean topCallsEnabled)
    {
        this.topCallsEnabled = topCallsEnabled;
    }

    public boolean isProblemsEnabled()
    {
        return problemsEnabled;
    }

    public void setProblemsEnabled(boolean problemsEnabled)
    {
        this.problemsEnabled = problemsEnabled;
    }

    public boolean isInformationalEventsEnabled()
    {
        return informationalEventsEnabled;
    }

    public void setInformationalEventsEnabled(boolean informationalEventsEnabled)
    {
        this.informationalEventsEnabled = informationalEventsEnabled;
    }

    public boolean isMetricBrowserEnabled()
    {
        return metricBrowserEnabled;
    }

    public void setMetricBrowserEnabled(boolean metricBrowserEnabled)
    {
        this.metricBrowserEnabled = metricBrowserEnabled;
    }

    /**
     * The timestamp is not filled in on construction; it is 0 until setTimestamp runs.
     */
    public long getTimestamp()
    {
        return timestamp;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    /**
     * dataCollectorsEnabled (35) and customExitPointsEnabled (36) are declared after timestamp
     * (34), so declaration order still follows position order up to edition at 37.
     */
    public boolean isDataCollectorsEnabled()
    {
        return dataCollectorsEnabled;
    }


    public void setDataCollectorsEnabled(boolean dataCollectorsEnabled)
    {
        this.dataCollectorsEnabled = dataCollectorsEnabled;
    }


    public boolean isCustomExitPointsEnabled()
    {
        return customExitPointsEnabled;
    }


    public void setCustomExitPointsEnabled(boolean customExitPointsEnabled)
    {
        this.customExitPointsEnabled = customExitPointsEnabled;
    }

    public boolean isRestAPIEnabled()
    {
        // restAPIEnabled is one of the unpositioned fields, but it is read and written like the
        // positioned flags.
        return restAPIEnabled;
    }

    public void setRestAPIEnabled(boolean restAPIEnabled)
    {
        this.restAPIEnabled = restAPIEnabled;
    }

    public String getEdition()
    {
        return this.edition;
    }

    public void setEdition(String edition)
    {
        this.edition = edition;
    }

    public int getMaxApplications()
    {
        return maxApplications;
    }

    /**
     * Like the other limits, maxApplications and maxPolicies are stored without bounds checks.
     */
    public void setMaxApplications(int maxApplications)
    {
        this.maxApplications = maxApplications;
    }

    public int getMaxPolicies()
    {
        return maxPolicies;
    }

    public void setMaxPolicies(int maxPolicies)
    {
        this.maxPolicies = maxPolicies;
    }

    @Override
    public String toString()
    {
        // Builds the text by concatenation in declaration order. Null dates and a null edition
        // print as "null", and Dates use Date.toString. The array goes through
        // CollectionHelper.arrayToString, because concatenating an array directly would print only
        // its type and identity hash.
        return "AccountProfile [dataRetentionInMinutes="
                + dataRetentionInMinutes + ", agentTypesSupported="
                + CollectionHelper.arrayToString(agentTypesSupported)
                + ", automationEnabled=" + automationEnabled
                + ", azureAutoScalingEnabled=" + azureAutoScalingEnabled
                + ", systemsPanelEnabled=" + systemsPanelEnabled
                + ", memoryMonitoringEnabled=" + memoryMonitoringEnabled
                + ", startDateOfTrial=" + startDateOfTrial
                + ", endDateOfTrial=" + endDateOfTrial
                + ", businessTransactionLimit=" + businessTransactionLimit
                + ", nodeLimit=" + nodeLimit
                + ", transactionCorrelationEnabled="
                + transactionCorrelationEnabled + ", snapshotsEnabled="
                + snapshotsEnabled + ", snapshotsWithFullCallGraphsEnabled="
                + snapshotsWithFullCallGraphsEnabled
                + ", automaticSnapshotsForSlowAndErrorRequestsEnabled="
                + automaticSnapshotsForSlowAndErrorRequestsEnabled
                + ", sqlDiagnosticsEnabled=" + sqlDiagnosticsEnabled
                + ", hardwareMonitoringEnabled=" + hardwareMonitoringEnabled
                + ", jvmMonitoringEnabled=" + jvmMonitoringEnabled
                + ", clrMonitoringEnabled=" + clrMonitoringEnabled
                + ", endUserExperienceMonitoringEnabled="
                + endUserExperienceMonitoringEnabled
                + ", backendDetectionEnabled=" + backendDetectionEnabled
                + ", errorMonitoringEnabled=" + errorMonitoringEnabled
                + ", customDashboardsEnabled=" + customDashboardsEnabled
                + ", reportingEnabled=" + reportingEnabled
                + ", baselinesEnabled=" + baselinesEnabled
                + ", advancedAnalysisEnabled=" + advancedAnalysisEnabled
                + ", policiesEnabled=" + policiesEnabled + ", alertingEnabled="
                + alertingEnabled + ", informationPointsEnabled="
                + informationPointsEnabled + ", topCallsEnabled="
                + topCallsEnabled + ", problemsEnabled=" + problemsEnabled
                + ", informationalEventsEnabled=" + informationalEventsEnabled
                + ", metricBrowserEnabled=" + metricBrowserEnabled
                + ", timestamp=" + timestamp
                + ", dataCollectorsEnabled=" + dataCollectorsEnabled
                + ", customExitPointsEnabled=" + customExitPointsEnabled
                + ", restAPIEnabled=" + restAPIEnabled
                + ", maxApplications=" + maxApplications + ", maxPolicies="
                + maxPolicies + ", edition=" + edition + "]";
    }
}
