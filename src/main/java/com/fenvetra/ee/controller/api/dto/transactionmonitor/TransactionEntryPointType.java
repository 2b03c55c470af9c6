package com.fenvetra.ee.controller.api.dto.transactionmonitor;

/**
 * The kinds of entry points at which a business transaction starts; EntryPointTagNameMapping gives the XML tag
 * of each and TransactionEntryPointTypeHelper the agents that detect it.
 */
public enum TransactionEntryPointType {
    SERVLET, EJB, JMS, POJO, SPRING_BEAN, STRUTS_ACTION, WEB_SERVICE, BINARY_REMOTING,
    ASP_DOTNET, ASP_DOTNET_WEB_SERVICE, DOTNET_JMS, DOTNET_REMOTING, POCO, WCF,
    PHP_WEB, PHP_MVC
}
