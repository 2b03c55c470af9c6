/*
 * Turns transaction match-point configurations and backend tier resolution data into XML text.
 * getMatchPointConfigurations builds its output by string concatenation: a business-transactions
 * root holds a timestamp and, for each configuration, an element named after its entry point type.
 * That element wraps a custom block of transaction definitions (getBusinessTransactions and
 * getTransactionStartTag, with rule bodies from BTRuleConverter) and a discovery block
 * (getDiscoveryConfig). Attribute values go through escapeAttributeValue, while tag names, the
 * timestamp and BTRuleConverter output are appended as they are. getBackendTierConfig instead
 * builds a DOM tree through XMLWriter and serializes its root; the class keeps no instance fields,
 * so no state carries between calls.
 */
package com.fenvetra.ee.transactiondefinition.config;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.NodeResolutionInfo;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.DiscoveryResolutionHelper;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MatchPointDiscoveryConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.ee.rest.RESTTagNames;
import com.fenvetra.ee.rest.controller.request.MachinesIPPortConfig;
import com.fenvetra.ee.rest.controller.request.TransactionMatchPointConfigurations;
import com.fenvetra.ee.transactiondefinition.config.xml.AppAgentConfigTagNames;
import com.fenvetra.ee.transactiondefinition.config.xml.EntryPointTagNameMapping;
import com.fenvetra.ee.util.xml.XMLWriteException;
import com.fenvetra.ee.util.xml.XMLWriter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransactionConfigXMLConverter implements AppAgentConfigTagNames, RESTTagNames
{

    /**
     * Created eagerly when the class is initialized and not reassigned in this class, so every
     * getConverter call returns the same object.
     */
    private static TransactionConfigXMLConverter configXMLConverter = new TransactionConfigXMLConverter();

    public static TransactionConfigXMLConverter getConverter()
    {
        return configXMLConverter;
    }

    /**
     * Private so instances come only from getConverter.
     */
    private TransactionConfigXMLConverter()
    {

    }

    /**
     * For one enabled SERVLET configuration with no custom definitions and timestamp 42, output
     * starts
     * "<business-transactions>\n<time-stamp>42</time-stamp>\n<servlet-entry-points\tenabled=\"true\">\n<custom>\n</custom>\n",
     * then the discovery block, then the two closing tags. Configurations are written in iteration
     * order; a null iterable makes the for-each throw NullPointerException, and an empty one
     * yields only the root and timestamp.
     */
    public String getMatchPointConfigurations(TransactionMatchPointConfigurations configurations)
    {

        StringBuilder sb = new StringBuilder();
        sb.append(TRANSACTION_DEFINITION_CONFIG_START_TAG).append("\n");

        // The timestamp is not escaped and is written as its string form.
        sb.append(TIME_STAMP_START_TAG).append(configurations.getTimestamp()).append(TIME_STAMP_END_TAG).append("\n");


        Iterable<TransactionMatchPointConfig> matchPointConfigs = configurations.getConfigurations();

        for (TransactionMatchPointConfig matchPointConfig : matchPointConfigs)
        {


            TransactionEntryPointType entryPointType = matchPointConfig.getEntryPointType();
            // A type missing from EntryPointTagNameMapping yields null, which StringBuilder writes
            // as the text "null" in both the opening and closing tag.
            String entryPointTag = EntryPointTagNameMapping.getEntryPointTagName(entryPointType);

            // closeTag is false, so this element stays open and the custom and discovery elements
            // become its children until the closing tag below.
            sb.append(generateSimpleArgument(entryPointTag, "enabled", String.valueOf(matchPointConfig.isEnabled()), false));

            sb.append("<custom>").append("\n");
            // Always emitted; a null or empty definition list just leaves the custom element
            // empty.
            sb.append(getBusinessTransactions(matchPointConfig.getCustomDefinitions()));
            sb.append("</custom>").append("\n");



            // getDiscoveryConfig dereferences this config, so it must not be null.
            sb.append(getDiscoveryConfig(matchPointConfig.getDiscoveryConfig(),entryPointType));


            // Must use the same entryPointTag as the opening element for the output to be well
            // formed.
            sb.append("</").append(entryPointTag).append(">").append("\n");

        }

        sb.append(TRANSACTION_DEFINITION_CONFIG_END_TAG).append("\n");

        return sb.toString();
    }

    /**
     * Writes an automatic-transaction-discovery element with enabled and resolution attributes,
     * then the excludes XML, then a naming-scheme element with property children, closing the two
     * elements in the reverse of their opening order. Both getNamingConfig() calls assume a
     * non-null naming config.
     */
    private String getDiscoveryConfig(MatchPointDiscoveryConfig discoveryConfig,
                                      TransactionEntryPointType entryPointType)
    {
        StringBuilder sb = new StringBuilder();

        sb.append(generateSimpleArgument("automatic-transaction-discovery",
            "enabled", String.valueOf(discoveryConfig.isEnabled()),
            "resolution", DiscoveryResolutionHelper.getID(discoveryConfig.getDiscoveryResolution()),
            false));

        // BTRuleConverter output is appended unchanged inside the still-open discovery element.
        sb.append(BTRuleConverter.getExcludesXML(discoveryConfig.getExcludes(), entryPointType));


        // The raw naming scheme type is converted per entry point type by BTRuleConverter before
        // it becomes an attribute value.
        String namingSchemeType =
            BTRuleConverter.getXMLFriendlyEnumValue(entryPointType,
                discoveryConfig.getNamingConfig().getNamingSchemeType());

        sb.append(generateSimpleArgument("naming-scheme", "type", namingSchemeType, false));


        for (com.fenvetra.ee.controller.api.dto.NameValuePair namingSchemeProperty : discoveryConfig.getNamingConfig()
            .getProperties())
        {
            // closeTag true makes each property self-closing: name "a&b" and value "x" give
            // <property\tname="a&amp;b"\tvalue="x"/>.
            sb.append(generateSimpleArgument("property", "name", namingSchemeProperty.getName(), "value",namingSchemeProperty.getValue(),true));
        }

        // naming-scheme was opened last so it is closed first; swapping these two appends would
        // nest the tags incorrectly.
        sb.append("</").append("naming-scheme").append(">").append("\n");


        sb.append("</").append("automatic-transaction-discovery").append(">").append("\n");

        return sb.toString();

    }

    /**
     * Returns an empty string for a null or empty list. For each definition in list order it
     * writes the opening transaction tag, the match rule XML from BTRuleConverter (given null as
     * its second argument), a newline and the closing tag.
     */
    private String getBusinessTransactions(List<CustomMatchPointDefinition> customMatchPointDefinitions)
    {
        StringBuilder sb = new StringBuilder();
        if (customMatchPointDefinitions != null)
        {
            for (CustomMatchPointDefinition customMatchPointDefinition : customMatchPointDefinitions)
            {
                sb.append(getTransactionStartTag(customMatchPointDefinition)).append("\n");
                sb.append(BTRuleConverter.getMatchRuleXML(customMatchPointDefinition, null));
                sb.append("\n");
                sb.append(TRANSACTION_END_TAG).append("\n");
            }
        }
        return sb.toString();
    }

    /**
     * Builds only the opening tag, with tab-separated attributes and no trailing newline: name
     * "A<B" and id 7 give <transaction\tname="A&lt;B"\tid="7">. The name is escaped; the id is
     * appended as its string form.
     */
    private String getTransactionStartTag(CustomMatchPointDefinition transaction)
    {
        StringBuilder sb = new StringBuilder();

        sb.append(TRANSACTION_START_TAG);
        sb.append("\t");

        sb.append("name").append("=").append(QUOTE).append(escapeAttributeValue(transaction.getName())).append(QUOTE);
        sb.append("\t");

        sb.append(ID).append("=").append(QUOTE).append(transaction.getId()).append(QUOTE);
        sb.append(">");
        return sb.toString();
    }

    /**
     * Both values are escaped, and a null value is written as "null". With closeTag false the
     * result is an opening tag the caller must close later; with true it is self-closing. Every
     * result ends with a newline.
     */
    private String generateSimpleArgument(String tagName, String firstKey, String firstValue, String secondKey, String secondValue, boolean closeTag)
    {
        StringBuilder sb = new StringBuilder();

        String closeTagStr = ">";

        if (closeTag)
        {
            closeTagStr = "/>";
        }

        sb.append("<").append(tagName).append("\t")
            .append(firstKey).append("=").append("\"").append(escapeAttributeValue(firstValue)).append("\"").append("\t")
            .append(secondKey).append("=").append("\"").append(escapeAttributeValue(secondValue)).append("\"")
            .append(closeTagStr).append("\n");

        return sb.toString();
    }

     /**
      * Tag "x", key "enabled", value "true" and closeTag false give <x\tenabled="true"> followed
      * by a newline.
      */
     private String generateSimpleArgument(String tagName, String firstKey, String firstValue, boolean closeTag)
    {
        StringBuilder sb = new StringBuilder();

        String closeTagStr = ">";

        if (closeTag)
        {
            closeTagStr = "/>";
        }

        sb.append("<").append(tagName).append("\t")
            .append(firstKey).append("=").append("\"").append(escapeAttributeValue(firstValue)).append("\"")
            .append(closeTagStr).append("\n");

        return sb.toString();
    }

    /**
     * Replaces the five characters with XML predefined entities in one left-to-right pass, so
     * Tom's "A&B" becomes Tom&apos;s &quot;A&amp;B&quot; and entities made here are not escaped
     * again. Other characters, tabs and newlines included, are copied unchanged; null stays null.
     */
    private static String escapeAttributeValue(String value)
    {
        if (value == null)
        {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            switch (c)
            {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Builds a backend-tiers root with a time-stamp child, a backend-tier element per tier id, a
     * node element per node id, a tier-id-properties element per resolution entry and a property
     * element per name/value pair. Element order follows each map's key iteration order and the
     * array order.
     */
    public String getBackendTierConfig(final MachinesIPPortConfig machinesConfig) throws ParserConfigurationException, XMLWriteException
    {
        Map<Long, Map<Long, NodeResolutionInfo[]>>
            nodeResolutionInfoMap = machinesConfig.getComponentIdVsNodeIdVsResolutionInfo();

        XMLWriter writer = new XMLWriter();

        Element registeredBackendsElement = writer.createElement(BACKEND_TIERS);
        writer.addTextNode(registeredBackendsElement, TIME_STAMP, String.valueOf(machinesConfig.getTimestamp()));

        Map<String, String> attribs;

        // Keys are unboxed to long, so a null key throws NullPointerException; the inner lookups
        // box tierID again to reach the same entry.
        for (long tierID : nodeResolutionInfoMap.keySet())
        {
            Element backendTierElement = writer.createElement(BACKEND_TIER);
            backendTierElement.setAttribute("id", String.valueOf(tierID));
            registeredBackendsElement.appendChild(backendTierElement);

            for (long nodeID : nodeResolutionInfoMap.get(tierID).keySet())
            {

                Element nodeElement = writer.createElement(NODE);
                nodeElement.setAttribute("id", String.valueOf(nodeID));
                backendTierElement.appendChild(nodeElement);

                // The resolution array for a node must not be null, or this loop throws
                // NullPointerException.
                for (final NodeResolutionInfo nodeResolutionInfo : nodeResolutionInfoMap.get(tierID).get(nodeID))
                {

                    Element tierIDElement = writer.createElement(TIER_IDENTITY);
                    nodeElement.appendChild(tierIDElement);

                    // Uses the enum constant's declared name, so renaming a constant changes the
                    // emitted type value.
                    tierIDElement.setAttribute("type", nodeResolutionInfo.getExitPointType().name());

                    for (final NameValuePair nameValuePair : nodeResolutionInfo.getProperties())
                    {
                        // A new map for each property, so no attribute from one property carries
                        // into the next.
                        attribs = new HashMap<String,String>();
                        attribs.put("name", nameValuePair.getName());
                        attribs.put("value", nameValuePair.getValue());
                        writer.addTextNode(tierIDElement, "property", attribs);
                    }

                }

            }

        }

        // Only the root is serialized; every element built above hangs from it.
        return XMLWriter.getStringRepresentationForElement(registeredBackendsElement);

    }
}
