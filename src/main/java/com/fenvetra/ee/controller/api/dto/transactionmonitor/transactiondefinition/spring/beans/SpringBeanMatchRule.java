/*
 * Holds the string matchers that pick out Spring beans for a transaction match rule: bean ID,
 * business interface, superclass, class name and an array of method matchers. Each one is set
 * independently and stays null until set. toString renders most of them for logging.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.spring.beans;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

public class SpringBeanMatchRule extends IMatchPointRule {

	private StringMatch beanID;
	private StringMatch businessIntf;
	private StringMatch extendsFromClass;
	private StringMatch className;
	/**
	 * Several method matchers may be given, and the array is stored exactly as passed, with no
	 * copy.
	 */
	private StringMatch[] methodMatchData;

	public StringMatch getBeanID() {
		return beanID;
	}

	public void setBeanID(StringMatch ejbNameData) {
		this.beanID = ejbNameData;
	}

	public StringMatch getBusinessIntf() {
		return businessIntf;
	}

	public void setBusinessIntf(StringMatch businessIntfData) {
		this.businessIntf = businessIntfData;
	}

	public StringMatch getExtendsFromClass() {
		return extendsFromClass;
	}

	public void setExtendsFromClass(StringMatch extendsFromClassData) {
		this.extendsFromClass = extendsFromClassData;
	}

	public StringMatch getClassName() {
		return className;
	}

	public void setClassName(StringMatch classNameData) {
		this.className = classNameData;
	}

	public StringMatch[] getMethodMatchData() {
		return methodMatchData;
	}

	public void setMethodMatchData(StringMatch[] methodMatchData) {
		this.methodMatchData = methodMatchData;
	}

	/**
	 * Joins labelled parts, each after a tab. The class name matcher is left out, and any unset
	 * field prints as "null" because StringBuilder.append writes that for a null reference.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Spring Bean Match Rule :");
		sb.append("\tSpring Bean ID Data :").append(beanID);
		sb.append("\tBusiness Intf Data:").append(businessIntf);
		sb.append("\tExtends From Data:").append(extendsFromClass);
		sb.append("\tMethod Match Data:").append(methodMatchData);
		return sb.toString();
	}
}
