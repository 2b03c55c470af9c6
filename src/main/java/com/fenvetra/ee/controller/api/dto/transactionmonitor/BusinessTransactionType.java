/*
 * Closed list of business transaction kinds; code switching on this type sees only these seventeen
 * constants.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

public enum BusinessTransactionType {
    SERVLET,
    HTTP,
    WEB_SERVICE,
    POJO,
    JMS,
    EJB,
    SPRING_BEAN,
    STRUTS_ACTION,
    ASP_DOTNET,
    ASP_DOTNET_WEB_SERVICE,
    DOTNET_REMOTING,
    WCF,
    DOTNET_JMS,
    POCO,
    BINARY_REMOTING,
    PHP_WEB,
    PHP_MVC
}
