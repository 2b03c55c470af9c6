package com.fenvetra.ee.controller.api.dto.transactionmonitor;

/**
 * The kinds of calls by which a business transaction leaves a tier (backends and downstream tiers).
 */
public enum TransactionExitPointType {
    HTTP, JDBC, DB, ADODOTNET, WEB_SERVICE, WCF, RMI, THRIFT, JMS, MQ, CACHE, CASSANDRA, LDAP, MAIL_SERVER, SAP
}
