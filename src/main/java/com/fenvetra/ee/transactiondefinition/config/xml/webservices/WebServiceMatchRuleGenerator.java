/*
 * Writes a web service match rule into XML. The base generator calls addMatchRuleDetail with the
 * rule's element, and this class appends one child element for each non-null field, in a fixed
 * order: name, port, operation, transport URL, endpoint interface. Each child's attributes come
 * from ParserUtil.getAttributesFor on that field's value, which is the shape
 * WebServiceMatchRuleParser reads back.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.webservices;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.webservices.WebServiceMatchRule;
import com.fenvetra.ee.transactiondefinition.config.xml.AMatchRuleGenerator;
import com.fenvetra.ee.transactiondefinition.config.xml.ParserUtil;
import com.fenvetra.ee.util.xml.XMLWriter;

/**
 * WebServiceMatchRuleGenerator.java
 * This is called for all web-service match rules
 * Each match rule for web-service contains tags to specify web-service-name,
 * web-service-port, operation-name, transport-url and endpoint-interface.
 */

public class WebServiceMatchRuleGenerator extends AMatchRuleGenerator {

	@Override
	public String getMatchRuleTagName() {
		return WebServiceEntryPointTagNames.WEB_SERVICE_RULE;
	}

	@Override
	protected Element addMatchRuleDetail(XMLWriter writer,
			Element webServiceElement, IMatchPointRule rule)
			throws ParserConfigurationException {
		
		// The cast throws ClassCastException for any rule that is not a WebServiceMatchRule.
		WebServiceMatchRule webServiceMatchRule = (WebServiceMatchRule) rule;
		
		// A null field writes no element at all, so when the XML is parsed again that field stays
		// unset rather than being read as an empty value.
		if (webServiceMatchRule.getWebServiceName() != null) {
			writer.addTextNode(webServiceElement, WebServiceEntryPointTagNames.WEB_SERVICE_NAME,
					ParserUtil.getAttributesFor(webServiceMatchRule.getWebServiceName()));
		}
		
		if (webServiceMatchRule.getWebServicePort() != null) {
			writer.addTextNode(webServiceElement, WebServiceEntryPointTagNames.WEB_SERVICE_PORT,
					ParserUtil.getAttributesFor(webServiceMatchRule.getWebServicePort()));
		}
		
		if (webServiceMatchRule.getOperationName() != null) {
			writer.addTextNode(webServiceElement, WebServiceEntryPointTagNames.OPERATION_NAME,
					ParserUtil.getAttributesFor(webServiceMatchRule.getOperationName()));
		}
		
		if (webServiceMatchRule.getTransportURL() != null) {
			writer.addTextNode(webServiceElement, WebServiceEntryPointTagNames.TRANSPORT_URL,
					ParserUtil.getAttributesFor(webServiceMatchRule.getTransportURL()));
		}
		
		if (webServiceMatchRule.getEndPointInterface() != null) {
			writer.addTextNode(webServiceElement, WebServiceEntryPointTagNames.ENDPOINT_INTERFACE,
					ParserUtil.getAttributesFor(webServiceMatchRule.getEndPointInterface()));
		}	

		// Returns the same element it was given, now carrying the added children.
		return webServiceElement;
	}
}
