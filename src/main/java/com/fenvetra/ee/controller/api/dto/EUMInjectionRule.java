/*
 * Describes one injection rule: a name and enabled flag, a POJOMethodDefinition, a
 * MethodInvocationDataGathererConfig named outputStreamPointer, and the name of a method on that
 * output. Two flags choose whether to run at method begin and whether to inject a header, with a
 * headerPrefix string. The class itself and its serialVersionUID are both marked IgnoreProtoGen.
 * It is also the element type of EUMConfiguration's injectionRules array.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;

@IgnoreProtoGen
public class EUMInjectionRule extends APersistentObject {
	@IgnoreProtoGen
	private static final long serialVersionUID = 1L;
	private boolean enabled;
	private String name;
	private POJOMethodDefinition instrumentationMethod;
	private MethodInvocationDataGathererConfig outputStreamPointer;
	private String outputStreamMethodName;
	/**
	 * Both flags start false, so a new rule neither runs at method begin nor injects a header
	 * until set.
	 */
	private boolean executeOnMethodBegin;
	private boolean injectHeader;
	/**
	 * Stored as given. Nothing here checks it against injectHeader.
	 */
	private String headerPrefix;

	public String getHeaderPrefix() {
		return headerPrefix;
	}

	public void setHeaderPrefix(String headerPrefix) {
		this.headerPrefix = headerPrefix;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isExecuteOnMethodBegin() {
		return executeOnMethodBegin;
	}

	public void setExecuteOnMethodBegin(boolean executeOnMethodBegin) {
		this.executeOnMethodBegin = executeOnMethodBegin;
	}

	public boolean isInjectHeader() {
		return injectHeader;
	}

	public void setInjectHeader(boolean injectHeader) {
		this.injectHeader = injectHeader;
	}

	public POJOMethodDefinition getInstrumentationMethod() {
		return instrumentationMethod;
	}

	public void setInstrumentationMethod(POJOMethodDefinition instrumentationMethod) {
		this.instrumentationMethod = instrumentationMethod;
	}

	public MethodInvocationDataGathererConfig getOutputStreamPointer() {
		return outputStreamPointer;
	}

	public void setOutputStreamPointer(MethodInvocationDataGathererConfig outputStreamPointer) {
		this.outputStreamPointer = outputStreamPointer;
	}

	public String getOutputStreamMethodName() {
		return outputStreamMethodName;
	}

	public void setOutputStreamMethodName(String outputStreamMethodName) {
		this.outputStreamMethodName = outputStreamMethodName;
	}

	/**
	 * String fields are wrapped in single quotes, so name "r1" prints as name='r1' and a null name
	 * as name='null'. The two object fields print through their own toString.
	 */
	@Override
	public String toString() {
		return "EUMInjectionRule{" +
				"enabled=" + enabled +
				", name='" + name + '\'' +
				", instrumentationMethod=" + instrumentationMethod +
				", outputStreamPointer=" + outputStreamPointer +
				", outputStreamMethodName='" + outputStreamMethodName + '\'' +
				", executeOnMethodBegin=" + executeOnMethodBegin +
				", injectHeader=" + injectHeader +
				", headerPrefix='" + headerPrefix + '\'' +
				'}';
	}
}
