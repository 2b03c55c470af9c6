package com.fenvetra.ee.controller.api.constants;

/**
 * The CallType enum defines the various types of calls/requests that the Agent
 * is able to instrument/process/monitor.
 */
public enum CallType {
    /**
     * Servlet
     */
    SERVLET,
    /**
     * Servlet Filter
     */
    SERVLET_FILTER,
    /**
     * Enterprise Java Bean
     */
    EJB,
    /**
     * Plain Old Java Object
     */
    POJO,
    /**
     * Spring Bean
     */
    SPRING_BEAN,
    /**
     * Spring Controller
     */
    SPRING_CONTROLLER,
    /**
     * Spring MVC Dispatcher Servlet
     */
    SPRING_MVC_DISPATCHER,
    /**
     * Struts Action Servlet
     */
    STRUTS_ACTION,
    /**
     * JMS Message Listener
     */
    JMS_MESSAGE_LISTENER,
    /**
     * Web Service
     */
    WEB_SERVICE,
    /**
     * JRuby on Rails
     */
    JRUBY,
    /**
     * Thrift RPC call
     */
    THRIFT,
    /**
     * ASP.NET
     */
    ASPDOTNET,
    /**
     * Plain Old CLR Object
     */
    POCO,
    /**
     * Windows Communication Foundation (WCF) application
     */
    WCF,
    /**
     * ColdFusion cfscript request
     */
    COLD_FUSION_SCRIPT,
    /**
     * ColdFusion component call request
     */
    COLD_FUSION_FUNCTION,
    /**
     * Database Connection
     */
    DB_CONNECTION,
    /**
     * Statement/PreparedStatement/CallableStatement
     */
	STATEMENT,
    /**
     * ResultSet
     */
	RESULT_SET,

    /**
     * Members from here on have no per-member descriptions. Adding a member anywhere but the end
     * shifts the ordinal() of every member after it, so any stored or exchanged ordinal would then
     * point at a different call type.
     */
    JDBC_DATASOURCE,
	INITIAL_CONTEXT,
	MESSAGE,
	CONNECTION_FACTORY,
	MESSAGE_PRODUCER,
	TOPIC_PUBLISHER,
	QUEUE_SENDER,
    UNDEFINED
}
