/*
 * Four constants naming the properties of an HTTP exit call.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

public enum HTTPExitCallConstants {
	HOST,
	PORT,
	URI,
    QUERY_STRING;
}
