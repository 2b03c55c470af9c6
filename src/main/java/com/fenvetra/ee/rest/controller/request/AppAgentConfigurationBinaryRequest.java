/*
 * Typed accessors over the string-keyed payload map inherited from ABinaryControllerRequest, used
 * to build and read the app agent configuration exchange. Each setter stores a value under a fixed
 * key and the matching getter casts it back, so a key must always be written with the type its
 * getter expects or the read fails with a ClassCastException. The four constructors cover reading
 * a response, reading a servlet request, an empty request, and an outgoing request whose url gains
 * an "applicationConfiguration" segment. Each constructor ends by filling the agent type with
 * APP_AGENT if none is present. The response constructor also registers the account key when the
 * payload carries the init flag.
 */
package com.fenvetra.ee.rest.controller.request;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.fenvetra.ee.agent.AgentAccountInfoStore;
import com.fenvetra.ee.agent.SystemInfo;
import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.constants.AppAgentOperationStatus;
import com.fenvetra.ee.controller.api.constants.InstrumentationLevel;
import com.fenvetra.ee.controller.api.dto.AccountProfile;
import com.fenvetra.ee.controller.api.dto.ApplicationConfiguration;
import com.fenvetra.ee.controller.api.dto.ApplicationDiagnosticData;
import com.fenvetra.ee.controller.api.dto.CallGraphConfiguration;
import com.fenvetra.ee.controller.api.dto.EUMConfiguration;
import com.fenvetra.ee.controller.api.dto.ErrorConfiguration;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.NodeResolutionInfo;
import com.fenvetra.ee.controller.api.dto.ReregisterNodeTicket;
import com.fenvetra.ee.controller.api.dto.StallConfiguration;
import com.fenvetra.ee.controller.api.dto.jmx.JMXMetricRule;
import com.fenvetra.ee.controller.api.dto.lite.LiteAlert;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;
import com.fenvetra.ee.rest.RequestReadException;
import com.fenvetra.ee.rest.ResponseReadException;
import com.fenvetra.ee.rest.controller.request.spi.controller.IAppAgentControllerConfigurationRequest;
import com.fenvetra.ee.transactiondefinition.config.TransactionConfigXMLConverter;
import com.fenvetra.ee.transactiondefinition.config.xml.AppAgentConfigTagNames;
import com.fenvetra.ee.util.logging.ILogger;
import com.fenvetra.ee.util.spi.IHttpExecutionResponse;
import com.fenvetra.ee.util.xml.XMLWriteException;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * Keeps no state of its own: every value lives in the inherited payload map, so two accessors that
 * share a key string share the same value.
 */
public class AppAgentConfigurationBinaryRequest extends ABinaryControllerRequest implements AppAgentConfigTagNames, IAppAgentControllerConfigurationRequest {

    /**
     * The two diagnostic session keys are held in constants because the setter and getter for each
     * must use the identical string.
     */
    private static final String BT_RULE_DIAGNOSTIC_SESSIONS = "bt-rule-diagnostic-sessions";
    private static final String ON_DEMAND_DIAGNOSTIC_SESSIONS = "on-demand-diagnostic-sessions";

    /**
     * Constructor for deserializing from a IHttpExecutionResponse
     */
    public AppAgentConfigurationBinaryRequest(IHttpExecutionResponse response, ILogger logger) throws ResponseReadException {
        // The superclass fills the payload from the response first, because hasInitializationInfo
        // and setAgentTypeIfNull below both read that payload.
        super(response, logger);
        // register agent account info if exists
        if(hasInitializationInfo()) {
            // Runs only when the decoded payload's "app-agent-init" entry parses as true, which
            // initializeAppAgent and setHostIdentifyingInfo both set on the sending side.
            registerAccountKey();
        }
        // Only fills a missing type, so a type sent by the peer (for example PHP_APP_AGENT)
        // survives decoding instead of being overwritten with APP_AGENT.
        setAgentTypeIfNull(AgentType.APP_AGENT);
    }

    public AppAgentConfigurationBinaryRequest(HttpServletRequest servletRequest, ILogger logger) throws RequestReadException {
        // Same defaulting as the response constructor, but no account key registration is done on
        // this path.
        super(servletRequest, logger);
        setAgentTypeIfNull(AgentType.APP_AGENT);
    }

    private void registerAccountKey() {
        // Pairs the account name from the AgentAccountInfoStore singleton with the account key
        // read through the inherited getAccountKey, then hands both to the inherited two-argument
        // registerAccountKey.
        registerAccountKey(AgentAccountInfoStore.getInstance().getAccountName(), getAccountKey());
    }

