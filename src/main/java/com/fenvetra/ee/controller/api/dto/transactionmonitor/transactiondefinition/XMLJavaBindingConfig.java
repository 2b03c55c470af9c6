/*
 * Holds a binding class name and an ordered array of getter names; toString renders both, the
 * array through CollectionHelper.arrayToString.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.util.collections.CollectionHelper;

public class XMLJavaBindingConfig implements SingularitySerializable {

	@IgnoreProtoGen
	private static final long serialVersionUID = 1L;
	
	private String bindingClassName;
	private String[] chainedGetter;

	
	public XMLJavaBindingConfig() {	
	}
	
	/**
	 * Keeps the array reference itself, so later changes to the caller's array show through here;
	 * getChainedGetter hands back that same reference.
	 */
	public XMLJavaBindingConfig(String bindingClassName, String[] chainedGetter) {
		this.bindingClassName = bindingClassName;
		this.chainedGetter = chainedGetter;
	}
	
	public String getBindingClassName() {
		return bindingClassName;
	}
	
	public void setBindingClassName(String bindingClassName) {
		this.bindingClassName = bindingClassName;
	}
	
	public String[] getChainedGetter() {
		return chainedGetter;
	}
	
	public void setChainedGetter(String[] chainedGetter) {
		this.chainedGetter = chainedGetter;
	}
	
	public String toString() {
		return "XML Java Binding Config Class Name[" + bindingClassName + "] Chained Getter [" + CollectionHelper.arrayToString(this.chainedGetter) + "]";
	}
	
}
