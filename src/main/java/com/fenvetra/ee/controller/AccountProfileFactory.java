/*
 * Maps each account edition to a preset AccountProfile that fixes its data retention, supported
 * agent types, feature switches and size limits. The static initializer calls createAccountProfile
 * once for every AccountEdition constant and stores the results in a class-wide map, so all
 * profiles are built when the class first loads. getReadOnlyAccountProfile then hands back those
 * cached instances. createAccountProfile can also be called directly to get a fresh, separate
 * profile. The editions differ mainly in retention, agent types, node, transaction and application
 * limits, and in how many feature flags are off.
 */
package com.fenvetra.ee.controller;

import com.fenvetra.ee.controller.api.constants.AccountEdition;
import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.dto.AccountProfile;

import java.util.HashMap;
import java.util.Map;

public class AccountProfileFactory
{

    /**
     * Cache filled by the static block with one entry per AccountEdition constant, and not written
     * again anywhere in this class. It is declared before the static block, so by textual
     * initialization order the map already exists when the loop runs.
     */
    private static Map<AccountEdition, AccountProfile> editionVsProfile = new HashMap<AccountEdition, AccountProfile>();
    /**
     * Minutes in one day (24 * 60), used to derive the retention periods below. As a compile-time
     * constant it is usable inside the static block.
     */
    private static final int DAY_IN_MINUTES = 1440;

    static {
        // Builds every edition's profile eagerly. If createAccountProfile throws for any constant,
        // such as one with no case in the switch, class initialization fails: the first use gets
        // ExceptionInInitializerError and later uses get NoClassDefFoundError.
        for (AccountEdition accountEdition : AccountEdition.values()) {
            editionVsProfile.put(accountEdition, createAccountProfile(accountEdition));
        }
    }

    /**
     * Returns the instance cached at class load, so every caller asking for the same edition gets
     * the same object rather than a copy. A null edition yields null, because HashMap allows a
     * null-key lookup and no null key was stored.
     */
    public static AccountProfile getReadOnlyAccountProfile(AccountEdition accountEdition) {
        return editionVsProfile.get(accountEdition);
    }

