/*
 * Checks that a servlet match-point configuration survives conversion to XML, and that default
 * naming schemes map to XML ids and back. The first test builds one configuration with a custom
 * rule, an automatic-discovery block, an exclude and a naming scheme, then serializes it with
 * TransactionConfigXMLConverter. It reparses the string and walks the DOM one level at a time, so
 * each value is checked at its expected place: time-stamp under the root, custom/transaction and
 * automatic-transaction-discovery under servlet-entry-points. The second test checks each default
 * naming scheme in both directions through BTRuleConverter.
 */
package com.fenvetra.ee.transactiondefinition.config;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.DefaultTransactionMatchPointConfig;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.DiscoveryResolution;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.DiscoveryNamingConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ExcludeRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MatchPointDiscoveryConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;
import com.fenvetra.ee.rest.controller.request.TransactionMatchPointConfigurations;
import com.fenvetra.ee.util.xml.XMLParseUtility;
import org.junit.Test;

import java.util.Collections;
import java.util.Map;

import static com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType.SERVLET;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class TransactionConfigXMLConverterTest {

    /**
     * Returns the first element directly under parent with that tag, which is why the lookups
     * below are chained step by step down the tree.
     */
    private static Element child(Element parent, String name) {
        return XMLParseUtility.getFirstDirectChildUnderWithName(parent, name);
    }

    /**
     * Builds a servlet rule that carries only a URI match of the given type, enough for the custom
     * definition and the exclude here.
     */
    private static ServletMatchRule uriRule(StringMatchType type, String uri) {
        ServletMatchRule rule = new ServletMatchRule();
        rule.setUri(new StringMatch(type, uri));
        return rule;
    }

    @Test
    public void businessTransactionsDocumentReadsBack() throws Exception {
        // The '&' in the name is escaped in the written XML; the attribute check below expects it
        // back as a plain '&' after parsing.
        CustomMatchPointDefinition custom = new CustomMatchPointDefinition("Checkout & Pay", uriRule(StringMatchType.STARTSWITH, "/checkout"));
        custom.setEntryPointType(SERVLET);
        MatchPointDiscoveryConfig discovery = new MatchPointDiscoveryConfig();
        discovery.setEnabled(true);
        discovery.setDiscoveryResolution(DiscoveryResolution.ALL_ENTRY_POINT_INVOCATIONS);
        discovery.setExcludes(new ExcludeRule[]{ new ExcludeRule("Health", uriRule(StringMatchType.EQUALS, "/health")) });
        // Naming type "URI" with one property; the type is later read back through BTRuleConverter
        // rather than compared as raw attribute text.
        discovery.setNamingConfig(new DiscoveryNamingConfig("URI", new NameValuePair("segment-length", "2")));
        TransactionMatchPointConfig config = new TransactionMatchPointConfig();
        config.setEntryPointType(SERVLET);
        config.setEnabled(true);
        config.setDiscoveryConfig(discovery);
        config.addCustomMatchPointDefinition(custom);
        TransactionMatchPointConfigurations configurations = new TransactionMatchPointConfigurations();
        // Expected back as the decimal text "12345" of the time-stamp element.
        configurations.setTimestamp(12345L);
        configurations.setConfigurations(Collections.singletonList(config));

        String xml = TransactionConfigXMLConverter.getConverter().getMatchPointConfigurations(configurations);
        // Reparsing the string means every assertion sees only what the XML itself carries.
        Element root = XMLParseUtility.getXmlDocumentFromString(xml).getDocumentElement();
        assertEquals("12345", XMLParseUtility.getTextForTagForElement(root, "time-stamp"));
        Element servlets = child(root, "servlet-entry-points");
        Element transaction = child(child(servlets, "custom"), "transaction");
        assertEquals("Checkout & Pay", transaction.getAttribute("name"));
        // The servlet-rule element is decoded by the same converter the match rules use, so the
        // URI pattern must round-trip, not merely appear.
        ServletMatchRule rule = (ServletMatchRule) BTRuleConverter.readFromXmlElement(SERVLET, child(transaction, "servlet-rule"));
        assertEquals("/checkout", rule.getUri().getMatchPattern());

        Element discoveryElement = child(servlets, "automatic-transaction-discovery");
        // ALL_ENTRY_POINT_INVOCATIONS is expected as the lower-case, hyphenated attribute value.
        assertEquals("all-entry-point-invocations", discoveryElement.getAttribute("resolution"));
        Element exclude = child(child(discoveryElement, "excludes"), "exclude");
        assertEquals("Health", exclude.getAttribute("name"));
        Element naming = child(discoveryElement, "naming-scheme");
        // The type attribute holds the scheme's XML id; mapping it back for SERVLET must give the
        // "URI" that was set.
        assertEquals("URI", BTRuleConverter.getEnumNameFromXMLFriendlyName(SERVLET, naming.getAttribute("type")));
        assertEquals("2", child(naming, "property").getAttribute("value"));
    }

    @Test
    public void everyDefaultNamingSchemeHasAnXMLId() {
        Map<TransactionEntryPointType, DiscoveryNamingConfig> defaults = DefaultTransactionMatchPointConfig.getEntryTypeVsDefaultNamingScheme();
        // The map is keyed by entry point type, so equal sizes mean every type has a default; a
        // new type without one fails here.
        assertEquals(TransactionEntryPointType.values().length, defaults.size());
        for (Map.Entry<TransactionEntryPointType, DiscoveryNamingConfig> entry : defaults.entrySet()) {
            String scheme = entry.getValue().getNamingSchemeType();
            // The id must exist and must map back to the same scheme name, so the two lookups are
            // inverse for every default; the failure message names the pair that broke.
            String id = BTRuleConverter.getXMLFriendlyEnumValue(entry.getKey(), scheme);
            assertNotNull(entry.getKey() + " " + scheme, id);
            assertEquals(scheme, BTRuleConverter.getEnumNameFromXMLFriendlyName(entry.getKey(), id));
        }
    }
}
