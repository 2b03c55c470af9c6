/*
 * Lists the two message kinds a content condition can target.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms;

public enum MessageType {
    TEXT,
    MAP
}
