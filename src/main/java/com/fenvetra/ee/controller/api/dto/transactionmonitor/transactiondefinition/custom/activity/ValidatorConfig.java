/*
 * Groups two condition arrays, data match conditions and ClassMatchCondition entries, into one
 * bean. It holds them but never evaluates them.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity;

import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataMatchCondition;

public class ValidatorConfig {
	@IgnoreProtoGen
	private static final long serialVersionUID = 1L;
	
	@IgnoreProtoGen
	private MethodInvocationDataMatchCondition[] dataMatchConditions;
	
	@IgnoreProtoGen
	private ClassMatchCondition[] classMatchConditions;

	/**
	 * Both arrays stay null until their setters run, so readers must handle null as well as empty
	 * arrays. The setters keep the caller's array rather than a copy.
	 */
	public ValidatorConfig() {
	}

	public MethodInvocationDataMatchCondition[] getDataMatchConditions() {
		return dataMatchConditions;
	}

	public void setDataMatchConditions(
			MethodInvocationDataMatchCondition[] dataMatchConditions) {
		this.dataMatchConditions = dataMatchConditions;
	}

	public ClassMatchCondition[] getClassMatchConditions() {
		return classMatchConditions;
	}

	public void setClassMatchConditions(
			ClassMatchCondition[] classMatchConditions) {
		this.classMatchConditions = classMatchConditions;
	}
}