    public AppAgentConfigurationBinaryRequest(ILogger logger) {
        // Builds an empty request whose payload holds only the default agent type.
        super(logger);
        setAgentTypeIfNull(AgentType.APP_AGENT);
    }

    /**
     * Constructor for serializing to a IHttpExecutionRequest
     */
    public AppAgentConfigurationBinaryRequest(ILogger logger, String controllerHost, int port, String machineId) {
        super(controllerHost, port, machineId, logger);
        // The base url is built by the superclass from host, port and machine id; this appends one
        // path segment, so a base of X becomes X/applicationConfiguration.
        url = url + "/" + "applicationConfiguration";
        setAgentTypeIfNull(AgentType.APP_AGENT);
    }

    public void setTransactionConfigurationTimeStamp(long timeStamp) {
        // Stored as a boxed Long; the getter reads it back through extractLongValue, as do most
        // timestamp getters here.
        payload.put("transaction-config-time-stamp", timeStamp);
    }

    public long getTransactionConfigurationTimeStamp() {
        return extractLongValue("transaction-config-time-stamp");
    }

    public void setIPConfigurationTimeStamp(long timeStamp) {
        payload.put("ip-config-time-stamp", timeStamp);
    }

    public long getIPConfigurationTimeStamp() {
        return extractLongValue("ip-config-time-stamp");
    }


    public void setMatchPointConfigurations(TransactionMatchPointConfigurations matchPointConfigurations) {
        // A null argument returns early, leaving any earlier match point XML and exclude set in
        // the payload unchanged.
        if (matchPointConfigurations == null) {
            return;
        }

        // The configuration goes out as an XML string produced by the converter, and the exclude
        // set is rebuilt from the same object, so both keys always change together on this path.
        String configXML = TransactionConfigXMLConverter.getConverter().getMatchPointConfigurations(matchPointConfigurations);
        payload.put("transaction-monitoring-service", configXML);
        setBTNameExcludes(matchPointConfigurations.getExcludedTransactions());
    }

    /**
     * Same as setMatchPointConfigurations but with XML that is already built; excludedBTs must not
     * be null, because setBTNameExcludes calls size() on it.
     */
    public void setMatchPointConfigurationString(String config, Collection<BusinessTransaction> excludedBTs) {
        if (config == null) {
            return;
        }
        payload.put("transaction-monitoring-service", config);
        setBTNameExcludes(excludedBTs);
    }

    public String getMatchPointConfigurations() {
        return (String)payload.get("transaction-monitoring-service");
    }

    /**
     * Reduces each excluded transaction to its internal name and entry point type, the two values
     * passed to ExcludedBT. An empty collection stores an empty set rather than removing the key.
     */
    private void setBTNameExcludes(Collection<BusinessTransaction> excludedBTs) {
        // The initial capacity is taken from the input size.
        Set<ExcludedBT> btIds = new HashSet<ExcludedBT>(excludedBTs.size());
        for(BusinessTransaction bt : excludedBTs) {
            btIds.add(new ExcludedBT(bt.getInternalName(),bt.getEntryPointType()));
        }
        payload.put("bt-exclude-configuration", btIds);
    }

    public Set<ExcludedBT> getBTNameExcludes() {
        return (Set<ExcludedBT>)payload.get("bt-exclude-configuration");
    }

    /**
     * The binary flag picks the stored form. When it is false the config is converted to an XML
     * String; when it is true the MachinesIPPortConfig object itself is stored. A caller must then
     * use getIPConfig or getBinaryIPConfig to match the form, since each getter casts to one type
     * only.
     */
    public void setIPConfig(MachinesIPPortConfig ipPortConfig, boolean binary) {
        if (ipPortConfig == null) {
            return;
        }
        if (!binary) {
            // If XML creation fails, only a warning is logged and the key keeps whatever value it
            // had before, possibly none.
            try {
                String config = TransactionConfigXMLConverter.getConverter().getBackendTierConfig(ipPortConfig);
                payload.put("backend-resolution-service", config);
            } catch (ParserConfigurationException e) {
                logger.warn("Error instantiating XML Parser", e);
            } catch (XMLWriteException e) {
                logger.warn("Error creating XML", e);
            }
        } else {
            payload.put("backend-resolution-service", ipPortConfig);
        }
    }

    /**
     * Only valid when the sender used setIPConfig with binary set to true; a String stored under
     * this key makes the cast throw.
     */
    public MachinesIPPortConfig getBinaryIPConfig() {
        return (MachinesIPPortConfig)payload.get("backend-resolution-service");
    }

