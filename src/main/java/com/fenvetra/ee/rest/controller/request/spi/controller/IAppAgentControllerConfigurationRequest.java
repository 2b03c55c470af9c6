/*
 * Declares the controller-side view of an app agent's configuration request. Getters return values
 * that describe the agent: host, JVM, machine, node names, versions, VM options, properties and
 * environment, plus many per-area timestamps. Setters accept configuration objects for the same
 * areas. Getters and setters often come in pairs over one area, such as
 * getDataGathererConfigTimestamp with setDataGathererConfigurations, or
 * getCustomExitPointDefTimestamp with setCustomExitPointDefinitions. Through
 * IAgentControllerRequest it also inherits status, success and error replies and writeToResponse.
 */
package com.fenvetra.ee.rest.controller.request.spi.controller;

import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.constants.AppAgentOperationStatus;
import com.fenvetra.ee.controller.api.dto.AccountProfile;
import com.fenvetra.ee.controller.api.dto.ApplicationConfiguration;
import com.fenvetra.ee.controller.api.dto.ApplicationDiagnosticData;
import com.fenvetra.ee.controller.api.dto.EUMConfiguration;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.NodeResolutionInfo;
import com.fenvetra.ee.controller.api.dto.jmx.JMXMetricRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;
import com.fenvetra.ee.rest.controller.request.AppAgentOperationInfo;
import com.fenvetra.ee.rest.controller.request.ApplicationDiagnosticDataInfo;
import com.fenvetra.ee.rest.controller.request.BTConfigurations;
import com.fenvetra.ee.rest.controller.request.CacheConfigurationInfo;
import com.fenvetra.ee.rest.controller.request.CustomExitPointDefinitons;
import com.fenvetra.ee.rest.controller.request.DataGathererConfigs;
import com.fenvetra.ee.rest.controller.request.InfoPointGathererConfigs;
import com.fenvetra.ee.rest.controller.request.LatestConfigChangeInfo;
import com.fenvetra.ee.rest.controller.request.MachinesIPPortConfig;
import com.fenvetra.ee.rest.controller.request.MemoryConfigurationInfo;
import com.fenvetra.ee.rest.controller.request.TransactionMatchPointConfigurations;
import com.fenvetra.ee.rest.controller.request.spi.IAppAgentConfigurationRequest;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Interface for requesting app agent configuration data from the controller.
 */
public interface IAppAgentControllerConfigurationRequest extends IAppAgentConfigurationRequest, IAgentControllerRequest {

    boolean isComponentNodeSet();

    long getTransactionConfigurationTimeStamp();

    long getIPConfigurationTimeStamp();

    void setMatchPointConfigurations(TransactionMatchPointConfigurations matchPointConfigurations);

    /**
     * Unlike setMatchPointConfigurations, this takes a plain string together with the business
     * transactions it goes with, not a TransactionMatchPointConfigurations object.
     */
    void setMatchPointConfigurationString(String primaryString, Collection<BusinessTransaction> businessTransactions);

    /**
     * The machineLevel flag travels with the config, so the same MachinesIPPortConfig type serves
     * both settings of the flag.
     */
    void setIPConfig(MachinesIPPortConfig machinesIPPortConfig, boolean machineLevel);

    void setBTIDsForOnDemandSnapshotCollection(Collection<Long> btIDs);

    /**
     * This is the map form of setBTIDsForOnDemandSnapshotCollection: each BT id carries a string,
     * where the plain variant takes ids only.
     */
    void setBTIDsForOnDemandSnapshotCollectionLite(Map<Long, String> btIDPortions);

    /**
     * All four parameters are Strings, so arguments passed in the wrong order still compile.
     * Callers must keep the order jvmInfo, machinePath, agentVersion, serverVersion.
     */
    void initializeAppAgent(final String jvmInfo, final String machinePath, final String agentVersion,
                            final String serverVersion);

    /**
     * Takes no arguments, so any state it records lives in the implementation alone.
     */
    void setReregisterAppAgent();

    String getUniqueHostInformation();

    String getInstallDir();

    String getJVMInfo();

    String getMachineInfo();

    String getApplicationName();

    String getApplicationComponentName();

    String getApplicationComponentNodeName();

    AgentType getAgentType();

    boolean isForceAgentRegistrationConfig();

