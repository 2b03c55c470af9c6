/*
 * Element names for binary remoting rules and the element that groups them.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.binary.remoting;

public class BinaryRemotingEntryPointTagNames {

	public static final String BINARY_REMOTING_ENTRY_POINTS = "binary-remoting-entry-points";
	
	public static final String BINARY_REMOTING_RULE = "binary-remoting-rule";
}
