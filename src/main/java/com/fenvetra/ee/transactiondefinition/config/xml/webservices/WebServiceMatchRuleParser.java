/*
 * Reads a web-service-rule element back into a WebServiceMatchRule, the reverse of the generator.
 * parseMatchRule creates a fresh rule, lets the base parser fill the common fields, then calls
 * parse. parse looks up each of the five optional child elements and converts the ones present
 * with ParserUtil.convertNode. The rule under construction lives in an instance field that every
 * setter writes into, so two parses running at once on one instance would write into the same
 * rule.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.webservices;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.webservices.WebServiceMatchRule;
import com.fenvetra.ee.transactiondefinition.config.xml.AMatchRuleParser;
import com.fenvetra.ee.transactiondefinition.config.xml.IMatchPointRuleParser;
import com.fenvetra.ee.transactiondefinition.config.xml.ParserUtil;
import com.fenvetra.ee.util.xml.XMLParseUtility;

/**
 * WebServiceMatchRuleParser.java
 * This is called for each web service match point rule.
 * Each match rule for web-service contains tags to specify web-service-name,
 * web-service-port, operation-name, transport-url and endpoint-interface.
 */

public class WebServiceMatchRuleParser extends AMatchRuleParser implements IMatchPointRuleParser {
	/**
	 * Replaced at the start of each parseMatchRule call, so rules returned by earlier calls are
	 * not touched by later ones.
	 */
	private WebServiceMatchRule webServiceMatchRule;
	
	public WebServiceMatchRuleParser() {	
		// Creating a rule here as well lets parse be called directly without parseMatchRule; in
		// that case the common fields stay unset.
		webServiceMatchRule = getMatchRule();
	}
	
	public String getMatchRuleTagName() {
		return WebServiceEntryPointTagNames.WEB_SERVICE_RULE;
	}

	public IMatchPointRule parseMatchRule(Element matchRuleElement) {
		webServiceMatchRule = getMatchRule();

		// Parse the common fields
        super.parseCommon(matchRuleElement, webServiceMatchRule);
        
        // populate the Web Service specific details in the match rule
        return parse(matchRuleElement);
	}

	/**
	 * Protected factory method, so a subclass can override it to supply the rule object; it is
	 * used by both the constructor and parseMatchRule.
	 */
	protected WebServiceMatchRule getMatchRule() {
		return new WebServiceMatchRule();
	}

	/**
	 * A missing child element leaves its field null. Only the first direct child with each name is
	 * read, so repeated elements are ignored.
	 */
	public WebServiceMatchRule parse(Element webServiceMatchRuleElement) {
		System.out.println("Parsing Web Service match Rule ###### ");
		
		setWebServiceName(webServiceMatchRuleElement);
		setWebServicePort(webServiceMatchRuleElement);
		setOperationName(webServiceMatchRuleElement);
		setTransportURL(webServiceMatchRuleElement);		
		setEndpointInterface(webServiceMatchRuleElement);
		
		return webServiceMatchRule;
	}
	
	/**
	 * Each setter follows the same pattern: find the first direct child with the tag, convert it
	 * to a StringMatch, and set the field only when the element exists.
	 */
	private void setWebServiceName(Element matchRuleElement) {
		Element webServiceNameElement = XMLParseUtility.getFirstDirectChildUnderWithName(matchRuleElement,
				WebServiceEntryPointTagNames.WEB_SERVICE_NAME);

		if (webServiceNameElement != null) {
			StringMatch stringData = ParserUtil.convertNode(webServiceNameElement);
			webServiceMatchRule.setWebServiceName(stringData);
		}		
	}
	
	private void setWebServicePort(Element matchRuleElement) {
		Element webservicePortElement = XMLParseUtility.getFirstDirectChildUnderWithName(matchRuleElement,
				WebServiceEntryPointTagNames.WEB_SERVICE_PORT);

		if (webservicePortElement != null) {
			StringMatch stringData = ParserUtil.convertNode(webservicePortElement);
			webServiceMatchRule.setWebServicePort(stringData);
		}		
	}
	
	private void setOperationName(Element matchRuleElement) {
		Element operationNameElement = XMLParseUtility.getFirstDirectChildUnderWithName(matchRuleElement,
				WebServiceEntryPointTagNames.OPERATION_NAME);

		if (operationNameElement != null) {
			StringMatch stringData = ParserUtil.convertNode(operationNameElement);
			webServiceMatchRule.setOperationName(stringData);
		}		
	}
	
	private void setTransportURL(Element matchRuleElement) {
		Element transportURLElement = XMLParseUtility.getFirstDirectChildUnderWithName(matchRuleElement,
				WebServiceEntryPointTagNames.TRANSPORT_URL);

		if (transportURLElement != null) {
			StringMatch stringData = ParserUtil.convertNode(transportURLElement);
			webServiceMatchRule.setTransportURL(stringData);
		}		
	}
	
	private void setEndpointInterface(Element matchRuleElement) {
		Element transportURLElement = XMLParseUtility.getFirstDirectChildUnderWithName(matchRuleElement,
				WebServiceEntryPointTagNames.ENDPOINT_INTERFACE);

		if (transportURLElement != null) {
			StringMatch stringData = ParserUtil.convertNode(transportURLElement);
			webServiceMatchRule.setEndPointInterface(stringData);
		}		
	}
	
}
