/*
 * Names the XML elements of the Struts action entry-point configuration; the Struts rule generator
 * and parser implement this interface so both use the same tag strings for writing and reading.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.struts;

import com.fenvetra.ee.transactiondefinition.config.xml.TagNames;

public interface StrutsEntryPointTagNames extends TagNames
{
	//// Struts Action
	public static final String STRUTS_ACTION_ENTRY_POINTS = "struts-action-entry-points";
	
	public static final String STRUTS_ACTION_RULE = "struts-action-rule";
	public static final String STRUTS_ACTION_CLASS_NAME = "action-class-name";
	public static final String STRUTS_ACTION_NAME = "action-name";
	public static final String STRUTS_ACTION_METHOD_NAME = "action-method-name";
}