    /**
     * Only valid for the XML form written with binary set to false.
     */
    public String getIPConfig() {
        return (String)payload.get("backend-resolution-service");
    }

    @Deprecated
    public void setBTIDsForOnDemandSnapshotCollection(Collection<Long> btIDs) {
        // Null or empty collections are skipped, so the key is either absent or holds at least one
        // id.
        if (btIDs != null && btIDs.size() > 0) {
            payload.put("snapshot-on-demand-configuration", btIDs);
        }
    }

    public void setBTIDsForOnDemandSnapshotCollectionLite(Map<Long, String> cpIdsForOnDemandSnapshots) {
        // The same rule as the deprecated setter applies: a null or empty map leaves the key
        // unset, and the getter then returns null.
        if(cpIdsForOnDemandSnapshots != null && cpIdsForOnDemandSnapshots.size() > 0) {
            payload.put("snapshot-on-demand-configuration-lite", cpIdsForOnDemandSnapshots);
        }
    }

    public Map<Long, String> getBTIDsForOnDemandSnapshotCollectionLite() {
        return (Map<Long, String>)payload.get("snapshot-on-demand-configuration-lite");
    }

    /**
     * Writes the identifiers plus the init flag as the string "true"; that flag is what
     * hasInitializationInfo checks and what makes the receiving response constructor register the
     * account key.
     */
    public void initializeAppAgent(String machineID, String componentID, String componentNodeID, String applicationID) {
        payload.put("machine-id", machineID);
        payload.put("component-id", componentID);
        // The component node id goes through the inherited setter rather than a payload key
        // written here.
        setComponentNodeId(componentNodeID);
        payload.put("application-id", applicationID);

        payload.put("app-agent-init", Boolean.TRUE.toString());
    }

    public void setServerId(String serverId) {
        payload.put("server-id", serverId);
    }

    public void setVendorId(String vendorId) {
        payload.put("vendor-id", vendorId);
    }

    public String getMachineID() {
        return (String)payload.get("machine-id");
    }

    public String getComponentID() {
        return (String)payload.get("component-id");
    }

    public String getApplicationID() {
        return (String)payload.get("application-id");
    }

    public void setApplicationID(String applicationID) {
        payload.put("application-id", applicationID);
    }

    public String getServerID() {
        return (String)payload.get("server-id");
    }

    public String getVendorId() {
        return (String)payload.get("vendor-id");
    }

    public boolean isFullConfigUpdateRequested() {
        // A missing entry means false; the flag is stored as a Boolean object, not a string.
        Boolean val = ((Boolean)payload.get("full-config-update-requested"));
        if (val != null) {
            return val;
        }
        return false;
    }

    public void setFullConfigUpdateRequested() {
        payload.put("full-config-update-requested", Boolean.TRUE);
    }

    public boolean isAppAgentReregistrationRequested() {
        // String.valueOf turns a missing entry into "null", which parses to false, and it accepts
        // both a Boolean and the string "true" as true.
        return Boolean.parseBoolean(String.valueOf(payload.get("app-agent-reregistration")));
    }

    public void setReregisterAppAgent() {
        payload.put("app-agent-reregistration", Boolean.TRUE.toString());
    }

    public ReregisterNodeTicket getReregisterNodeTicket() {
        return (ReregisterNodeTicket)payload.get("move-node-ticket");
    }

    public void setReregisterNodeTicket(ReregisterNodeTicket ticket) {
        // Setting a ticket always sets the re-registration flag too, so
        // isAppAgentReregistrationRequested reports true after this call.
        setReregisterAppAgent();
        payload.put("move-node-ticket", ticket);
    }

    public boolean isInitialAgentRegistrationAttempt() {
        return Boolean.parseBoolean(String.valueOf(payload.get("initial-agent-registration-attempt")));
    }

    public void setInitialAgentRegistrationAttempt() {
        payload.put("initial-agent-registration-attempt", Boolean.TRUE.toString());
    }

    public boolean hasInitializationInfo() {
        // Reads the flag written by initializeAppAgent or setHostIdentifyingInfo; a missing key
        // yields false through the "null" string.
        return Boolean.parseBoolean(String.valueOf(payload.get("app-agent-init")));
    }

    public void setHostIdentifyingInfo(String uniqueHostInformation, String uniqueNodeId) {
        // Besides the host identifier, this marks the payload as initialization info and records
        // OS and VM descriptions from SystemInfo at call time.
        payload.put("unique-host-identifier", uniqueHostInformation);
        // A null node id is skipped, so an earlier value under that key is not erased.
        if(uniqueNodeId != null) {
            payload.put("node-unique-local-id", uniqueNodeId);
        }
        payload.put("os-info", SystemInfo.getMachineInfo());
        payload.put("jvm-info", SystemInfo.getVMInfo());
        payload.put("app-agent-init", Boolean.TRUE.toString());
        // Always one license unit here; getNumberOfLicenseUnits also falls back to 1 when the key
        // is absent.
        payload.put("number-of-license-units", 1);
    }