    String getAgentVersion();

    String getServerVersion();

    long getBTSLAConfigTimestamp();

    long getBTSLAConfigNonOriginatingTimestamp();

    void setBTConfiguration(final BTConfigurations btConfigurations);

    void setNonOriginatingBTConfiguration(BTConfigurations btConfigurations);

    /**
     * The parameter keeps the name error even though its type is ApplicationConfiguration.
     */
    void setApplicationConfiguration(final ApplicationConfiguration error);

    /**
     * Declaring toString in an interface forces no override. Object's public toString already
     * satisfies the declaration, so implementations compile without defining their own.
     */
    String toString();

    long getDataGathererConfigTimestamp();

    void setDataGathererConfigurations(final DataGathererConfigs dataGathererConfigurations);

    long getInfoPointGathererConfigTimestamp();

    void setInfoPointGathererConfigurations(final InfoPointGathererConfigs results);

    /**
     * This is a two-level map: outer Long key to inner Long key to a String.
     */
    void setBTRuleSnapshotInfo(final Map<Long, Map<Long, String>> results);

    int getNumberOfLicenseUnits();

    long getCustomExitPointDefTimestamp();

    void setCustomExitPointDefinitions(final CustomExitPointDefinitons customExitPointDefinitions);

    long getCacheConfigurationInfoTimestamp();

    long getMemoryConfigurationInfoTimestamp();

    void setCacheConfigurationInfo(CacheConfigurationInfo cacheConfigurationInfo);

    void setMemoryConfigurationInfo(MemoryConfigurationInfo memoryConfigurationInfo);

    long getApplicationDiagnosticDataInfoTimestamp();

    void setApplicationDiagnosticDataInfo(ApplicationDiagnosticDataInfo applicationDiagnosticDataInfo);

    void setAppAgentOperationInfo(AppAgentOperationInfo appAgentOperationInfo);

    Map<Long, AppAgentOperationStatus> getAppAgentOperationStatus();

    /**
     * This has the same two-level Long-keyed shape as setBTRuleSnapshotInfo, but the inner values
     * are String arrays.
     */
    void setBTRuleDiagnosticSessions(Map<Long, Map<Long, String[]>> results);

    /**
     * The set of Long ids arrives wrapped in LatestConfigChangeInfo rather than as a bare Set.
     */
    void setBackgroundTransactions(LatestConfigChangeInfo<Set<Long>> results);

    void setTransactions(Collection<BusinessTransaction> transactions);

    /**
     * The raw arrays returned here and by the next three getters have no declared rules for null
     * or empty; callers should handle both.
     */
    String[] getVmStartupOptions();

    NameValuePair[] getVmSystemProperties();

    NameValuePair[] getEnvironmentVariables();

    NameValuePair[] getNodeMetaInfo();

    String getNodeUniqueId();

    /**
     * The values are untyped Object arrays, so the implementation must agree with callers on
     * element order and types; the compiler does not check them.
     */
    void setOnDemandDiagnosticSessions(Map<Long, Object[]> onDemandRequests);

    void setUnResolvedBackendCallInfosMap(final Map<Long, NodeResolutionInfo> results);

    /**
     * Unlike most maps here, this one is keyed by String, and each key maps to a set of Long ids.
     */
    void setDeletedEntities(Map<String, Set<Long>> deletedEntities);

    String[] getJMXDomains();

    /**
     * There are two entry points for JMX rules, this one and setUpdatedJMXConfig. Both take the
     * same array type, so only the method chosen tells them apart.
     */
    void setJMXConfig(JMXMetricRule[] jmxMetricRules);

    void setUpdatedJMXConfig(JMXMetricRule[] jmxMetricRules);

    boolean isReuseNodeName();

    String getNodeNamePrefix();

    /**
     * The parameter is named controllerId although the method is setServerId.
     */
    void setServerId(String controllerId);

    void setVendorId(String vendorId);

    void setAccountEdition(String accountEdition);

    void setControllerVersion(String controllerVersion);

    void setControllerProfile(String profileName);

    void setEUMConfiguration(EUMConfiguration eumConfiguration);

    void setAccountProfile(AccountProfile accountProfile);

    long getAccountProfileTimestamp();

    void setThreadTasks(Collection<ApplicationDiagnosticData> threadTasks);
}
