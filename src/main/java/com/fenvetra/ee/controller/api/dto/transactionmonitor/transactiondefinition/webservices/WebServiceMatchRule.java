/*
 * Describes which web service calls a transaction match rule selects: string matchers for service
 * name, port, operation, transport URL and endpoint interface, plus XPath expression settings. The
 * accessors store and return references as given, with no validation, and toString summarises only
 * the service identity.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.webservices;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.XPathExpressionConfig;

public class WebServiceMatchRule extends IMatchPointRule {

	private StringMatch webServiceName;
	
	private StringMatch webServicePort; 
	
	private StringMatch operationName;
	
	private StringMatch transportURL;
	
	private StringMatch endPointInterface;
	
	/**
	 * Zero or more XPath expression settings. The array reference is kept as passed, so later
	 * changes by the caller show through.
	 */
	private XPathExpressionConfig[] xpathExpressionConfig;

		
	public StringMatch getWebServiceName() {
		return webServiceName;
	}

	public void setWebServiceName(StringMatch webServiceNameData) {
		this.webServiceName = webServiceNameData;
	}

	public StringMatch getWebServicePort() {
		return webServicePort;
	}

	public void setWebServicePort(StringMatch webServicePortData) {
		this.webServicePort = webServicePortData;
	}

	public StringMatch getOperationName() {
		return operationName;
	}

	public void setOperationName(StringMatch operationNameData) {
		this.operationName = operationNameData;
	}

	public StringMatch getTransportURL() {
		return transportURL;
	}

	public void setTransportURL(StringMatch transportURLData) {
		this.transportURL = transportURLData;
	}

	public StringMatch getEndPointInterface() {
		return endPointInterface;
	}

	public void setEndPointInterface(StringMatch endPointInterfaceData) {
		this.endPointInterface = endPointInterfaceData;
	}

	public XPathExpressionConfig[] getXpathExpressionConfig() {
		return xpathExpressionConfig;
	}

	public void setXpathExpressionConfig(XPathExpressionConfig[] xpathExpressionConfig) {
		this.xpathExpressionConfig = xpathExpressionConfig;
	}

	public String toString(){
		// Writes name, port and operation back to back with no separator, e.g. "Webservice Name
		// [a]Webservice Port [b]Webservice Operation Name [c]". The transport URL, endpoint
		// interface and XPath settings are not printed.
		StringBuilder sb = new StringBuilder();
		sb.append("Webservice Name [").append(webServiceName).append("]");
		sb.append("Webservice Port [").append(webServicePort).append("]");
		sb.append("Webservice Operation Name [").append(operationName).append("]");
		return sb.toString();
	}
}
