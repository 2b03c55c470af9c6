package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms;

/**
 * How a message property is matched. No constant is named by the code yet.
 */
public enum PropertyMatchType {
}
