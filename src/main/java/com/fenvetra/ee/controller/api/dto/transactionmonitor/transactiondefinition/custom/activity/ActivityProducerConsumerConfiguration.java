/*
 * Holds one producer or consumer entry as a mutable bean. It carries flags, a priority, an
 * activity type string, and references to nested method definitions, validator, correlation, exit
 * and multi-exit settings, plus data gatherer arrays. Each field is reached only through its own
 * getter and setter pair, with no validation, derived values or checks across fields. Any rule
 * that ties the flags to the nested configs must therefore live in the code that reads this
 * object. Setters store the given object or array reference as is.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity;

import com.fenvetra.ee.controller.api.dto.CustomExitPointDefinition;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ASubHierarchicalConfigObject;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;

@IgnoreProtoGen
public class ActivityProducerConsumerConfiguration extends ASubHierarchicalConfigObject implements
		SingularitySerializable
{
	private static final long	serialVersionUID	= 1L;
	
	/**
	 * Starts as true, unlike the other boolean flags in this class, so a newly built entry is
	 * active until setEnabled(false) is called. CorrelationConfiguration's enabled field starts
	 * false instead.
	 */
	@IgnoreProtoGen
	private boolean									enabled				= true;
	
	/**
	 * Defaults to 0. This class stores the value but never compares or sorts by it, so any
	 * ordering by priority is done elsewhere.
	 */
	@IgnoreProtoGen
	private int										priority;
	
	@IgnoreProtoGen
	private POJOMethodDefinition					instrumentationConfig;
	
	@IgnoreProtoGen
	private ValidatorConfig							instrumentationPointValidatorConfig;
	
	@IgnoreProtoGen
	private CorrelationConfiguration				correlationConfiguration;
	
	@IgnoreProtoGen
	private boolean									activityProducer;
	
	@IgnoreProtoGen
	private boolean									activityProcessedInLoop;
	
	@IgnoreProtoGen
	private String									activityType;
	
	/**
	 * Null until set. The getter hands back this same array rather than a copy, so callers must
	 * handle null and should expect that changing an element changes this entry too.
	 */
	@IgnoreProtoGen
	private MethodInvocationDataGathererConfig[]	dataGathererConfigs;
	
	@IgnoreProtoGen
	private POJOMethodDefinition					activityDemarcatorConfig;
	
	@IgnoreProtoGen
	private POJOMethodDefinition					downstreamPOJOEntryConfig;
	
	@IgnoreProtoGen
	private CustomExitPointDefinition				exitPointDefinition;
	
	@IgnoreProtoGen
	private MultiExitConfiguration					multiExitConfiguration;
	
	/**
	 * These four flags are set to false explicitly, which matches the Java default the other
	 * boolean fields here get implicitly. The explicit and implicit defaults behave the same.
	 */
	@IgnoreProtoGen
	private boolean									applyInstrumentationOnMethodEnd	= false;
	
	@IgnoreProtoGen
	private boolean									identifyTransaction = false;
	
	@IgnoreProtoGen
	private boolean									inProcess;
	
	@IgnoreProtoGen
	private boolean doNotResolve;

	@IgnoreProtoGen
	private boolean activityDemarcator;
	
	/**
	 * A single gatherer config, unlike the dataGathererConfigs and exitIdentifiers arrays. It may
	 * be null when no payload pointer is configured.
	 */
	@IgnoreProtoGen
	private MethodInvocationDataGathererConfig pointerToPayloadCollection;

	@IgnoreProtoGen
	private boolean pojoEntry;

    /**
     * A second gatherer array, kept separate from dataGathererConfigs. Neither setter checks or
     * merges the other, so the two arrays can overlap.
     */
    @IgnoreProtoGen
    private MethodInvocationDataGathererConfig[] exitIdentifiers;


    @IgnoreProtoGen
    private boolean splitExit = false;


    @IgnoreProtoGen
    private boolean usePayloadForExitCallNaming = false;

    public boolean isUsePayloadForExitCallNaming()
    {
        return usePayloadForExitCallNaming;
    }

    public void setUsePayloadForExitCallNaming(boolean usePayloadForExitCallNaming)
    {
        this.usePayloadForExitCallNaming = usePayloadForExitCallNaming;
    }

    /**
     * Returns the stored reference, which may be null or empty. The two cases are not told apart
     * here.
     */
    public MethodInvocationDataGathererConfig[] getExitIdentifiers() {
        return exitIdentifiers;
    }

    public void setExitIdentifiers(MethodInvocationDataGathererConfig[] exitIdentifiers) {
        this.exitIdentifiers = exitIdentifiers;
    }

    public boolean isPojoEntry() {
		return pojoEntry;
	}

	public void setPojoEntry(boolean pojoEntry) {
		this.pojoEntry = pojoEntry;
	}

	public MethodInvocationDataGathererConfig getPointerToPayloadCollection() {
		return pointerToPayloadCollection;
	}

	/**
	 * Accepts null, which clears any earlier pointer.
	 */
	public void setPointerToPayloadCollection(
			MethodInvocationDataGathererConfig pointerToPayloadCollection) {
		this.pointerToPayloadCollection = pointerToPayloadCollection;
	}

	public boolean isActivityDemarcator() {
		return activityDemarcator;
	}

	public void setActivityDemarcator(boolean activityDemarcator) {
		this.activityDemarcator = activityDemarcator;
	}

	/**
	 * @return the instrumentationPointValidatorConfig
	 */
	public ValidatorConfig getInstrumentationPointValidatorConfig()
	{
		return instrumentationPointValidatorConfig;
	}

	/**
	 * @param instrumentationPointValidatorConfig the instrumentationPointValidatorConfig to set
	 */
	public void setInstrumentationPointValidatorConfig(
			ValidatorConfig instrumentationPointValidatorConfig)
	{
		this.instrumentationPointValidatorConfig = instrumentationPointValidatorConfig;
	}

	public boolean isDoNotResolve() {
		return doNotResolve;
	}

	public void setDoNotResolve(boolean doNotResolve) {
		this.doNotResolve = doNotResolve;
	}

	public boolean isInProcess() {
		return inProcess;
	}

	public void setInProcess(boolean inProcess) {
		this.inProcess = inProcess;
	}

	public boolean isIdentifyTransaction() {
		return identifyTransaction;
	}

	public void setIdentifyTransaction(boolean identifyTransaction) {
		this.identifyTransaction = identifyTransaction;
	}

	public MultiExitConfiguration getMultiExitConfiguration() {
		return multiExitConfiguration;
	}

	public void setMultiExitConfiguration(
			MultiExitConfiguration multiExitConfiguration) {
		this.multiExitConfiguration = multiExitConfiguration;
	}

	public CustomExitPointDefinition getExitPointDefinition()
	{
		return exitPointDefinition;
	}

	public void setExitPointDefinition(CustomExitPointDefinition exitPointDefinition) {
		this.exitPointDefinition = exitPointDefinition;
	}

	public POJOMethodDefinition getDownstreamPOJOEntryConfig() {
		return downstreamPOJOEntryConfig;
	}

	public void setDownstreamPOJOEntryConfig(
			POJOMethodDefinition downstreamPOJOEntryConfig) {
		this.downstreamPOJOEntryConfig = downstreamPOJOEntryConfig;
	}

	public POJOMethodDefinition getActivityDemarcatorConfig() {
		return activityDemarcatorConfig;
	}

	public void setActivityDemarcatorConfig(
			POJOMethodDefinition activityDemarcatorConfig) {
		this.activityDemarcatorConfig = activityDemarcatorConfig;
	}

	public boolean isApplyInstrumentationOnMethodEnd() {
		return applyInstrumentationOnMethodEnd;
	}

	public void setApplyInstrumentationOnMethodEnd(
			boolean applyInstrumentationOnMethodEnd) {
		this.applyInstrumentationOnMethodEnd = applyInstrumentationOnMethodEnd;
	}




	

	/**
	 * Returns the array passed to setDataGathererConfigs, which is never copied or defaulted to an
	 * empty array.
	 */
	public MethodInvocationDataGathererConfig[] getDataGathererConfigs()
	{
		return dataGathererConfigs;
	}

	public void setDataGathererConfigs(
			MethodInvocationDataGathererConfig[] dataGathererConfigs) {
		this.dataGathererConfigs = dataGathererConfigs;
	}

	public String getActivityType()
	{
		return activityType;
	}

	/**
	 * Stores any string, including null or empty. The value is not checked against any list of
	 * known types.
	 */
	public void setActivityType(String activityType) {
		this.activityType = activityType;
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

	/**
	 * @return the priority
	 */
	public int getPriority() {
		return priority;
	}

	/**
	 * @param priority the priority to set
	 */
	public void setPriority(int priority) {
		this.priority = priority;
	}

	/**
	 * @return the instrumentationConfig
	 */
	public POJOMethodDefinition getInstrumentationConfig() {
		return instrumentationConfig;
	}

	/**
	 * @param instrumentationConfig the instrumentationConfig to set
	 */
	public void setInstrumentationConfig(
			POJOMethodDefinition instrumentationConfig) {
		this.instrumentationConfig = instrumentationConfig;
	}

	public CorrelationConfiguration getCorrelationConfiguration() {
		return correlationConfiguration;
	}

	/**
	 * Keeps the reference, so this entry and any other holder of the same CorrelationConfiguration
	 * see each other's later changes.
	 */
	public void setCorrelationConfiguration(
			CorrelationConfiguration correlationConfiguration) {
		this.correlationConfiguration = correlationConfiguration;
	}

	public boolean isActivityProducer() {
		return activityProducer;
	}

	public void setActivityProducer(boolean activityProducer) {
		this.activityProducer = activityProducer;
	}

	public boolean isActivityProcessedInLoop() {
		return activityProcessedInLoop;
	}

	public void setActivityProcessedInLoop(boolean activityProcessedInLoop) {
		this.activityProcessedInLoop = activityProcessedInLoop;
	}

    public boolean isSplitExit() {
        return splitExit;
    }

    /**
     * Sets splitExit with no check against multiExitConfiguration or exitPointDefinition. Keeping
     * these combinations consistent is up to the caller.
     */
    public void setSplitExit(boolean splitExit) {
        this.splitExit = splitExit;
    }
}
