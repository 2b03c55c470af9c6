/*
 * Seven constants naming the properties of a JDBC exit call.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

public enum JDBCExitCallConstants {
	HOST,
	PORT,
	URL,
	SCHEMA,
	VENDOR,
	MAJOR_VERSION,
	MINOR_VERSION;
}