    public void setAutoResolution(boolean autoResolution) {
        payload.put("auto-naming-mode", autoResolution);
    }

    public boolean isAutoResolution() {
        // Defaults to false when the key was never set.
        boolean bReturn = false;
        Boolean autoResolutionBool = (Boolean)payload.get("auto-naming-mode");
        if(autoResolutionBool != null) {
            bReturn = autoResolutionBool;
        }
        return bReturn;
    }

    public String getNodeUniqueId() {
        return (String) payload.get("node-unique-local-id");
    }

    public String getUniqueHostInformation() {
        return (String) payload.get("unique-host-identifier");
    }

    public String getInstallDir() {
        return (String) payload.get("install-dir");
    }

    public void setInstallDir(String installDir) {
        payload.put("install-dir", installDir);
    }

    public String getJVMInfo() {
        return (String) payload.get("jvm-info");
    }

    public String getMachineInfo() {
        return (String) payload.get("os-info");
    }

    public boolean isForceAgentRegistrationConfig() {
        // Stored as a Boolean but read through String.valueOf, so either a Boolean or a "true"
        // string works and absence gives false.
        return Boolean.parseBoolean(String.valueOf(payload.get("force-agent-registration")));
    }

    public void setForceAgentRegistrationConfig(boolean forceAgentRegistration) {
        payload.put("force-agent-registration", forceAgentRegistration);
    }

    public String getApplicationName() {
        return (String)payload.get("application-name");
    }

    public void setApplicationName(String applicationName) {
        payload.put("application-name", applicationName);
    }

    public String getApplicationComponentName() {
        return (String)payload.get("application-component-name");
    }

    public void setApplicationComponentName(String applicationComponentName) {
        payload.put("application-component-name", applicationComponentName);
    }

    public String getApplicationComponentNodeName() {
        return (String)payload.get("application-component-node-name");
    }

    public void setApplicationComponentNodeName(String applicationComponentNodeName) {
        payload.put("application-component-node-name", applicationComponentNodeName);
    }

    public AgentType getAgentType() {
        // A missing entry falls back to APP_AGENT, the same default the constructors write.
        AgentType agentType = (AgentType) payload.get("agent-type");

        // default is APP_AGENT
        if (agentType == null) {
            return AgentType.APP_AGENT;
        }
        return agentType;
    }

    public void setAgentType(AgentType agentType) {
        payload.put("agent-type", agentType);
    }

    public void setAgentTypeIfNull(AgentType agentType) {
        // Replaces only a null or absent entry; setAgentType overwrites unconditionally.
        if (payload.get("agent-type") == null) {
            payload.put("agent-type", agentType);
        }
    }

    public void setAgentVersion(String agentVersion) {
        payload.put("agent-version", agentVersion);
    }

    public String getAgentVersion() {
        return (String)payload.get("agent-version");
    }

    public void setServerVersion(String serverVersion) {
        payload.put("server-version", serverVersion);
    }

    public String getServerVersion() {
        return (String)payload.get("server-version");
    }

    public long getBTSLAConfigTimestamp() {
        return extractLongValue("bt-config-timestamp");
    }

    public void setBTConfigTimestamp(long btSLAConfigTimestamp) {
        payload.put("bt-config-timestamp", btSLAConfigTimestamp);
    }

    public long getBTSLAConfigNonOriginatingTimestamp() {
        return extractLongValue("bt-config-non-originating-timestamp");
    }

    public void setBTConfigNonOriginatingTimestamp(long btConfigNonOriginatingTimestamp) {
        payload.put("bt-config-non-originating-timestamp", btConfigNonOriginatingTimestamp);
    }

    public void setBTConfiguration(BTConfigurations btSLAConfig) {
        if(btSLAConfig == null) {
            return;
        }
        payload.put("bt-sla-configuration", btSLAConfig);
    }

    public void setNonOriginatingBTConfiguration(BTConfigurations btConfig) {
        if(btConfig == null) {
            return;
        }
        payload.put("bt-continuing-sla-configuration", btConfig);
    }

    public BTConfigurations getBTConfigurations() {
        return (BTConfigurations)payload.get("bt-sla-configuration");
    }

