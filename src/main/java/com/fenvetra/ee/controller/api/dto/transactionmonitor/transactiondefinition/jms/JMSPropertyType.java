package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms;

/**
 * Type of a message property. No constant is named by the code yet.
 */
public enum JMSPropertyType {
}
