/*
 * Holds one XPath expression string and a flag marking it optional; toString shows both.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

public class XPathExpressionConfig implements SingularitySerializable {
	
	@IgnoreProtoGen
	private static final long serialVersionUID = 1L;

	/**
	 * Stays false unless set through the two-argument constructor or setOptional.
	 */
	private boolean optional;
	private String expression;

	public XPathExpressionConfig() {
	}

	/**
	 * Leaves optional at its default of false.
	 */
	public XPathExpressionConfig(String xPathExpression) {
		this.expression = xPathExpression;
	}

    public XPathExpressionConfig(boolean optional, String xPathExpression) {
		this.optional = optional;
		this.expression = xPathExpression;
	}
	
	public boolean isOptional() {
		return optional;
	}
	
	public void setOptional(boolean optional) {
		this.optional = optional;
	}

	public String getExpression() {
		return expression;
	}

	public void setExpression(String xPathExpression) {
		this.expression = xPathExpression;
	}
	
	public String toString() {
		return "XPath Expression [" + expression + "] optional [" + optional + "]";
	}

}
