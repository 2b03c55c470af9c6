/*
 * Names the XML elements of the Spring bean entry-point configuration; the Spring bean rule
 * generator and parser implement this interface so both can use these constants unqualified.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.spring.beans;

import com.fenvetra.ee.transactiondefinition.config.xml.TagNames;

public interface SpringBeanEntryPointTagNames extends TagNames {
	
	//// Spring Bean Entry Point
	public static final String SPRING_BEAN_ENTRY_POINTS = "spring-bean-entry-points";
	public static final String SPRING_BEAN_RULE = "spring-bean-rule";
	public static final String BEAN_ID ="bean-id";
    public static final String IMPLEMENTS_BUSINESS_INTERFACE = "implements-business-interface";
    public static final String EXTENDS_FROM_CLASS = "extends-from-class";
	public static final String MATCH_METHOD = "match-method";
}