    public BTConfigurations getNonOriginatingBTConfiguration() {
        return (BTConfigurations)payload.get("bt-continuing-sla-configuration");
    }

    /**
     * A null argument leaves the payload unchanged. The agent type is read from this payload, so
     * setAgentType must run before this call for a PHP agent to receive the PHP call graph and
     * error configs.
     */
    public void setApplicationConfiguration(ApplicationConfiguration applicationConfiguration) {
        if(applicationConfiguration == null) {
            return;
        }

        // PHP agents take callgraph and error config from their own fields

        AgentType agentType = getAgentType();
        if(agentType == AgentType.PHP_APP_AGENT){
            payload.put("callgraph-configuration-service", applicationConfiguration.getPhpCallGraphConfiguration());
            payload.put("bt-error-configuration", applicationConfiguration.getPhpErrorConfiguration());
        }
        else {
            payload.put("callgraph-configuration-service", applicationConfiguration.getCallGraphConfiguration());
            payload.put("bt-error-configuration", applicationConfiguration.getErrorConfig());
        }
        // The timestamp and quiet time are stored under the same keys that
        // getApplicationConfigTimestamp and getApplicationConfiguration read back.
        payload.put("application-configuration-timestamp", applicationConfiguration.getLastModificationTimestamp());
        payload.put("sla-quiet-time", applicationConfiguration.getSnapshotQuietTimePostSLAFailureInMinutes());

        // The stall config is reached through the default transaction configuration and its
        // request thresholds, so both must be non-null or this line throws a NullPointerException.
        payload.put("bt-stall-configuration", applicationConfiguration.getDefaultTransactionConfiguration().getRequestThresholds().getStallConfig());

        payload.put("instrumentation-level", applicationConfiguration.getInstrumentationLevel());
        payload.put("use-new-async-activity-tracking", applicationConfiguration.isAsyncActivitySupported());
    }

    public void setEUMConfiguration(EUMConfiguration eumConfig) {
        payload.put("eum-configuration", eumConfig);
    }

    public EUMConfiguration getEUMConfiguration() {
        return (EUMConfiguration)payload.get("eum-configuration");
    }

    public boolean isUseNewAsyncActivityTracking() {
        // containsKey guards the unboxing, so an absent key gives false.
        return payload.containsKey("use-new-async-activity-tracking") && (Boolean)payload.get("use-new-async-activity-tracking");
    }

    /**
     * Rebuilds an ApplicationConfiguration from the separate keys written by
     * setApplicationConfiguration; returns null when no call graph config is present. The call
     * graph and error config are whatever was stored, the PHP variants included, and the EUM
     * config comes from setEUMConfiguration, which setApplicationConfiguration never writes.
     */
    public ApplicationConfiguration getApplicationConfiguration() {
        CallGraphConfiguration callGraphConfiguration = (CallGraphConfiguration)payload.get("callgraph-configuration-service");
        if(callGraphConfiguration == null) {
            return null;
        }
        ApplicationConfiguration applicationConfiguration = new ApplicationConfiguration();
        applicationConfiguration.setCallGraphConfiguration(callGraphConfiguration);
        applicationConfiguration.setLastModificationTimestamp(getApplicationConfigTimestamp());
        applicationConfiguration.setStallConfig(getStallConfig());
        applicationConfiguration.setErrorConfig(getErrorConfig());
        applicationConfiguration.setInstrumentationLevel(getInstrumentationLevel());
        applicationConfiguration.setEumConfiguration(getEumConfiguration());

        // Cast to Integer, so the quiet time must have been stored as an Integer; an absent key
        // passes null to the setter.
        applicationConfiguration.setSnapshotQuietTimePostSLAFailureInMinutes((Integer)payload.get("sla-quiet-time"));

        applicationConfiguration.setAsyncActivitySupported(isUseNewAsyncActivityTracking());

        return applicationConfiguration;
    }

    public void setApplicationConfigTimestamp(long timestamp) {
        payload.put("application-configuration-timestamp", timestamp);
    }

    public long getApplicationConfigTimestamp() {
        return extractLongValue("application-configuration-timestamp");
    }

    @Override
    public String toString() {
        // Adds nothing over the superclass text.
        return super.toString();
    }

    public NodeProperties getNodeProperties() {
        return (NodeProperties)payload.get("NODE_PROPERTIES");
    }

    public void setNodeProperties(NodeProperties nodeProperties) {
        payload.put("NODE_PROPERTIES", nodeProperties);
    }

    public long getDataGathererConfigTimestamp() {
        return extractLongValue("data-gatherer-config-timestamp");
    }

    public void setDataGathererConfigTimestamp(long timestamp) {
        payload.put("data-gatherer-config-timestamp", timestamp);
    }

