/*
 * Holds global settings for custom activities. These are an array of method definitions, two flags
 * tied to Runnable and Callable, and include and exclude package match lists. It extends
 * AGlobalHierarchicalConfigObject, not the sub-hierarchical base that
 * ActivityProducerConsumerConfiguration and CustomActivityNamingRule use. It adds only plain
 * getters and setters that store values as given.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity;

import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.AGlobalHierarchicalConfigObject;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

@IgnoreProtoGen
public class CustomActivityConfiguration extends AGlobalHierarchicalConfigObject
{
    private static final long serialVersionUID = 1L;

	@IgnoreProtoGen
    private POJOMethodDefinition[] pojoMethodDefinitions;
	
	/**
	 * Both of these flags start false, so neither kind of class is covered until its setter turns
	 * it on.
	 */
	@IgnoreProtoGen
	private boolean implementsRunnableEnabled;
	
	@IgnoreProtoGen
	private boolean implementsCallableEnabled;

	/**
	 * The exclude and include lists are independent arrays that start null. The class never checks
	 * one against the other, so a package pattern can appear in both.
	 */
	@IgnoreProtoGen
	private StringMatch[] excludePackagesConfig;
	
	@IgnoreProtoGen
	private StringMatch[] includePackagesConfig;
	
	public POJOMethodDefinition[] getPojoMethodDefinitions() {
		return pojoMethodDefinitions;
	}

	public void setPojoMethodDefinitions(POJOMethodDefinition[] pojoMethodDefinitions) {
		this.pojoMethodDefinitions = pojoMethodDefinitions;
	}

	public boolean isImplementsRunnableEnabled() {
		return implementsRunnableEnabled;
	}

	public void setImplementsRunnableEnabled(boolean implementsRunnableEnabled) {
		this.implementsRunnableEnabled = implementsRunnableEnabled;
	}

	public boolean isImplementsCallableEnabled() {
		return implementsCallableEnabled;
	}

	public void setImplementsCallableEnabled(boolean implementsCallableEnabled) {
		this.implementsCallableEnabled = implementsCallableEnabled;
	}

    public StringMatch[] getExcludePackagesConfig() {
        return excludePackagesConfig;
    }

    public void setExcludePackagesConfig(StringMatch[] excludePackagesConfig) {
        this.excludePackagesConfig = excludePackagesConfig;
    }

    public StringMatch[] getIncludePackagesConfig() {
        return includePackagesConfig;
    }

    public void setIncludePackagesConfig(StringMatch[] includePackagesConfig) {
        this.includePackagesConfig = includePackagesConfig;
    }
}
