/*
 * Holds settings for one multi-exit setup. It has a method definition, a data gatherer for the
 * display name, a doNotResolve flag, and fixed displayName, displayNamePrefix and gathererType
 * strings. Getters and setters store values as given. No rule here links the fixed displayName to
 * displayNameConfig, so the code that reads the object decides which one applies.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity;

import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;

public class MultiExitConfiguration
{
    private static final long serialVersionUID = 1L;
	
    @IgnoreProtoGen
    private POJOMethodDefinition instrumentationConfig;

    @IgnoreProtoGen
    private MethodInvocationDataGathererConfig displayNameConfig;
	
    /**
     * Starts false and is independent of the doNotResolve flag on
     * ActivityProducerConsumerConfiguration. Setting one does not change the other.
     */
    @IgnoreProtoGen
	private boolean doNotResolve;        
    
    @IgnoreProtoGen
    private String displayName;
    
    @IgnoreProtoGen
    private String displayNamePrefix;

    /**
     * A free string with no check against known values. It stays null until setGathererType is
     * called.
     */
    @IgnoreProtoGen
    private String gathererType;
    
    public String getGathererType() {
		return gathererType;
	}

	public void setGathererType(String gathererType) {
		this.gathererType = gathererType;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayNamePrefix() {
		return displayNamePrefix;
	}

	public void setDisplayNamePrefix(String displayNamePrefix) {
		this.displayNamePrefix = displayNamePrefix;
	}

	public POJOMethodDefinition getInstrumentationConfig() {
        return instrumentationConfig;
    }

    public void setInstrumentationConfig(POJOMethodDefinition instrumentationConfig) {
        this.instrumentationConfig = instrumentationConfig;
    }

    public MethodInvocationDataGathererConfig getDisplayNameConfig() {
        return displayNameConfig;
    }
    
    public void setDisplayNameConfig(MethodInvocationDataGathererConfig displayNameConfig) {
        this.displayNameConfig = displayNameConfig;
    }

	public boolean isDoNotResolve() {
		return doNotResolve;
	}

	public void setDoNotResolve(boolean doNotResolve) {
		this.doNotResolve = doNotResolve;
	}
	
}