    public void setDataGathererConfigurations(DataGathererConfigs dataGathererConfigs) {
        payload.put("data-gatherer-config", dataGathererConfigs);
    }

    public DataGathererConfigs getDataGathererConfigurations() {
        return (DataGathererConfigs)payload.get("data-gatherer-config");
    }

    public long getInfoPointGathererConfigTimestamp() {
        return extractLongValue("info-point-gatherer-config-timestamp");
    }

    public void setInfoPointGathererConfigTimestamp(long timestamp) {
        payload.put("info-point-gatherer-config-timestamp", timestamp);
    }

    public void setInfoPointGathererConfigurations(InfoPointGathererConfigs infoPointGathererConfigs) {
        payload.put("info-point-gatherer-config", infoPointGathererConfigs);
    }

    public InfoPointGathererConfigs getInfoPointGathererConfigurations() {
        return (InfoPointGathererConfigs)payload.get("info-point-gatherer-config");
    }

    public ErrorConfiguration getErrorConfig() {
        return (ErrorConfiguration)payload.get("bt-error-configuration");
    }

    public StallConfiguration getStallConfig() {
        return (StallConfiguration)payload.get("bt-stall-configuration");
    }

    public InstrumentationLevel getInstrumentationLevel() {
        return (InstrumentationLevel)payload.get("instrumentation-level");
    }

    public EUMConfiguration getEumConfiguration() {
        return (EUMConfiguration)payload.get("eum-configuration");
    }

    public void setBTRuleDiagnosticSessions(Map<Long, Map<Long, String[]>> btRuleDiagnosticSessionInfos) {
        payload.put(BT_RULE_DIAGNOSTIC_SESSIONS, btRuleDiagnosticSessionInfos);
    }

    public Map<Long, Map<Long, String[]>> getBTRuleDiagnosticSessions() {
        return (Map<Long, Map<Long, String[]>>)payload.get(BT_RULE_DIAGNOSTIC_SESSIONS);
    }

    @Deprecated
    public void setBTRuleSnapshotInfo(Map<Long, Map<Long, String>> btRuleSnapshotInfo) {
        payload.put("bt-rule-snapshot-info", btRuleSnapshotInfo);
    }

    @Override
    protected String getName() {
        // The label returned to the superclass for this request type.
        return "AppAgent Config Data";
    }

    public int getNumberOfLicenseUnits() {
        // Defaults to one unit when absent, matching the value setHostIdentifyingInfo writes.
        Integer numLicenseUnits = (Integer)payload.get("number-of-license-units");
        if(numLicenseUnits == null) {
            return 1;
        }
        return numLicenseUnits;
    }

    public long getCustomExitPointDefTimestamp() {
        return extractLongValue("custom-exit-point-definition-timestamp");
    }

    public void setCustomExitPointDefTimestamp(long timestamp) {
        payload.put("custom-exit-point-definition-timestamp", timestamp);
    }

    public void setCustomExitPointDefinitions(CustomExitPointDefinitons customExitPointDefinitons) {
        payload.put("custom-exit-point-definitions", customExitPointDefinitons);
    }

    public CustomExitPointDefinitons getCustomExitPointDefinitons() {
        return (CustomExitPointDefinitons) payload.get("custom-exit-point-definitions");
    }

    public long getCacheConfigurationInfoTimestamp() {
        return extractLongValue("cache-configuration-info-timestamp");
    }

    public long getMemoryConfigurationInfoTimestamp() {
        return extractLongValue("memory-configuration-info-timestamp");
    }

    public void setCacheConfigurationInfoTimestamp(long timestamp) {
        payload.put("cache-configuration-info-timestamp", timestamp);
    }

    public void setMemoryConfigurationInfoTimestamp(long timestamp) {
        payload.put("memory-configuration-info-timestamp", timestamp);
    }

    public void setCacheConfigurationInfo(CacheConfigurationInfo cacheConfigurationInfo) {
        payload.put("cache-configuration-info", cacheConfigurationInfo);
    }

    public CacheConfigurationInfo getCacheConfigurationInfo() {
        return (CacheConfigurationInfo)payload.get("cache-configuration-info");
    }

    public void setMemoryConfigurationInfo(MemoryConfigurationInfo memoryConfigurationInfo) {
        payload.put("memory-configuration-info", memoryConfigurationInfo);
    }

    public MemoryConfigurationInfo getMemoryConfigurationInfo() {
        return (MemoryConfigurationInfo)payload.get("memory-configuration-info");
    }

