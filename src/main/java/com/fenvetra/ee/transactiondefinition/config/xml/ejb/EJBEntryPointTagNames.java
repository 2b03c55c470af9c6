/*
 * Tag names shared by the EJB rule generator and parser, so both sides write and read the same
 * element names.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.ejb;

import com.fenvetra.ee.transactiondefinition.config.xml.TagNames;

public interface EJBEntryPointTagNames extends TagNames {

	final String EJB_ENTRY_POINTS = "ejb-entry-points";
	final String EJB_RULE = "ejb-rule";

	/**
	 * Child elements of an ejb-rule; each holds one string match, and match-method repeats once
	 * per method pattern.
	 */
	final String EJB_NAME = "ejb-name";
	final String IMPLEMENTS_BUSINESS_INTERFACE = "implements-business-interface";
	final String EXTENDS_FROM_CLASS = "extends-from-class";
	final String MATCH_METHOD = "match-method";

}
