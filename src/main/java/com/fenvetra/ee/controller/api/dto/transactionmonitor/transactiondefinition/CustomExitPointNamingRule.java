/*
 * Describes a renaming rule for custom exit points: an exit point type string, string matchers for
 * host, port, URI and URI parameters, and the naming configuration. It only stores and returns
 * values; no matcher is applied here.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.AConfigObject;

/**
 * DTO to collect re-naming rule for CustomExitPoint rule
 * 
 *
 */
public class CustomExitPointNamingRule extends AConfigObject {

	private String exitPointType;
	/**
	 * The port is matched as a string, like the host and URI.
	 */
	private StringMatch hostMatch;
	private StringMatch portMatch;
	private StringMatch uriMatch;
	private StringMatch uriParamterMatch;
	/**
	 * Typed by the abstract class, so any subclass of AExitPointDiscoveryNamingConfig can be
	 * stored.
	 */
	private AExitPointDiscoveryNamingConfig namingConfig;

	public String getExitPointType() {
		return exitPointType;
	}

	public void setExitPointType(String exitPointType) {
		this.exitPointType = exitPointType;
	}

	public StringMatch getHostMatch() {
		return hostMatch;
	}

	public void setHostMatch(StringMatch hostMatch) {
		this.hostMatch = hostMatch;
	}

	public StringMatch getPortMatch() {
		return portMatch;
	}

	public void setPortMatch(StringMatch portMatch) {
		this.portMatch = portMatch;
	}

	public StringMatch getUriMatch() {
		return uriMatch;
	}

	public void setUriMatch(StringMatch uriMatch) {
		this.uriMatch = uriMatch;
	}

	public StringMatch getUriParamterMatch() {
		return uriParamterMatch;
	}

	public void setUriParamterMatch(StringMatch uriParamterMatch) {
		this.uriParamterMatch = uriParamterMatch;
	}

	public AExitPointDiscoveryNamingConfig getNamingConfig() {
		return namingConfig;
	}

	public void setNamingConfig(AExitPointDiscoveryNamingConfig namingConfig) {
		this.namingConfig = namingConfig;
	}

}
