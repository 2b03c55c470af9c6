/*
 * Describes one naming rule as a mutable bean. It holds an enable flag, a priority, a method
 * definition, a payload pointer, and four StringMatch arrays for including or excluding packages
 * and names. Rules get their natural order from priority through compareTo, so sorting a list of
 * them in natural order puts lower priority values first. No field is checked on set, and every
 * array may be null.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity;

import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ASubHierarchicalConfigObject;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

@IgnoreProtoGen
public class CustomActivityNamingRule extends ASubHierarchicalConfigObject implements Comparable<CustomActivityNamingRule>
{
	private static final long	serialVersionUID	= 1L;
	
	/**
	 * Starts false, so a new rule is off until setEnabled(true) is called.
	 */
	@IgnoreProtoGen
	private boolean	enabled;
	
	@IgnoreProtoGen
	private int priority;
	
	@IgnoreProtoGen
	private POJOMethodDefinition instrumentationConfig;
	
	@IgnoreProtoGen
	private MethodInvocationDataGathererConfig payloadPointerConfig;
	
	@IgnoreProtoGen
	private StringMatch[] includePackagesConfig;
	
	@IgnoreProtoGen
	private StringMatch[] excludePackagesConfig;
	
	@IgnoreProtoGen
	private StringMatch[] includeNames;
	
	@IgnoreProtoGen
	private StringMatch[] excludeNames;
	
	public CustomActivityNamingRule()
	{
		
	}

	public POJOMethodDefinition getInstrumentationConfig() {
		return instrumentationConfig;
	}

	public void setInstrumentationConfig(POJOMethodDefinition instrumentationConfig) {
		this.instrumentationConfig = instrumentationConfig;
	}

	public MethodInvocationDataGathererConfig getPayloadPointerConfig() {
		return payloadPointerConfig;
	}

	/**
	 * The parameter name differs from the field, but the setter stores the argument straight into
	 * payloadPointerConfig.
	 */
	public void setPayloadPointerConfig(
			MethodInvocationDataGathererConfig interestingStatePayloadPointerConfig) {
		this.payloadPointerConfig = interestingStatePayloadPointerConfig;
	}

	public StringMatch[] getIncludePackagesConfig()
	{
		return includePackagesConfig;
	}

	public void setIncludePackagesConfig(StringMatch[] packagesConfig)
	{
		this.includePackagesConfig = packagesConfig;
	}

	public StringMatch[] getExcludePackagesConfig()
	{
		return excludePackagesConfig;
	}

	public void setExcludePackagesConfig(StringMatch[] packagesConfig)
	{
		this.excludePackagesConfig = packagesConfig;
	}

	/**
	 * @return the priority
	 */
	public int getPriority()
	{
		return priority;
	}

	/**
	 * @param priority the priority to set
	 */
	public void setPriority(int priority)
	{
		this.priority = priority;
	}

	/**
	 * @return the enabled
	 */
	public boolean isEnabled()
	{
		return enabled;
	}

	/**
	 * @param enabled the enabled to set
	 */
	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public StringMatch[] getIncludeNames() {
		return includeNames;
	}

	public void setIncludeNames(StringMatch[] includeNames) {
		this.includeNames = includeNames;
	}

	public StringMatch[] getExcludeNames() {
		return excludeNames;
	}

	public void setExcludeNames(StringMatch[] excludeNames) {
		this.excludeNames = excludeNames;
	}
	
	/**
	 * Orders rules by subtracting priorities. For example, with this rule at 3 and the other at 5,
	 * 3 - 5 gives -2, so this rule sorts ahead. Equal priorities give 0, so the order between such
	 * rules depends on the sort that is used.
	 */
	public int compareTo(CustomActivityNamingRule other) {
		// A null argument returns -1, so a non-null rule reports itself as smaller than null
		// instead of throwing.
		if(other == null) {
			return -1;
		}
		
		return getPriority() - other.getPriority();
	}
}
