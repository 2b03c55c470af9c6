/*
 * Holds end-user monitoring configuration. The enabled flag, the JS fetch and heartbeat URLs, and
 * the automatic and manual flags carry FieldPosition numbers 2 to 6. The rule arrays, the
 * frameworks string and the cloud application key are marked IgnoreProtoGen. The array setters are
 * varargs. getDefaultValue returns a new instance with enabled false and every other field at its
 * Java default.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;

@GenProto
public class EUMConfiguration extends APersistentObject {

	@IgnoreProtoGen
	private static final long serialVersionUID = 1L;
	@FieldPosition(value = 2)
	private boolean enabled;
	@FieldPosition(value = 3)
	private String externalJSFetchURL;
	@FieldPosition(value = 4)
	private String heartBeatURL;
	/**
	 * automatic and manual are separate booleans. Nothing here stops both from being true, or both
	 * false.
	 */
	@FieldPosition(value = 5)
	private boolean automatic;
	@FieldPosition(value = 6)
	private boolean manual;

	/**
	 * All four rule arrays are null until set. Unlike the numbered fields above, each is marked
	 * IgnoreProtoGen.
	 */
	@IgnoreProtoGen
	private ServletMatchRule[] excludeRules;
	@IgnoreProtoGen
	private ServletMatchRule[] includeRules;
	@IgnoreProtoGen
	private EUMInjectionRule[] injectionRules;
	@IgnoreProtoGen
	private EUMParserRule[] parsingRules;

	@IgnoreProtoGen
	private String frameworksToEnableAttributeInjection;

	/**
	 * Also marked IgnoreProtoGen, like the frameworks string above.
	 */
	@IgnoreProtoGen
	private String eumCloudApplicationKey;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getExternalJSFetchURL() {
		return externalJSFetchURL;
	}

	public void setExternalJSFetchURL(String externalJSFetchURL) {
		this.externalJSFetchURL = externalJSFetchURL;
	}

	public String getHeartBeatURL() {
		return heartBeatURL;
	}

	public void setHeartBeatURL(String heartBeatURL) {
		this.heartBeatURL = heartBeatURL;
	}

	public boolean isAutomatic() {
		return automatic;
	}

	public void setAutomatic(boolean automatic) {
		this.automatic = automatic;
	}

	public boolean isManual() {
		return manual;
	}

	public void setManual(boolean manual) {
		this.manual = manual;
	}

	public ServletMatchRule[] getExcludeRules() {
		return excludeRules;
	}

	/**
	 * Because the setter is varargs, setExcludeRules() with no arguments stores an empty array,
	 * not null. Only an explicit null stores null. The same holds for the other rule setters.
	 */
	public void setExcludeRules(ServletMatchRule ... excludeRules) {
		this.excludeRules = excludeRules;
	}

	public ServletMatchRule[] getIncludeRules() {
		return includeRules;
	}

	public void setIncludeRules(ServletMatchRule ... includeRules) {
		this.includeRules = includeRules;
	}

	public EUMInjectionRule[] getInjectionRules() {
		return injectionRules;
	}

	public void setInjectionRules(EUMInjectionRule ... injectionRules) {
		this.injectionRules = injectionRules;
	}

	public String getFrameworksToEnableAttributeInjection() {
		return frameworksToEnableAttributeInjection;
	}

	public void setFrameworksToEnableAttributeInjection(String frameworksToEnableAttributeInjection) {
		this.frameworksToEnableAttributeInjection = frameworksToEnableAttributeInjection;
	}

	public EUMParserRule[] getParsingRules() {
		return parsingRules;
	}

	public void setParsingRules(EUMParserRule ... parsingRules) {
		this.parsingRules = parsingRules;
	}

	/**
	 * enabled is already false by default. The explicit call makes the default visible. URLs,
	 * rules and strings stay null.
	 */
	public static EUMConfiguration getDefaultValue() {
		EUMConfiguration config = new EUMConfiguration();
		config.setEnabled(false);
		return config;
	}

	public String getEumCloudApplicationKey() {
		return eumCloudApplicationKey;
	}

	public void setEumCloudApplicationKey(String eumCloudApplicationKey) {
		this.eumCloudApplicationKey = eumCloudApplicationKey;
	}
}