    public long getApplicationDiagnosticDataInfoTimestamp() {
        return extractLongValue("application-diagnostic-data-info-timestamp");
    }

    public void setApplicationDiagnosticDataInfo(ApplicationDiagnosticDataInfo applicationDiagnosticDataInfo) {
        payload.put("application-diagnostic-data-info", applicationDiagnosticDataInfo);
    }

    public ApplicationDiagnosticDataInfo getApplicationDiagnosticDataInfo() {
        return (ApplicationDiagnosticDataInfo)payload.get("application-diagnostic-data-info");
    }

    public void setAppAgentOperationInfo(AppAgentOperationInfo appAgentOperationInfo) {
        payload.put("app-agent-operation-info", appAgentOperationInfo);
    }

    public AppAgentOperationInfo getAppAgentOperationInfo() {
        return (AppAgentOperationInfo)payload.get("app-agent-operation-info");
    }

    public void setAppAgentOperationInfoTimestamp(long timestamp) {
        payload.put("app-agent-operation-info-timestamp", timestamp);
    }

    public long getAppAgentOperationInfoTimestamp() {
        return extractLongValue("app-agent-operation-info-timestamp");
    }

    public Map<Long, AppAgentOperationStatus> getAppAgentOperationStatus() {
        return (Map<Long, AppAgentOperationStatus>)payload.get("app-agent-operation-status");
    }

    public void setAppAgentOperationStatus(Map<Long, AppAgentOperationStatus> appAgentOperationStatus) {
        payload.put("app-agent-operation-status", appAgentOperationStatus);
    }

    public long getBackgroundTransactionsTimestamp() {
        // Unlike the other timestamp getters, this one reads the raw Long and returns -1 when the
        // key is absent.
        Long timestamp = (Long)payload.get("background-transactions-timestamp");
        return timestamp == null ? -1 : timestamp;
    }

    public void setBackgroundTransactionsTimestamp(long timestamp) {
        payload.put("background-transactions-timestamp", timestamp);
    }

    public void setBackgroundTransactions(LatestConfigChangeInfo<Set<Long>> backgroundTransactions) {
        payload.put("background-transactions", backgroundTransactions);
    }

    public LatestConfigChangeInfo<Set<Long>> getBackgroundTransactions() {
        return (LatestConfigChangeInfo<Set<Long>>)payload.get("background-transactions");
    }

    public void setTransactions(Collection<BusinessTransaction> transactions) {
        // The setter key "business-transactions" differs from the method name;
        // getBusinessTransactions reads the same key.
        payload.put("business-transactions", transactions);
    }

    public Collection<BusinessTransaction> getBusinessTransactions() {
        return (Collection<BusinessTransaction>)payload.get("business-transactions");
    }

    public void setUnResolvedBackendCallInfosMap(Map<Long, NodeResolutionInfo> ticketIdVsResolutionInfosMap) {
        // Stored under "resolved-backend-calls"; the matching getter uses the same key, so both
        // must change together.
        payload.put("resolved-backend-calls", ticketIdVsResolutionInfosMap);
    }

    public Map<Long, NodeResolutionInfo> getUnResolvedBackendCallInfosMap() {
        return (Map<Long, NodeResolutionInfo>)payload.get("resolved-backend-calls");
    }

    public void setOnDemandDiagnosticSessions(Map<Long, Object[]> map) {
        payload.put(ON_DEMAND_DIAGNOSTIC_SESSIONS, map);
    }

    @SuppressWarnings("unchecked")
	public Map<Long, Object[]> getOnDemandDiagnosticSessions() {
        return (Map<Long, Object[]>) payload.get(ON_DEMAND_DIAGNOSTIC_SESSIONS);
    }


    public String[] getVmStartupOptions() {
        return (String[]) payload.get("vm-startup-options");
    }

    public void setVmStartupOptions(String[] vmStartupOptions) {
        payload.put("vm-startup-options", vmStartupOptions);
    }

    public NameValuePair[] getVmSystemProperties() {
        return (NameValuePair[]) payload.get("vm-system-properties");
    }

    public void setVmSystemProperties(NameValuePair[] vmSystemProperties) {
        payload.put("vm-system-properties", vmSystemProperties);
    }

    public NameValuePair[] getEnvironmentVariables() {
        return (NameValuePair[]) payload.get("environment-variables");
    }

    public void setEnvironmentVariables(NameValuePair[] environmentVariables) {
        payload.put("environment-variables", environmentVariables);
    }

    public void setDeletedEntities(Map<String, Set<Long>> deletedEntities) {
        payload.put("deleted-entities", deletedEntities);
    }

