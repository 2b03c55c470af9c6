/*
 * Carries application-agent configuration as named arguments held by the inherited
 * AControllerRequest state. One constructor fills these from an XML response body; another builds
 * an outgoing request whose url ends in "/applicationConfiguration"; a third reads a servlet
 * request. Setters turn configuration objects into XML elements, using XMLWriter or hand-built
 * strings, and store each under a service-name key such as "snapshot-configuration". Getters read
 * values back: timestamp getters fall back to -1, and the lite-alert arrays live in the separate
 * payload map rather than as arguments.
 */
package com.fenvetra.ee.rest.controller.request;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Document;
import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.xml.sax.SAXException;
import com.fenvetra.ee.agent.AgentAccountInfoStore;
import com.fenvetra.ee.agent.SystemInfo;
import com.fenvetra.ee.controller.api.dto.ApplicationConfiguration;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.NodeResolutionInfo;
import com.fenvetra.ee.controller.api.dto.lite.LiteAlert;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.DiscoveryResolutionHelper;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MatchPointDiscoveryConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.SLA;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.SnapshotCollectionPolicy;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.ee.rest.RequestReadException;
import com.fenvetra.ee.rest.ResponseReadException;
import com.fenvetra.ee.transactiondefinition.config.BTRuleConverter;
import com.fenvetra.ee.transactiondefinition.config.xml.AppAgentConfigTagNames;
import com.fenvetra.ee.transactiondefinition.config.xml.EntryPointTagNameMapping;
import com.fenvetra.ee.util.logging.ILogger;
import com.fenvetra.ee.util.xml.EscapeUtility;
import com.fenvetra.ee.util.xml.XMLParseUtility;
import com.fenvetra.ee.util.xml.XMLWriter;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class AppAgentConfigurationRequest extends AControllerRequest implements AppAgentConfigTagNames
{
    /**
     * Pairs the account name from the AgentAccountInfoStore singleton with the current
     * "account-key" argument and passes both to the inherited two-argument registerAccountKey.
     */
    private void registerAccountKey()
    {
        registerAccountKey(AgentAccountInfoStore.getInstance().getAccountName(), getValueForArgument("account-key"));
    }

    /**
     * Loads the parsed document into arguments first, then calls createSimpleArguments, so the
     * simple arguments are built from the loaded payload. SAX, IO and parser-configuration
     * failures are each logged and rethrown as ResponseReadException. A null body skips parsing
     * entirely.
     */
    public AppAgentConfigurationRequest(String responseBody, ILogger logger) throws ResponseReadException
	{
		super(logger);

        if(responseBody != null)
        {
            try
            {
                Document xmlDoc = XMLParseUtility.getXmlDocumentFromString(responseBody);
                addArgumentsFromXMLPayload(xmlDoc);

                createSimpleArguments();

            }
            catch (SAXException e)
            {
                logger.warn("Error parsing XML reading REST response", e);
                throw new ResponseReadException(e);
            }
            catch (IOException e)
            {
                logger.warn("Error reading REST response", e);
                throw new ResponseReadException(e);
            }
            catch (ParserConfigurationException e)
            {
                logger.warn("Error reading REST response, Parser configuration error", e);
                throw new ResponseReadException(e);
            }
        }

        // Checked only after parsing, so the flag comes from the response itself; unless
        // "app-agent-init" reads "true", no account key is registered.
        if(hasInitializationInfo())
        {
            registerAccountKey();
        }
	}

	public AppAgentConfigurationRequest(ILogger logger)
	{
		super(logger);
	}

	/**
	 * Outgoing form: the url built by the parent from host and port gets the
	 * "/applicationConfiguration" path segment appended.
	 */
	public AppAgentConfigurationRequest(ILogger logger, String controllerHost, int port, String machineId)
	{
		super(controllerHost, port, machineId, logger);
		url = url + "/" + "applicationConfiguration";
	}

	public AppAgentConfigurationRequest(HttpServletRequest servletRequest, ILogger logger) throws RequestReadException
	{
		super(servletRequest,logger);
	}

	/**
	 * The value is stored as a decimal string, so the getter returns the same long, e.g. 4821 is
	 * stored as "4821" and read back as 4821.
	 */
	public void setTransactionConfigurationTimeStamp(long timeStamp)
	{
		addArgumentWithNoAttributes("transaction-config-time-stamp", String
				.valueOf(timeStamp));
	}

	/**
	 * Long.parseLong throws NumberFormatException for null as well as for non-numeric text, so an
	 * absent or malformed value returns -1, e.g. "abc" gives -1; the other timestamp getters here
	 * follow the same rule.
	 */
	public long getTransactionConfigurationTimeStamp()
	{
		try
		{
			return Long.parseLong(getValueForArgument("transaction-config-time-stamp"));
		}
		catch (NumberFormatException e)
		{
			return -1;
		}

	}

	public void setIPConfigurationTimeStamp(long timeStamp)
	{
		addArgumentWithNoAttributes("ip-config-time-stamp", String
				.valueOf(timeStamp));
	}

	public long getIPConfigurationTimeStamp()
	{
		try
		{
			return Long.parseLong(getValueForArgument("ip-config-time-stamp"));
		}
		catch (NumberFormatException e)
		{
			return -1;
		}

	}

	public void setBTSnapshotCollectionPolicyConfigTimeStamp(long timeStamp)
	{
		addArgumentWithNoAttributes("snapshot-collection-policy-config-time-stamp", String
				.valueOf(timeStamp));
	}

	public long getBTSnapshotCollectionPolicyConfigTimeStamp()
	{
		try
		{
			return Long.parseLong(getValueForArgument("snapshot-collection-policy-config-time-stamp"));
		}
		catch (NumberFormatException e)
		{
			return -1;
		}

	}


	/**
	 * Nests the resolution map three levels deep under "backend-tiers": a "time-stamp" child, then
	 * one "backend-tier" per tier id, one "node" per node id, and one "tier-id-properties" per
	 * resolution info. For example, tier 5 with node 7 holding one info with two properties yields
	 * backend-tier id="5", node id="7", one tier-id-properties element and two property children.
	 */
	public void setIPConfig(MachinesIPPortConfig machinesConfig)
	{
		try
		{
			Map<Long,Map<Long,NodeResolutionInfo[]>> nodeResolutionInfoMap = machinesConfig.getComponentIdVsNodeIdVsResolutionInfo();
			XMLWriter writer = new XMLWriter();
			Element registeredBackendsElement = writer.createElement("backend-tiers");
			writer.addTextNode(registeredBackendsElement, "time-stamp", String.valueOf(machinesConfig.getTimestamp()));

			for(long tierID : nodeResolutionInfoMap.keySet())
			{
				Element backendTierElement = writer.createElement("backend-tier");
				backendTierElement.setAttribute("id", String.valueOf(tierID));
				registeredBackendsElement.appendChild(backendTierElement);

				for(long nodeID : nodeResolutionInfoMap.get(tierID).keySet())
				{
					Element nodeElement = writer.createElement("node");
					nodeElement.setAttribute("id", String.valueOf(nodeID));
					backendTierElement.appendChild(nodeElement);

					// A node can carry several resolution infos; each gets its own
					// "tier-id-properties" element, typed by the exit point enum name.
					for(NodeResolutionInfo nodeResolutionInfo : nodeResolutionInfoMap.get(tierID).get(nodeID))
					{
						Element tierIDElement = writer.createElement("tier-id-properties");
						nodeElement.appendChild(tierIDElement);
						tierIDElement.setAttribute("type", nodeResolutionInfo.getExitPointType().name());
						for (NameValuePair nameValuePair : nodeResolutionInfo.getProperties())
						{
							Map<String,String> attribs = new HashMap<String, String>();
							attribs.put("name", nameValuePair.getName());
							attribs.put("value", nameValuePair.getValue());
							// Each name/value pair becomes a "property" element with both stored
							// as attributes, not as text.
							writer.addTextNode(tierIDElement, "property", attribs);
						}
					}


				}
			}


			// Only reached once the whole tree is built; on ParserConfigurationException the
			// argument is left unset and the failure is only logged.
			addXMLArgument("backend-resolution-service", registeredBackendsElement);
		}
		catch (ParserConfigurationException e)
		{
			logger.warn("Error adding backend tier configuration", e);
		}
	}

	/**
	 * Writes one "transaction" element with an id attribute per BT id. An empty collection still
	 * adds an empty "snapshot-config" element under "snapshot-on-demand-configuration".
	 */
	public void setBTIDsForOnDemandSnapshotCollection(Collection<Long> bts)
	{
		try
		{
			XMLWriter writer = new XMLWriter();
			Element snapshotConfigElement = writer.createElement("snapshot-config");
			for (Long btID : bts)
			{
				Map<String, String> attribs = new HashMap<String, String>();
				attribs.put("id", String.valueOf(btID));
				writer.addTextNode(snapshotConfigElement, "transaction", attribs);
			}
			addXMLArgument("snapshot-on-demand-configuration", snapshotConfigElement);
		}
		catch (ParserConfigurationException e)
		{
			logger.warn("Error adding BT id configuration", e);
		}
	}

	/**
	 * Shares the root tag name "snapshot-config" with the on-demand setter but is stored under the
	 * different key "snapshot-configuration". Each BT gets a "transaction" element whose children
	 * depend on which policies are active.
	 */
	public void setSnapshotCollectionPolicyConfiguration(BTSnapshotCollectionPolicyConfig config)
	{
		try
		{
			XMLWriter writer = new XMLWriter();
			Element snapshotConfigElement = writer.createElement("snapshot-config");
			writer.addTextNode(snapshotConfigElement, "time-stamp", String.valueOf(config.getTimestamp()));
			for (Map.Entry<Long,SnapshotCollectionPolicy> bt : config.getTransactions().entrySet())
			{
				Element btElement = writer.createElement("transaction");
				btElement.setAttribute("id", String.valueOf(bt.getKey()));
				SnapshotCollectionPolicy policy = bt.getValue();
				Map<String, String> slaAttribs = new HashMap<String, String>();
				// "sla-policy" is written only when SLA-violation collection is enabled;
				// "on-warning" is added only when true, so a false value leaves the attribute out.
				if(policy.isCollectSnapshotOnSLAViolationEnabled())
				{
					if(policy.isOnWarningThresholdViolation())
					{
						slaAttribs.put("on-warning", Boolean.TRUE.toString());
					}
					slaAttribs.put("max", String.valueOf(policy.getNumberOfSnapshotsToCollectOnSLAViolation()));
					slaAttribs.put("duration-in-min", String.valueOf(policy.getOnSLAViolationSnapshotCollectionDurationInMinutes()));
					writer.addTextNode(btElement, "sla-policy", slaAttribs);
				}

				// A frequency of 0 suppresses the element even when the policy is enabled, e.g.
				// enabled with nth occurrence 0 writes no "occurrence-policy".
				if (policy.isOccuranceSnapshotCollectionEnabled() && policy.getNthOccurance() != 0)
				{
					Map<String, String> occAttribs = new HashMap<String, String>();
					occAttribs.put("frequency", String.valueOf(policy.getNthOccurance()));
					writer.addTextNode(btElement, "occurrence-policy", occAttribs);
				}

				// Same zero guard: an enabled every-N-minutes policy with frequency 0 writes no
				// "time-policy".
				if (policy.isCollectSnapshotForEveryNMinutesEnabled() && policy.getMinuteFrequency() != 0)
				{
					Map<String, String> timeAttribs = new HashMap<String, String>();
					timeAttribs.put("duration-in-min", String.valueOf(policy.getMinuteFrequency()));
					writer.addTextNode(btElement, "time-policy", timeAttribs);
				}
				snapshotConfigElement.appendChild(btElement);
			}
			addXMLArgument("snapshot-configuration", snapshotConfigElement);
		}
		catch (ParserConfigurationException e)
		{
			logger.warn("Error adding BT id configuration", e);
		}
	}

	public void setNodeId(String nodeId)
	{
		addArgumentWithNoAttributes("node-id", nodeId);
	}

	/**
	 * Unlike the timestamp getters, this has no fallback: a missing or non-numeric "node-id"
	 * throws NumberFormatException.
	 */
	public long getNodeId()
	{
		return Long.parseLong(getValueForArgument("node-id"));
	}

    /**
     * Tests only that "node-id" is present, not that it parses; a present but non-numeric id still
     * returns true while getNodeId would throw.
     */
    public boolean isComponentNodeSet()
    {
        return getValueForArgument("node-id") != null;
    }
	/**
	 * Initializes app agent with all the fields and marks the request as carrying initialization info.
	 *
	 * @param machineID the machine id to use for the application agent
	 * @param componentID the component id
	 * @param nodeID the node id
	 * @param applicationID the application id
	 */
	public void initializeAppAgent(String machineID, String componentID, String nodeID,
                           String applicationID)
    {


		// The "app-agent-init" flag written last is what hasInitializationInfo reads, and the
		// string-parsing constructor registers the account key when it is "true".
		addArgumentWithNoAttributes("machine-id", machineID);

		addArgumentWithNoAttributes("component-id", componentID);

		addArgumentWithNoAttributes("node-id", nodeID);

        addArgumentWithNoAttributes("application-id", applicationID);

        addArgumentWithNoAttributes("app-agent-init", Boolean.TRUE.toString());



	}

	public String getMachineID()
	{
		return getValueForArgument("machine-id");
	}

	public String getComponentID()
	{
		return getValueForArgument("component-id");
	}

	public String getApplicationID()
	{
		return getValueForArgument("application-id");
	}

	public boolean isAppAgentReregistrationRequested()
	{
		return Boolean.parseBoolean(getValueForArgument("app-agent-reregistration"));
	}

    public void setReregisterAppAgent()
    {
		addArgumentWithNoAttributes("app-agent-reregistration", Boolean.TRUE.toString());
    }

	public boolean hasInitializationInfo()
	{
		return Boolean.parseBoolean(getValueForArgument("app-agent-init"));
	}

	/**
	 * Also sets "app-agent-init" to "true", so either this method or initializeAppAgent marks the
	 * request as carrying initialization info.
	 */
	public void setHostIdentifyingInfo(String hostInfo, String installDir)
	{
		addArgumentWithNoAttributes("unique-host-identifier", hostInfo);
		addArgumentWithNoAttributes("install-dir", installDir);
		// OS and JVM details come from the local SystemInfo, not from the parameters, so they
		// describe the process that builds the request.
		addArgumentWithNoAttributes("os-info", SystemInfo.getMachineInfo());
		addArgumentWithNoAttributes("jvm-info", SystemInfo.getVMInfo());
		addArgumentWithNoAttributes("app-agent-init", Boolean.TRUE.toString());
	}

	public String getUniqueHostInformation()
	{
		return getValueForArgument("unique-host-identifier");
	}

	public String getInstallDir()
	{
		return getValueForArgument("install-dir");
	}

    public String getJVMInfo()
    {
        return getValueForArgument("jvm-info");
    }

    public String getMachineInfo()
    {
        return getValueForArgument("os-info");
    }

	/**
	 * Built by string concatenation rather than XMLWriter and stored with addXMLArgumentAsString
	 * under "transaction-monitoring-service". Each entry point contributes an open entry tag, a
	 * "custom" block of transactions, and its discovery section before the tag is closed. The
	 * timestamp is appended without escaping.
	 */
	public void setMatchPointConfigurations(TransactionMatchPointConfigurations configurations)
	{
		StringBuilder sb = new StringBuilder();
		// Start the business-transactions tag
		sb.append("<").append("business-transactions").append(">").append("\n");

		// Add the time stamp
		sb.append("<").append("time-stamp").append(">").append(configurations.getTimestamp()).append("</").append("time-stamp").append(">").append("\n");

		// Add an entry for every entry point
		for(TransactionMatchPointConfig matchPointConfig : configurations.getConfigurations())
		{
			TransactionEntryPointType entryPointType = matchPointConfig.getEntryPointType();
			String entryPointTag = EntryPointTagNameMapping.getEntryPointTagName(entryPointType);
			// closeTag is false, so the entry tag stays open; the matching close appended after
			// the discovery section must stay in step with it, or the fragment will not nest.
			sb.append(generateSimpleArgument(entryPointTag, "enabled", String.valueOf(matchPointConfig.isEnabled()), false));

			// Open the custom tag and add the custom transactions defined and close the custom tag
			sb.append("<").append("custom").append(">").append("\n");
			sb.append(getBusinessTransactions(matchPointConfig.getCustomDefinitions()));
			sb.append("</").append("custom").append(">").append("\n");

			// Get the discovery info into the string and close the entry point tag
			sb.append(getDiscoveryConfig(matchPointConfig.getDiscoveryConfig(), entryPointType));
			sb.append("</").append(entryPointTag).append(">").append("\n");
		}

		// End the business-transactions tag
		sb.append("</").append("business-transactions").append(">").append("\n");
		addXMLArgumentAsString("transaction-monitoring-service", sb.toString());

		// Excluded transactions go into their own "bt-exclude-configuration" argument, so this
		// call sets two arguments.
		setBTNameExcludes(configurations.getExcludedTransactions());
	}

	/**
	 * Writes one "bt-exclude" element per excluded BT, carrying its internal name and its entry
	 * point enum name as attributes. An empty collection yields an empty "bt-excludes" element.
	 */
	public void setBTNameExcludes(Collection<BusinessTransaction> btExcludes)
	{

		try
		{
			XMLWriter writer = new XMLWriter();
			Element btExcludeElement= writer.createElement("bt-excludes");
			for(BusinessTransaction exclude : btExcludes)
			{
				Map<String, String> excludeAttribs = new HashMap<String, String>();
				excludeAttribs.put("name", exclude.getInternalName());
				excludeAttribs.put("type", exclude.getEntryPointType().name());
				writer.addTextNode(btExcludeElement,"bt-exclude", "name", excludeAttribs);
			}
			addXMLArgument("bt-exclude-configuration", btExcludeElement);
		}
		catch (ParserConfigurationException e)
		{
			logger.warn("Error adding BT exclude configuration", e);
		}
	}

	/**
	 *
	 * @param discoveryConfig plain old discovery config
	 * @param entryPointType the entry point the discovery config belongs to
	 * @return XML String for discovery config
	 */
	private String getDiscoveryConfig(MatchPointDiscoveryConfig discoveryConfig, TransactionEntryPointType entryPointType)
	{
		// Open and close the discovery config
		StringBuilder sb = new StringBuilder();
		// Leaves "automatic-transaction-discovery" open so that the excludes and the naming scheme
		// nest inside it. The resolution is written as the id from DiscoveryResolutionHelper
		// rather than the enum itself.
		sb.append(generateSimpleArgument("automatic-transaction-discovery", "enabled",
				String.valueOf(discoveryConfig.isEnabled()), "resolution",
				DiscoveryResolutionHelper.getID(discoveryConfig.getDiscoveryResolution()), false));

		sb.append(BTRuleConverter.getExcludesXML(discoveryConfig.getExcludes(), entryPointType));

		// "naming-scheme" is also left open; its property children are self-closing, and the two
		// closing tags below are appended innermost first.
		sb.append(generateSimpleArgument("naming-scheme", "type",
				BTRuleConverter.getXMLFriendlyEnumValue(entryPointType, discoveryConfig.getNamingConfig().getNamingSchemeType()), false));

		for(NameValuePair namingSchemeProperty : discoveryConfig.getNamingConfig().getProperties())
		{
			// Property names and values are XML-escaped here because generateSimpleArgument
			// inserts values verbatim.
			sb.append(generateSimpleArgument("property", "name",
				EscapeUtility.XML.escape(namingSchemeProperty.getName()), "value",
				EscapeUtility.XML.escape(namingSchemeProperty.getValue()), true));
		}
		sb.append("</").append("naming-scheme").append(">").append("\n");
		sb.append("</").append("automatic-transaction-discovery").append(">").append("\n");
		return sb.toString();
	}

	/**
	 *
	 * @param customMatchPointDefinitions The definition of the custom business transactions
	 * @return String representing the business transactions section of XML document
	 */
	private String getBusinessTransactions(List<CustomMatchPointDefinition> customMatchPointDefinitions)
	{
		StringBuilder sb = new StringBuilder();
		// An empty list returns an empty string, leaving the surrounding "custom" element empty.
		for(CustomMatchPointDefinition customMatchPointDefinition : customMatchPointDefinitions)
		{
			sb.append(getTransactionStartTag(customMatchPointDefinition)).append("\n");
			// The match rule text is inserted as is, as an XML fragment, between the start tag and
			// "</transaction>".
			sb.append(customMatchPointDefinition.getMatchRuleAsString());
			sb.append("\n");
			sb.append("</transaction>").append("\n");
		}
		return sb.toString();
	}

	/**
	 * This will generate a XML string for the start tag of <transaction>
	 * @param transaction The transaction object which has the name and id of this
	 * @return the start tag carrying the name and id attributes
	 */
	private String getTransactionStartTag(CustomMatchPointDefinition transaction)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("<transaction");sb.append("\t");
		sb.append("name").append("=").append("\"").append(EscapeUtility.XML.escape(transaction.getName())).append("\"");sb.append("\t");
		sb.append("id").append("=").append("\"").append(transaction.getId()).append("\"");sb.append(">");
		return sb.toString();
	}

	/**
	 * Returns the XML element configured for the given service, or null if no arguments are present.
	 * @param serviceName the service whose configuration is requested
	 * @return the configuration element of the service
	 */
	public Element getServiceConfiguration(String serviceName)
	{
		// simpleArgs is inherited state; when it is null, no argument lookup is attempted.
		if(simpleArgs == null)
		{
			return null;
		}
		return getXMLValueForArgument(serviceName);
	}

	/**
	 * Builds a start tag with two attributes.
	 * @param closeTag If true, uses /> else just uses >. This is to support the self tags
	 * @return the tag followed by a newline
	 */
	private String generateSimpleArgument(String tagName, String firstKey, String firstValue, String secondKey, String secondValue, boolean closeTag)
	{
		StringBuilder sb  = new StringBuilder();
		String closeTagStr = ">";
		if(closeTag)
		{
			closeTagStr = "/" + closeTagStr;
		}
		sb.append("<").append(tagName).append("\t")
				.append(firstKey).append("=").append("\"").append(firstValue).append("\"").append("\t")
				.append(secondKey).append("=").append("\"").append(secondValue).append("\"").append(closeTagStr)
				.append("\n");
		return sb.toString();
	}

	private String generateSimpleArgument(String tagName, String firstKey, String firstValue, boolean closeTag)
	{
		StringBuilder sb  = new StringBuilder();
		String closeTagStr = ">";
		if(closeTag)
		{
			closeTagStr = "/" + closeTagStr;
		}
		sb.append("<").append(tagName).append("\t")
				.append(firstKey).append("=").append("\"").append(firstValue).append("\"").append(closeTagStr)
				.append("\n");
		return sb.toString();
	}

	public long getBTSLAConfigTimestamp()
	{
		try
		{
			return Long.parseLong(getValueForArgument("bt-config-timestamp"));
		}
		catch (NumberFormatException e)
		{
			return -1;
		}

	}

	public void setBTSLAConfigTimestamp(long timeStamp)
	{
		addArgumentWithNoAttributes("bt-config-timestamp", String
				.valueOf(timeStamp));

	}

	/**
	 * Writes one "bt-sla" element per BT id, taking warning and critical thresholds from both the
	 * average-response-time and errors-per-minute SLA settings. The root is named "bt-sla-config"
	 * but stored under "bt-sla-configuration".
	 */
	public void setBTSlaConfiguration(BTConfigurations btSLAConfig)
	{
		try
		{
			XMLWriter writer = new XMLWriter();
			Element snapshotConfigElement = writer.createElement("bt-sla-config");
			writer.addTextNode(snapshotConfigElement, "time-stamp", String.valueOf(btSLAConfig.getTimestamp()));

			for(Long btID : btSLAConfig.getConfigurations().keySet())
			{
				SLA sla = btSLAConfig.getConfigurations().get(btID).getSla();
				Map<String,String> attribs = new HashMap<String, String>();
				attribs.put("id", String.valueOf(btID));
				attribs.put("warning-time-threshold", String.valueOf(sla.getAverageResponseTimeThreshold().getWarningThreshold()));
				attribs.put("warning-error-threshold", String.valueOf(sla.getErrorsPerMinuteThreshold().getWarningThreshold()));
				attribs.put("critical-time-threshold", String.valueOf(sla.getAverageResponseTimeThreshold().getCriticalThreshold()));
				attribs.put("critical-error-threshold", String.valueOf(sla.getErrorsPerMinuteThreshold().getCriticalThreshold()));
				writer.addTextNode(snapshotConfigElement, "bt-sla", attribs);
			}
			addXMLArgument("bt-sla-configuration", snapshotConfigElement);
		}
		catch (ParserConfigurationException e)
		{
			logger.warn("Error adding BT id configuration", e);
		}
	}

	public void setApplicationConfiguration(ApplicationConfiguration applicationConfiguration)
	{
		// A null configuration returns without adding "callgraph-configuration-service".
		if(applicationConfiguration == null)
		{
			return;
		}
		try
		{
			XMLWriter writer = new XMLWriter();
			Element callGraphConfigElement = writer.createElement("call-graph-config");
			writer.addTextNode(callGraphConfigElement, "sampling-rate",
					String.valueOf(applicationConfiguration.getCallGraphConfiguration().getSamplingRateInMilliSeconds()));
			writer.addTextNode(callGraphConfigElement, "sla-quiet-time",
					String.valueOf(applicationConfiguration.getSnapshotQuietTimePostSLAFailureInMinutes()));
			writer.addTextNode(callGraphConfigElement, "show-raw-sql",
					String.valueOf(applicationConfiguration.getCallGraphConfiguration().isRawSQL()));

			// The package container is attached before it is filled; later children still land
			// inside it, so in the output it comes before "time-stamp" even though it is populated
			// afterwards.
			Element excludedPackageElement = writer.createElement("excluded-packages");
			callGraphConfigElement.appendChild(excludedPackageElement);

			writer.addTextNode(callGraphConfigElement, "time-stamp", String.valueOf(applicationConfiguration.getLastModificationTimestamp()));

			for(String excludedPackage : applicationConfiguration.getCallGraphConfiguration().getExcludedPackages())
			{
				writer.addTextNode(excludedPackageElement, "excluded-package", excludedPackage);
			}

			Element alwaysShowPackageElement = writer.createElement("always-show-packages");
			callGraphConfigElement.appendChild(alwaysShowPackageElement);

			for(String alwaysShowPackage : applicationConfiguration.getCallGraphConfiguration().getIncludedPackages())
			{
				writer.addTextNode(alwaysShowPackageElement, "always-show-package", alwaysShowPackage);
			}

			addXMLArgument("callgraph-configuration-service", callGraphConfigElement);
		}
		catch (ParserConfigurationException e)
		{
			logger.warn("Error setting application configuration", e);
		}
	}


	public void setApplicationConfigTimestamp(long timestamp)
	{
		addArgumentWithNoAttributes("application-configuration-timestamp", String
				.valueOf(timestamp));
	}

	public long getApplicationConfigTimestamp()
	{
		try
		{
			return Long.parseLong(getValueForArgument("application-configuration-timestamp"));
		}
		catch (NumberFormatException e)
		{
			return -1;
		}
	}


    /**
     * Stored in the payload map as an object rather than as an XML argument; the getter casts it
     * back, so the value under this key must be a LiteAlert array.
     */
    public void setLiteAlertConfig(LiteAlert[] liteAlertConfigs)
    {
        payload.put("lite-alert-config", liteAlertConfigs);
    }

    public void setDeletedJMXMetricRuleIdsForLite(String[] deletedIds)
    {
        payload.put("lite-deleted-jmx-rule-ids", deletedIds);
    }

    public LiteAlert[] getLiteAlertConfig()
    {
        return (LiteAlert[]) payload.get("lite-alert-config");
    }

    /**
     * Casts the payload entry back to String[], matching the array type stored by the setter.
     */
    public String[] getDeletedJMXMetricRuleIdsForLite()
    {
        return (String[]) payload.get("lite-deleted-jmx-rule-ids");
    }
}
