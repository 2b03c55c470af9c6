/*
 * Records a discovered exit call: its TransactionExitPointType plus two NameValuePair arrays, one
 * for identifier properties and one for meta information.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

public class DiscoveredCallInfo extends AAppConfigObject  {

	private TransactionExitPointType type;
	/**
	 * Both arrays are null until set. The getters and setters pass the same array reference in and
	 * out.
	 */
	private NameValuePair[] identifierProperties;
	private NameValuePair[] metaInfo;

	public String getIdentifier() {
		return null;
	}

	public TransactionExitPointType getType() {
		return type;
	}

	public void setType(TransactionExitPointType type) {
		this.type = type;
	}

	public NameValuePair[] getIdentifierProperties() {
		return identifierProperties;
	}

	public void setIdentifierProperties(NameValuePair[] identifierProperties) {
		this.identifierProperties = identifierProperties;
	}

	public NameValuePair[] getMetaInfo() {
		return metaInfo;
	}

	public void setMetaInfo(NameValuePair[] metaInfo) {
		this.metaInfo = metaInfo;
	}
}
