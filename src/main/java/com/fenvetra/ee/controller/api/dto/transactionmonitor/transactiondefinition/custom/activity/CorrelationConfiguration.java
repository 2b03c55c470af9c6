/*
 * Holds the settings for one correlation entry as a mutable bean. It covers an enable flag, a
 * priority, a purge timeout, method and payload pointers, two validator configs, and access
 * details given by accessType, accessMethod, fieldName and types. Getters and setters read and
 * write fields directly with no checks between them. Deciding which access fields matter for a
 * given accessType is therefore left to the code that reads this object. The headerKey and
 * paramClasses fields are transient, so standard Java serialization leaves them out of the stream.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity;

import com.fenvetra.ee.controller.api.dto.APersistentObject;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;

@IgnoreProtoGen
public class CorrelationConfiguration extends APersistentObject implements
		SingularitySerializable
{
	private static final long					serialVersionUID		= 1L;

	
	/**
	 * These are named access type strings. setAccessType never compares its argument with them, so
	 * any string, or null, is stored as given.
	 */
	public static final String					ACCESS_TYPE_FIELD		= "field";
	
	public static final String					ACCESS_TYPE_METHOD		= "method";
	
	public static final String					ACCESS_TYPE_GETTER_CHAIN  = "getter-chain";
	
	/**
	 * These are type name strings. setTypes stores any array without checking its entries against
	 * these constants.
	 */
	public static final String	TYPE_STRING	= "String";
	
	public static final String	TYPE_OBJECT	= "Object";
	
	/**
	 * Transient and initialised to a fixed default. setHeaderKey replaces the value and accepts
	 * null.
	 */
	private transient String headerKey = "singularityheader";
	
	/**
	 * Starts false, so a new correlation entry stays disabled until setEnabled(true) is called.
	 */
	@IgnoreProtoGen
	private boolean								enabled;
	
	@IgnoreProtoGen
	private int									priority;

	/**
	 * Starts at -1 until setCrcAutoPurgeTimeout is called. This class never reads or interprets
	 * the value itself.
	 */
	@IgnoreProtoGen
	private long crcAutoPurgeTimeout = -1L;
	
	@IgnoreProtoGen
	private POJOMethodDefinition				instrumentationConfig;
	
	@IgnoreProtoGen
	private MethodInvocationDataGathererConfig payloadPointerConfig;
	
	@IgnoreProtoGen
	private ValidatorConfig							instrumentationPointValidatorConfig;
	
	@IgnoreProtoGen
	private String								accessType;
	@IgnoreProtoGen
	private String[] types;
	/**
	 * Transient, unlike the types string array above. After a standard Java serialization round
	 * trip it reads back as null and has to be set again through setParamClasses.
	 */
	@IgnoreProtoGen
	private transient Class[] paramClasses;
	
	@IgnoreProtoGen
	private String								accessMethod;

	/**
	 * Held separately from instrumentationPointValidatorConfig. Either one or both may be null,
	 * and neither setter affects the other.
	 */
	@IgnoreProtoGen
	private ValidatorConfig							correlationPointValidatorConfig;
	
	@IgnoreProtoGen
	private String								fieldName;
	
	
	
	
	
	/**
	 * @return the correlationPointValidatorConfig
	 */
	public ValidatorConfig getCorrelationPointValidatorConfig()
	{
		return correlationPointValidatorConfig;
	}

	/**
	 * @param correlationPointValidatorConfig the correlationPointValidatorConfig to set
	 */
	public void setCorrelationPointValidatorConfig(
			ValidatorConfig correlationPointValidatorConfig)
	{
		this.correlationPointValidatorConfig = correlationPointValidatorConfig;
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

	/**
	 * Returns the stored array directly, with no lookup or loading from the names in types.
	 */
	public Class[] getParamClasses()
	{
		return paramClasses;
	}

	public void setParamClasses(Class[] paramClasses)
	{
		this.paramClasses = paramClasses;
	}

	public String getAccessMethod()
	{
		return accessMethod;
	}

	public void setAccessMethod(String accessMethod)
	{
		this.accessMethod = accessMethod;
	}

	public String[] getTypes()
	{
		return types;
	}

	public void setTypes(String[] types)
	{
		this.types = types;
	}

	public POJOMethodDefinition getInstrumentationConfig()
	{
		return instrumentationConfig;
	}

	public void setInstrumentationConfig(POJOMethodDefinition instrumentationConfig)
	{
		this.instrumentationConfig = instrumentationConfig;
	}

	public MethodInvocationDataGathererConfig getPayloadPointerConfig()
	{
		return payloadPointerConfig;
	}

	public void setPayloadPointerConfig(
			MethodInvocationDataGathererConfig payloadPointerConfig)
	{
		this.payloadPointerConfig = payloadPointerConfig;
	}

	/**
	 * @return the accessType
	 */
	public String getAccessType()
	{
		return accessType;
	}

	/**
	 * @param accessType the accessType to set
	 */
	public void setAccessType(String accessType)
	{
		this.accessType = accessType;
	}

	public String getHeaderKey()
	{
		return headerKey;
	}

	public void setHeaderKey(String headerKey)
	{
		this.headerKey = headerKey;
	}

	public int getPriority()
	{
		return priority;
	}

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

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getFieldName() {
		return fieldName;
	}

	public long getCrcAutoPurgeTimeout() {
		return crcAutoPurgeTimeout;
	}

	public void setCrcAutoPurgeTimeout(long crcAutoPurgeTimeout) {
		this.crcAutoPurgeTimeout = crcAutoPurgeTimeout;
	}
	
	
	
}