    /**
     * Builds a new profile on each call by filling every setting from the switch below. The static
     * block uses it to fill the cache, and a direct caller gets an instance not shared with that
     * cache.
     */
    public static AccountProfile createAccountProfile(AccountEdition edition) {
        AccountProfile ap = new AccountProfile();
        // The guard skips setEdition for null, but the switch that follows throws
        // NullPointerException on a null enum. So a null edition never produces a profile.
        if (null != edition) {
            ap.setEdition(edition.toString());
        }

        // Every case calls the same set of setters in the same order, differing only in the values
        // passed. A setting added to one case needs adding to all six for the profiles to stay
        // comparable.
        switch (edition) {
            case LITE:
                // 1440 / 12 gives 120 minutes, two hours of retention. The division is exact, so
                // integer rounding loses nothing.
                ap.setDataRetentionInMinutes(DAY_IN_MINUTES/12);
                // Each profile gets its own newly created agent array, so no two profiles built
                // here share an array instance.
                ap.setAgentTypesSupported(new AgentType[]{
                        AgentType.APP_AGENT
                        ,AgentType.DOT_NET_APP_AGENT
                        ,AgentType.DOT_NET_MACHINE_AGENT
                        ,AgentType.MACHINE_AGENT
                        ,AgentType.PHP_APP_AGENT
                        ,AgentType.PHP_MACHINE_AGENT
                });
                ap.setAutomationEnabled(true);
                ap.setAzureAutoScalingEnabled(false);
                ap.setSystemsPanelEnabled(true);
                ap.setMemoryMonitoringEnabled(true);
                // LITE caps business transactions at 30 and nodes at 5, while STANDARD and
                // ENTERPRISE allow 50 transactions and set the node limit to -1.
                ap.setBusinessTransactionLimit(30);
                ap.setNodeLimit(5);
                ap.setTransactionCorrelationEnabled(true);
                ap.setSnapshotsEnabled(true);
                ap.setSnapshotsWithFullCallGraphsEnabled(true);
                ap.setAutomaticSnapshotsForSlowAndErrorRequestsEnabled(true);
                ap.setSqlDiagnosticsEnabled(true);
                ap.setHardwareMonitoringEnabled(true);
                ap.setJvmMonitoringEnabled(true);
                ap.setClrMonitoringEnabled(true);
                ap.setEndUserExperienceMonitoringEnabled(true);
                ap.setBackendDetectionEnabled(true);
                ap.setErrorMonitoringEnabled(true);
                ap.setCustomDashboardsEnabled(true);
                ap.setReportingEnabled(true);
                ap.setBaselinesEnabled(true);
                ap.setAdvancedAnalysisEnabled(true);
                ap.setPoliciesEnabled(true);
                ap.setAlertingEnabled(true);
                ap.setInformationPointsEnabled(true);
                ap.setTopCallsEnabled(true);
                ap.setProblemsEnabled(true);
                ap.setInformationalEventsEnabled(true);
                ap.setMetricBrowserEnabled(true);
                ap.setDataCollectorsEnabled(true);
                ap.setCustomExitPointsEnabled(true);
                ap.setRestAPIEnabled(true);
                // LITE also allows at most 5 applications, while max policies uses -1, the value
                // the AZURE_PRO case marks as no limit.
                ap.setMaxApplications(5);
                ap.setMaxPolicies(-1);
                break;
            // STANDARD and ENTERPRISE receive identical values in this method, so only the edition
            // text set before the switch tells their profiles apart.
            case STANDARD:
                // -1 is the retention value the AZURE_PRO case marks as forever, in contrast to
                // LITE's 120 minutes.
                ap.setDataRetentionInMinutes(-1);
                ap.setAgentTypesSupported(new AgentType[]{
                        AgentType.APP_AGENT
                        ,AgentType.DOT_NET_APP_AGENT
                        ,AgentType.DOT_NET_MACHINE_AGENT
                        ,AgentType.MACHINE_AGENT
                        ,AgentType.PHP_APP_AGENT
                        ,AgentType.PHP_MACHINE_AGENT
                });
                ap.setAutomationEnabled(true);
                ap.setAzureAutoScalingEnabled(false);
                ap.setSystemsPanelEnabled(true);
                ap.setMemoryMonitoringEnabled(true);
                ap.setBusinessTransactionLimit(50);
                ap.setNodeLimit(-1);
                ap.setTransactionCorrelationEnabled(true);
                ap.setSnapshotsEnabled(true);
                ap.setSnapshotsWithFullCallGraphsEnabled(true);
                ap.setAutomaticSnapshotsForSlowAndErrorRequestsEnabled(true);
                ap.setSqlDiagnosticsEnabled(true);
                ap.setHardwareMonitoringEnabled(true);
                ap.setJvmMonitoringEnabled(true);
                ap.setClrMonitoringEnabled(true);
                ap.setEndUserExperienceMonitoringEnabled(true);
                ap.setBackendDetectionEnabled(true);
                ap.setErrorMonitoringEnabled(true);
                ap.setCustomDashboardsEnabled(true);
                ap.setReportingEnabled(true);
                ap.setBaselinesEnabled(true);
                ap.setAdvancedAnalysisEnabled(true);
                ap.setPoliciesEnabled(true);
                ap.setAlertingEnabled(true);
                ap.setInformationPointsEnabled(true);
                ap.setTopCallsEnabled(true);
                ap.setProblemsEnabled(true);
                ap.setInformationalEventsEnabled(true);
                ap.setMetricBrowserEnabled(true);
                ap.setDataCollectorsEnabled(true);
                ap.setCustomExitPointsEnabled(true);
                ap.setRestAPIEnabled(true);
                ap.setMaxApplications(-1);
                ap.setMaxPolicies(-1);
                break;
            case ENTERPRISE:
                ap.setDataRetentionInMinutes(-1);
                ap.setAgentTypesSupported(new AgentType[]{
                        AgentType.APP_AGENT
                        ,AgentType.DOT_NET_APP_AGENT
                        ,AgentType.DOT_NET_MACHINE_AGENT
                        ,AgentType.MACHINE_AGENT
                        ,AgentType.PHP_APP_AGENT
                        ,AgentType.PHP_MACHINE_AGENT
                });
                ap.setAutomationEnabled(true);
                ap.setAzureAutoScalingEnabled(false);
                ap.setSystemsPanelEnabled(true);
                ap.setMemoryMonitoringEnabled(true);
                ap.setBusinessTransactionLimit(50);
                ap.setNodeLimit(-1);
                ap.setTransactionCorrelationEnabled(true);
                ap.setSnapshotsEnabled(true);
                ap.setSnapshotsWithFullCallGraphsEnabled(true);
                ap.setAutomaticSnapshotsForSlowAndErrorRequestsEnabled(true);
                ap.setSqlDiagnosticsEnabled(true);
                ap.setHardwareMonitoringEnabled(true);
                ap.setJvmMonitoringEnabled(true);
                ap.setClrMonitoringEnabled(true);
                ap.setEndUserExperienceMonitoringEnabled(true);
                ap.setBackendDetectionEnabled(true);
                ap.setErrorMonitoringEnabled(true);
                ap.setCustomDashboardsEnabled(true);
                ap.setReportingEnabled(true);
                ap.setBaselinesEnabled(true);
                ap.setAdvancedAnalysisEnabled(true);
                ap.setPoliciesEnabled(true);
                ap.setAlertingEnabled(true);
                ap.setInformationPointsEnabled(true);
                ap.setTopCallsEnabled(true);
                ap.setProblemsEnabled(true);
                ap.setInformationalEventsEnabled(true);
                ap.setMetricBrowserEnabled(true);
                ap.setDataCollectorsEnabled(true);
                ap.setCustomExitPointsEnabled(true);
                ap.setRestAPIEnabled(true);
                ap.setMaxApplications(-1);
                ap.setMaxPolicies(-1);
                break;
            // The trial supports only the two .NET agent types, turns Azure auto scaling on and
            // automation off, and disables memory, JVM and end-user experience monitoring.
            case AZURE_PRO_TRIAL:
                // 1440 * 90 = 129600 minutes.
                ap.setDataRetentionInMinutes(DAY_IN_MINUTES * 90); // 90 days.
                ap.setAgentTypesSupported(new AgentType[]{
                        AgentType.DOT_NET_APP_AGENT
                        ,AgentType.DOT_NET_MACHINE_AGENT
                });
                ap.setAutomationEnabled(false);
                ap.setAzureAutoScalingEnabled(true);
                ap.setSystemsPanelEnabled(true);
                ap.setMemoryMonitoringEnabled(false);
                ap.setBusinessTransactionLimit(50);
                // Unlike AZURE_PRO, the trial caps nodes at 50 and applications at 5, while
                // keeping the same 50-transaction limit.
                ap.setNodeLimit(50);
                ap.setTransactionCorrelationEnabled(true);
                ap.setSnapshotsEnabled(true);
                ap.setSnapshotsWithFullCallGraphsEnabled(true);
                ap.setAutomaticSnapshotsForSlowAndErrorRequestsEnabled(true);
                ap.setSqlDiagnosticsEnabled(true);
                ap.setHardwareMonitoringEnabled(true);
                ap.setJvmMonitoringEnabled(false);
                ap.setClrMonitoringEnabled(true);
                ap.setEndUserExperienceMonitoringEnabled(false);
                ap.setBackendDetectionEnabled(true);
                ap.setErrorMonitoringEnabled(true);
                ap.setCustomDashboardsEnabled(true);
                ap.setReportingEnabled(true);
                ap.setBaselinesEnabled(true);
                ap.setAdvancedAnalysisEnabled(true);
                ap.setPoliciesEnabled(true);
                ap.setAlertingEnabled(true);
                ap.setInformationPointsEnabled(true);
                ap.setTopCallsEnabled(true);
                ap.setProblemsEnabled(true);
                ap.setInformationalEventsEnabled(true);
                ap.setMetricBrowserEnabled(true);
                ap.setDataCollectorsEnabled(true);
                ap.setCustomExitPointsEnabled(true);
                ap.setRestAPIEnabled(true);
                ap.setMaxApplications(5);
                ap.setMaxPolicies(-1);
                break;
            case AZURE_PRO:
                ap.setDataRetentionInMinutes(-1); // forever
                // AZURE_PRO adds APP_AGENT and MACHINE_AGENT to the two .NET types, but not the
                // PHP agents that LITE, STANDARD and ENTERPRISE support.
                ap.setAgentTypesSupported(new AgentType[]{
                        AgentType.APP_AGENT
                        ,AgentType.DOT_NET_APP_AGENT
                        ,AgentType.DOT_NET_MACHINE_AGENT
                        ,AgentType.MACHINE_AGENT
                });
                // Its feature switches match the trial's: automation, memory, JVM and end-user
                // experience monitoring off, Azure auto scaling on. The differences are retention
                // and the node and application limits.
                ap.setAutomationEnabled(false);
                ap.setAzureAutoScalingEnabled(true);
                ap.setSystemsPanelEnabled(true);
                ap.setMemoryMonitoringEnabled(false);
                ap.setBusinessTransactionLimit(50);
                ap.setNodeLimit(-1); // no limit
                ap.setTransactionCorrelationEnabled(true);
                ap.setSnapshotsEnabled(true);
                ap.setSnapshotsWithFullCallGraphsEnabled(true);
                ap.setAutomaticSnapshotsForSlowAndErrorRequestsEnabled(true);
                ap.setSqlDiagnosticsEnabled(true);
                ap.setHardwareMonitoringEnabled(true);
                ap.setJvmMonitoringEnabled(false);
                ap.setClrMonitoringEnabled(true);
                ap.setEndUserExperienceMonitoringEnabled(false);
                ap.setBackendDetectionEnabled(true);
                ap.setErrorMonitoringEnabled(true);
                ap.setCustomDashboardsEnabled(true);
                ap.setReportingEnabled(true);
                ap.setBaselinesEnabled(true);
                ap.setAdvancedAnalysisEnabled(true);
                ap.setPoliciesEnabled(true);
                ap.setAlertingEnabled(true);
                ap.setInformationPointsEnabled(true);
                ap.setTopCallsEnabled(true);
                ap.setProblemsEnabled(true);
                ap.setInformationalEventsEnabled(true);
                ap.setMetricBrowserEnabled(true);
                ap.setDataCollectorsEnabled(true);
                ap.setCustomExitPointsEnabled(true);
                ap.setRestAPIEnabled(true);
                ap.setMaxApplications(-1); // no limit.
                ap.setMaxPolicies(-1); // no limit.
                break;
            // AZURE_LITE switches off more features than any other edition. It keeps LITE's limits
            // of 120 minutes retention, 30 transactions, 5 nodes and 5 applications, but supports
            // only the .NET agents.
            case AZURE_LITE:
                ap.setDataRetentionInMinutes(DAY_IN_MINUTES/12);
                ap.setAgentTypesSupported(new AgentType[]{
                        AgentType.DOT_NET_APP_AGENT,
                        AgentType.DOT_NET_MACHINE_AGENT
                });
                ap.setAutomationEnabled(false);
                ap.setAzureAutoScalingEnabled(true);
                // It is the only edition here with the systems panel and transaction correlation
                // turned off.
                ap.setSystemsPanelEnabled(false);
                ap.setMemoryMonitoringEnabled(false);
                ap.setBusinessTransactionLimit(30);
                ap.setNodeLimit(5);
                ap.setTransactionCorrelationEnabled(false);
                ap.setSnapshotsEnabled(true);
                ap.setSnapshotsWithFullCallGraphsEnabled(true);
                ap.setAutomaticSnapshotsForSlowAndErrorRequestsEnabled(true);
                ap.setSqlDiagnosticsEnabled(true);
                ap.setHardwareMonitoringEnabled(true);
                ap.setJvmMonitoringEnabled(false);
                ap.setClrMonitoringEnabled(true);
                ap.setEndUserExperienceMonitoringEnabled(false);
                ap.setBackendDetectionEnabled(true);
                ap.setErrorMonitoringEnabled(true);
                // Dashboards, reporting, baselines, advanced analysis, alerting, problems, the
                // metric browser, data collectors, custom exit points and the REST API are all off
                // in this edition and on in every other.
                ap.setCustomDashboardsEnabled(false);
                ap.setReportingEnabled(false);
                ap.setBaselinesEnabled(false);
                ap.setAdvancedAnalysisEnabled(false);
                ap.setPoliciesEnabled(true);
                ap.setAlertingEnabled(false);
                ap.setInformationPointsEnabled(false);
                ap.setTopCallsEnabled(true);
                ap.setProblemsEnabled(false);
                ap.setInformationalEventsEnabled(false);
                ap.setMetricBrowserEnabled(false);
                ap.setDataCollectorsEnabled(false);
                ap.setCustomExitPointsEnabled(false);
                ap.setRestAPIEnabled(false);
                ap.setMaxApplications(5);
                ap.setMaxPolicies(-1);
                break;
            // Reached for any AccountEdition constant without a case above. Because the static
            // block builds a profile for every constant, such a constant makes class
            // initialization fail instead of failing later at lookup.
            default:
                throw new IllegalStateException();
        }

        // The profile is fully populated for the chosen edition and is not stored by this method;
        // only the static block puts results into the map.
        return ap;
    }

}