    public Map<String, Set<Long>> getDeletedEntities() {
        return (Map<String, Set<Long>>) payload.get("deleted-entities");
    }

    public void setJMXConfigTimeStamp(long timeStamp) {
        payload.put("jmx-config-time-stamp", timeStamp);
    }

    public long getJMXTimeStamp() {
        return extractLongValue("jmx-config-time-stamp");
    }

    public String[] getJMXDomains() {
        return (String[]) payload.get("jmx-domains");
    }

    public void setJMXDomains(String[] jmxDomains) {
        payload.put("jmx-domains", jmxDomains);
    }

    public JMXMetricRule[] getJMXConfig() {
        return (JMXMetricRule[])payload.get("jmx-config");
    }

    public void setJMXConfig(JMXMetricRule[] jmxMetricRules) {
        payload.put("jmx-config", jmxMetricRules);
    }

    public JMXMetricRule[] getUpdatedJMXConfig() {
        return (JMXMetricRule[])payload.get("jmx-updated-config");
    }

    public void setUpdatedJMXConfig(JMXMetricRule[] jmxMetricRules) {
        payload.put("jmx-updated-config", jmxMetricRules);
    }

    public NameValuePair[] getNodeMetaInfo() {
        return (NameValuePair[])payload.get("node-meta-info");
    }

    public void setNodeMetaInfo(NameValuePair[] nodeMetaInfo) {
        payload.put("node-meta-info", nodeMetaInfo);
    }

    public String getNodeNamePrefix() {
        return (String)payload.get("node-name-prefix");
    }

    public boolean isReuseNodeName() {
        // The value is cast to String, so it must have been written by setReuseNodeName or as a
        // string; an absent key parses as false.
        return (Boolean.parseBoolean((String)payload.get("reuse-node-name")));
    }

    public void setReuseNodeName(String nodeNamePrefix) {
        // Writes the flag and the prefix together, so a true isReuseNodeName always comes with the
        // prefix set by this call.
        payload.put("reuse-node-name", "true");       // to parse it back to boolean use Boolean.parseBoolean
        payload.put("node-name-prefix", nodeNamePrefix);
    }

    public void setAccountEdition(String accountEdition) {
        payload.put("account-edition", accountEdition);
    }

    public String getAccountEdition() {
        return (String) payload.get("account-edition");
    }

    public void setLiteAlertConfig(LiteAlert[] liteAlerts) {
        payload.put("lite-alert-config", liteAlerts);
    }

    public void setDeletedJMXMetricRuleIdsForLite(String[] deletedJMXMetricRuleIdsForLite) {
        payload.put("lite-deleted-jmx-rule-ids", deletedJMXMetricRuleIdsForLite);
    }

    public LiteAlert[] getLiteAlertConfig() {
        return (LiteAlert[]) payload.get("lite-alert-config");
    }

    public String[] getDeletedJMXMetricRuleIdsForLite() {
        return (String[]) payload.get("lite-deleted-jmx-rule-ids");
    }

    public void setControllerVersion(String controllerVersion) {
        // A plain string with no parsing; getControllerVersion returns it unchanged.
        payload.put("controller-version", controllerVersion);

    }

    public String getControllerVersion() {
        return (String) payload.get("controller-version");
    }

    public void setControllerProfile(String controllerProfile) {
        payload.put("controller-profile", controllerProfile);
    }

    public String getControllerProfile() {
        return (String) payload.get("controller-profile");
    }

    public void setAccountProfile(AccountProfile accountProfile) {
        payload.put("account-profile", accountProfile);
    }

    public AccountProfile getAccountProfile() {
        return (AccountProfile)payload.get("account-profile");
    }

    public Map<String, Object> getPayload() {
        // Returns the live map, so changes made through it change this request's contents
        // directly.
        return payload;
    }

    public void setPayload(Map<String, Object> payload) {
        // Clears first so keys missing from the argument are removed; the instance keeps its own
        // map object and copies entries into it.
        this.payload.clear();
        this.payload.putAll(payload);
    }

    public void setAccountProfileTimestamp(long timestamp) {
        payload.put("account-profile-timestamp", timestamp);
    }

    public long getAccountProfileTimestamp() {
        return extractLongValue("account-profile-timestamp");
    }

    public void setThreadTasks(Collection<ApplicationDiagnosticData> tasks) {
        // The collection is stored by reference under "thread-tasks" and read back with an
        // unchecked cast.
        payload.put("thread-tasks", tasks);
    }

    public Collection<ApplicationDiagnosticData> getThreadTasks() {
        return (Collection<ApplicationDiagnosticData>) payload.get("thread-tasks");
    }
}
