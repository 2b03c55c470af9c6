package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms;

/**
 * Kind of message destination. No constant is named by the code yet.
 */
public enum MessageDestinationType {
}
