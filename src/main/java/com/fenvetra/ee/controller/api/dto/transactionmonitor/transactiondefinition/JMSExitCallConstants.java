/*
 * Nine constants naming JMS exit call properties, including destination kinds.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

public enum JMSExitCallConstants {
	HOST,
	PORT,
	VENDOR,
	MAJOR_VERSION,
	MINOR_VERSION,
	DESTINATION_NAME,
	DESTINATION_TYPE,
	QUEUE,
	TOPIC;
}
