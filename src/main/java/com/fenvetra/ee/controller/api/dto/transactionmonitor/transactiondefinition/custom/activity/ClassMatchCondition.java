/*
 * Pairs a POJOMatchType with a pattern string as a mutable bean. Nothing in the class applies the
 * match, and either value may be null.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity;

import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;

public class ClassMatchCondition {
	@IgnoreProtoGen
	private static final long serialVersionUID = 1L;
	
	@IgnoreProtoGen
	private POJOMatchType matchType;
	
	@IgnoreProtoGen
	private String matchPattern;

	/**
	 * The no-argument constructor leaves both fields null, so callers fill them through the
	 * setters. The two-argument form sets both at once without checking them.
	 */
	public ClassMatchCondition() {
	}
	
	public ClassMatchCondition(
			POJOMatchType matchType, String matchPattern) {
		this.matchType = matchType;
		this.matchPattern = matchPattern;
	}

	public POJOMatchType getMatchType() {
		return matchType;
	}

	public void setMatchType(POJOMatchType matchType) {
		this.matchType = matchType;
	}

	public String getMatchPattern() {
		return matchPattern;
	}

	public void setMatchPattern(String matchPattern) {
		this.matchPattern = matchPattern;
	}
	
}
