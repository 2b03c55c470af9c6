/*
 * Serializable call-graph settings: a sampling interval, arrays of excluded and included packages,
 * a minimum JDBC call duration, a raw SQL flag and a hotspots flag. Persisted fields carry
 * FieldPosition numbers from 2 to 7, while the constants and serialVersionUID are annotated
 * IgnoreProtoGen. Three static factories build the per-agent defaults. All three use a sampling
 * rate of 10, a JDBC minimum of 10 and hotspots off, and differ only in the package lists: Java
 * and PHP share the same lists, and .NET uses its own. Setters store values as given, with no
 * range checks.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallGraphPackages;
import com.fenvetra.ee.util.collections.CollectionHelper;

@GenProto
public class CallGraphConfiguration implements SingularitySerializable {
	
	@IgnoreProtoGen
	private static final long serialVersionUID = 1L;
	/**
	 * The setter does not enforce MIN_SAMPLING_RATE or MAX_SAMPLING_RATE. Any bounds checking
	 * against 10 and 60000 must happen in the caller.
	 */
	@IgnoreProtoGen
	public static final int MIN_SAMPLING_RATE = 10;
	@IgnoreProtoGen
	public static final int MAX_SAMPLING_RATE = 60000;
	@IgnoreProtoGen
	public static final int MIN_DURATION_FOR_JDBC_EXIT_CALLS = 10;
	@IgnoreProtoGen
	public static final boolean DEFAULT_HOTSPOTS_ENABLED = false;

    @FieldPosition(2)
	private int samplingRateInMilliSeconds;
    @FieldPosition(3)
	private String excludedPackages[];
    @FieldPosition(4)
	private String includedPackages[];
    @FieldPosition(5)
	private int minDurationForJDBCCallsInMilliSeconds;
    @FieldPosition(6)
	private boolean rawSQL;
    /**
     * Initialized from the constant so that the no-arg constructor also yields false.
     */
    @FieldPosition(7)
	private boolean hotspotsEnabled = DEFAULT_HOTSPOTS_ENABLED;
	
	public CallGraphConfiguration() {
		
	}
	
	/**
	 * Sets only the sampling rate and the package arrays. The JDBC minimum stays 0, rawSQL stays
	 * false and hotspots stays false.
	 */
	public CallGraphConfiguration(int samplingRateInMilliSeconds,
			String[] excludedPackages, String[] includedPackages) {
		super();
		this.samplingRateInMilliSeconds = samplingRateInMilliSeconds;
		this.excludedPackages = excludedPackages;
		this.includedPackages = includedPackages;
	}

	/**
	 * rawSQL is never set by any of the three factories, so each default has it false.
	 */
	public static CallGraphConfiguration getJavaAgentDefaultValue() {
		CallGraphConfiguration callGraphConfiguration = new CallGraphConfiguration();
		callGraphConfiguration.setSamplingRateInMilliSeconds(MIN_SAMPLING_RATE);
		// The setter keeps the reference, so this configuration shares the CallGraphPackages
		// array. Writing into an element of getExcludedPackages() would change that shared array
		// for every default built from it.
		callGraphConfiguration.setExcludedPackages(CallGraphPackages.EXCLUDE_PACKAGES_LIST);
		callGraphConfiguration.setIncludedPackages(CallGraphPackages.INCLUDE_PACKAGES_LIST);
		callGraphConfiguration.setMinDurationForJDBCCallsInMilliSeconds(MIN_DURATION_FOR_JDBC_EXIT_CALLS);
		callGraphConfiguration.setHotspotsEnabled(DEFAULT_HOTSPOTS_ENABLED);
		return callGraphConfiguration;
	}
	
	public static CallGraphConfiguration getDotNetAgentDefaultValue() {
		CallGraphConfiguration callGraphConfiguration = new CallGraphConfiguration();
		callGraphConfiguration.setSamplingRateInMilliSeconds(MIN_SAMPLING_RATE);
		callGraphConfiguration.setExcludedPackages(CallGraphPackages.DOTNET_EXCLUDE_PACKAGES_LIST);
		callGraphConfiguration.setIncludedPackages(CallGraphPackages.DOTNET_INCLUDE_PACKAGES_LIST);
		callGraphConfiguration.setMinDurationForJDBCCallsInMilliSeconds(MIN_DURATION_FOR_JDBC_EXIT_CALLS);
		callGraphConfiguration.setHotspotsEnabled(DEFAULT_HOTSPOTS_ENABLED);
		
		return callGraphConfiguration;
	}
	
	/**
	 * Uses the same package lists as the Java default. Only the .NET factory selects different
	 * lists.
	 */
	public static CallGraphConfiguration getPhpAgentDefaultValue() {
		CallGraphConfiguration callGraphConfiguration = new CallGraphConfiguration();
		callGraphConfiguration.setSamplingRateInMilliSeconds(MIN_SAMPLING_RATE);
		callGraphConfiguration.setExcludedPackages(CallGraphPackages.EXCLUDE_PACKAGES_LIST);
		callGraphConfiguration.setIncludedPackages(CallGraphPackages.INCLUDE_PACKAGES_LIST);
		callGraphConfiguration.setMinDurationForJDBCCallsInMilliSeconds(MIN_DURATION_FOR_JDBC_EXIT_CALLS);
		callGraphConfiguration.setHotspotsEnabled(DEFAULT_HOTSPOTS_ENABLED);
		
		return callGraphConfiguration;
	}
	
	/**
	 * @return the rawSQL
	 */
	public boolean isRawSQL() {
		return rawSQL;
	}

	/**
	 * @param rawSQL the rawSQL to set
	 */
	public void setRawSQL(boolean rawSQL) {
		this.rawSQL = rawSQL;
	}

	public int getSamplingRateInMilliSeconds() {
		return samplingRateInMilliSeconds;
	}

	public void setSamplingRateInMilliSeconds(int samplingRateInMilliSeconds) {
		this.samplingRateInMilliSeconds = samplingRateInMilliSeconds;
	}

	public String[] getExcludedPackages() {
		return excludedPackages;
	}

	public void setExcludedPackages(String[] excludedPackages) {
		this.excludedPackages = excludedPackages;
	}

	public String[] getIncludedPackages() {
		return includedPackages;
	}

	public void setIncludedPackages(String[] includedPackages) {
		this.includedPackages = includedPackages;
	}

	public int getMinDurationForJDBCCallsInMilliSeconds() {
		return minDurationForJDBCCallsInMilliSeconds;
	}

	public void setMinDurationForJDBCCallsInMilliSeconds(
			int minDurationForJDBCCallsInMilliSeconds) {
		this.minDurationForJDBCCallsInMilliSeconds = minDurationForJDBCCallsInMilliSeconds;
	}

	public boolean isHotspotsEnabled() {
		return hotspotsEnabled;
	}

	public void setHotspotsEnabled(boolean hotspotsEnabled) {
		this.hotspotsEnabled = hotspotsEnabled;
	}

	@Override
	public String toString() {
		// Array fields go through CollectionHelper.arrayToString because concatenating an array
		// directly would print only its type and identity hash.
		return "CallGraphConfiguration [samplingRateInMilliSeconds=" + samplingRateInMilliSeconds
				+ ", excludedPackages=" + CollectionHelper.arrayToString(excludedPackages) + ", includedPackages="
				+ CollectionHelper.arrayToString(includedPackages) + ", minDurationForJDBCCallsInMilliSeconds="
				+ minDurationForJDBCCallsInMilliSeconds + ", rawSQL=" + rawSQL + ", hotspotsEnabled=" + hotspotsEnabled
				+ "]";
	}
}
