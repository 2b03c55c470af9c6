/*
 * Contract for the configuration request an agent sends and the configuration it reads back.
 * Setters carry node identity and the timestamps last received for each configuration area, while
 * getters return that area's configuration objects, grouped under the section banners. Machine,
 * component and application ids are Strings here, although the inherited node id is read as a
 * long. Through IAgentRequest the same object also carries sendRequest and the status accessors.
 */
package com.fenvetra.ee.rest.controller.request.spi;

import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.constants.AppAgentOperationStatus;
import com.fenvetra.ee.controller.api.constants.InstrumentationLevel;
import com.fenvetra.ee.controller.api.dto.AccountProfile;
import com.fenvetra.ee.controller.api.dto.ApplicationConfiguration;
import com.fenvetra.ee.controller.api.dto.ApplicationDiagnosticData;
import com.fenvetra.ee.controller.api.dto.EUMConfiguration;
import com.fenvetra.ee.controller.api.dto.ErrorConfiguration;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.NodeResolutionInfo;
import com.fenvetra.ee.controller.api.dto.ReregisterNodeTicket;
import com.fenvetra.ee.controller.api.dto.StallConfiguration;
import com.fenvetra.ee.controller.api.dto.jmx.JMXMetricRule;
import com.fenvetra.ee.controller.api.dto.lite.LiteAlert;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;
import com.fenvetra.ee.rest.controller.request.AppAgentOperationInfo;
import com.fenvetra.ee.rest.controller.request.ApplicationDiagnosticDataInfo;
import com.fenvetra.ee.rest.controller.request.BTConfigurations;
import com.fenvetra.ee.rest.controller.request.CacheConfigurationInfo;
import com.fenvetra.ee.rest.controller.request.CustomExitPointDefinitons;
import com.fenvetra.ee.rest.controller.request.DataGathererConfigs;
import com.fenvetra.ee.rest.controller.request.ExcludedBT;
import com.fenvetra.ee.rest.controller.request.InfoPointGathererConfigs;
import com.fenvetra.ee.rest.controller.request.LatestConfigChangeInfo;
import com.fenvetra.ee.rest.controller.request.MachinesIPPortConfig;
import com.fenvetra.ee.rest.controller.request.MemoryConfigurationInfo;
import com.fenvetra.ee.rest.controller.request.NodeProperties;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public interface IAppAgentConfigurationRequest extends IAgentRequest
{
    /* ==============================  TRANSACTION CONFIGURATION RESPONSE	 ============================== */
    void setTransactionConfigurationTimeStamp(long timeStamp);

    /**
     * The IP area has its own timestamp, kept apart from the transaction timestamp declared just
     * above it.
     */
    void setIPConfigurationTimeStamp(long timeStamp);

	String getMatchPointConfigurations();
	
	Set<ExcludedBT> getBTNameExcludes();
	
	MachinesIPPortConfig getBinaryIPConfig();
	
	/** Use getBinaryIPConfig() instead **/
	@Deprecated
	String getIPConfig();
	
	Map<Long, String> getBTIDsForOnDemandSnapshotCollectionLite();

    /**
     * Identity getters in this group return Strings, unlike the long node id inherited from
     * IAppAgentRequest.
     */
    String getMachineID();

    String getComponentID();

    String getApplicationID();

    /**
     * The application id can be set directly; the component, server and vendor ids have only
     * getters in this interface.
     */
    void setApplicationID(String applicationID);

    String getServerID();

    String getVendorId();

    boolean isFullConfigUpdateRequested();

    /**
     * This method takes no argument, so through this interface the flag can only be turned on,
     * never cleared.
     */
    void setFullConfigUpdateRequested();

	/**
	 * This flag is read-only here; nothing in this interface sets it.
	 */
	boolean isAppAgentReregistrationRequested();

    ReregisterNodeTicket getReregisterNodeTicket();

    void setReregisterNodeTicket(ReregisterNodeTicket reregisterNodeTicket);

    /**
     * Like setFullConfigUpdateRequested, this takes no argument and can only turn the flag on.
     */
    void setInitialAgentRegistrationAttempt();

    boolean isInitialAgentRegistrationAttempt();

    boolean hasInitializationInfo();

    /**
     * The machine id is set together with the host info; within this interface this is the only
     * setter that feeds getMachineID.
     */
    void setHostIdentifyingInfo(String hostIdentifyingInfo, String machineId);

    void setInstallDir(String installDirectory);

    void setApplicationName(String applicationName);

    void setApplicationComponentName(String applicationComponentName);

    void setApplicationComponentNodeName(String applicationComponentNodeName);

    void setAgentType(AgentType agentType);

    void setForceAgentRegistrationConfig(boolean forceAgentRegistrationConfig);

    void setAgentVersion(String agentVersion);

    void setServerVersion(String serverVersion);

    /* ==============================  TRANSACTION CONFIGURATION RESPONSE	 ============================== */
    void setBTConfigTimestamp(long lastKnownTimestamp);

    /**
     * The non-originating BT configuration has its own timestamp; neither BT timestamp can be read
     * back through this interface.
     */
    void setBTConfigNonOriginatingTimestamp(long lastKnownTimestamp);

    BTConfigurations getBTConfigurations();

    BTConfigurations getNonOriginatingBTConfiguration();

    /* ==============================  APPLICATION CONFIGURATION RESPONSE ============================== */
    ApplicationConfiguration getApplicationConfiguration();

    void setApplicationConfigTimestamp(long appConfigTimestamp);

    /**
     * Unlike the BT, data-gatherer and info-point timestamps, this one can be read back.
     */
    long getApplicationConfigTimestamp();

    NodeProperties getNodeProperties();

    void setNodeProperties(NodeProperties nodeProperties);

    /* ==============================  DATA GATHERER CONFIGURATION RESPONSE	 ============================== */
    void setDataGathererConfigTimestamp(long timeStamp);

    DataGathererConfigs getDataGathererConfigurations();


    /* ==============================  INFO POINT GATHERER CONFIGURATION RESPONSE	 ============================== */
    void setInfoPointGathererConfigTimestamp(long timeStamp);

    InfoPointGathererConfigs getInfoPointGathererConfigurations();

    /* ==============================  ERROR CONFIGURATION RESPONSE  ============================== */

    ErrorConfiguration getErrorConfig();
    StallConfiguration getStallConfig();

    InstrumentationLevel getInstrumentationLevel();

    /* ==============================  CUSTOM EXIT POINTS DEFINITION RESPONSE  ============================== */

    void setCustomExitPointDefTimestamp(long lastUpdated);

    /**
     * The spelling "Definitons" matches the CustomExitPointDefinitons type and must be kept when
     * calling or implementing this method.
     */
    CustomExitPointDefinitons getCustomExitPointDefinitons();

    /* ==============================  Cache/Memory Configuration **/
    void setCacheConfigurationInfoTimestamp(long timestamp);
    void setMemoryConfigurationInfoTimestamp(long timestamp);
    
    CacheConfigurationInfo getCacheConfigurationInfo();
    MemoryConfigurationInfo getMemoryConfigurationInfo();

    /* ==============================  Application Task information **/
    ApplicationDiagnosticDataInfo getApplicationDiagnosticDataInfo();


    AppAgentOperationInfo getAppAgentOperationInfo();

    void setAppAgentOperationInfoTimestamp(long operationInfoTimeStamp);

    long getAppAgentOperationInfoTimestamp();

    /**
     * Holds one status per operation, keyed by a Long id; the operation-info timestamp above is
     * tracked separately.
     */
    void setAppAgentOperationStatus(Map<Long, AppAgentOperationStatus> operationStatusMap);

	/**
	 * This is a two-level map: outer and inner keys are Long ids, and each inner value is a String
	 * array, e.g. {7→{3→["a","b"]}}.
	 */
	Map<Long, Map<Long, String[]>> getBTRuleDiagnosticSessions();
	
	/**
	 * The set of Long ids comes wrapped in LatestConfigChangeInfo, while its timestamp has
	 * separate long accessors here and further down.
	 */
	LatestConfigChangeInfo<Set<Long>> getBackgroundTransactions();
	
	long getBackgroundTransactionsTimestamp();

    Map<Long, NodeResolutionInfo> getUnResolvedBackendCallInfosMap();

    Collection<BusinessTransaction> getBusinessTransactions();

    void setBackgroundTransactionsTimestamp(long newTimeStamp);

    /**
     * Values are untyped Object arrays, so callers must know and cast each element's type.
     */
    Map<Long, Object[]> getOnDemandDiagnosticSessions();

    /* ==============================  Node System Properties ===============================*/
    void setVmStartupOptions(String[] vmStartupOptions);
	
	/**
	 * These take name-value arrays, unlike the plain String array taken for VM startup options.
	 */
	void setVmSystemProperties(NameValuePair[] vmSystemProperties);
	
	void setEnvironmentVariables(NameValuePair[] environmentVariables);

    void setNodeMetaInfo(NameValuePair[] nvp);

    /* =============================== Deleted Entities ==================================== */
    Map<String, Set<Long>> getDeletedEntities();

    /**
     * The only JMX timestamp getter is getJMXTimeStamp, whose name lacks "Config".
     */
    void setJMXConfigTimeStamp(long timestamp);

    long getJMXTimeStamp();

    void setJMXDomains(String [] domains);

    /**
     * JMX rules come back as arrays, here and in getUpdatedJMXConfig, not as collections.
     */
    JMXMetricRule[] getJMXConfig();

	JMXMetricRule[] getUpdatedJMXConfig();

    /* =============================== Reusing of the node name =========================== */
    void setReuseNodeName(String reuseNodeName);

    String getAccountEdition();

    LiteAlert[] getLiteAlertConfig();

    /**
     * Deleted JMX rule ids come as Strings, whereas getDeletedEntities holds deleted ids as Longs.
     */
    String[] getDeletedJMXMetricRuleIdsForLite();

    String getControllerVersion();

    String getControllerProfile();

    EUMConfiguration getEUMConfiguration();


    void setAccountProfileTimestamp(long timeStamp);

    AccountProfile getAccountProfile();

    /**
     * The payload is a Map<String,Object>, so values need casting on read.
     */
    Map<String, Object> getPayload();

    void setPayload(Map<String, Object> payload);

    Collection<ApplicationDiagnosticData> getThreadTasks();

    /**
     * Auto resolution is a boolean that this interface can both set and read.
     */
    void setAutoResolution(boolean autoResolution);

    boolean isAutoResolution();
}
