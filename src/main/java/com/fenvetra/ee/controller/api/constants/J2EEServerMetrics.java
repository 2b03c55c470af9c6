/*
 * Names for application server metrics: a root "Server" label, a "Vendor" category, vendor labels
 * with a major version, and metric names for the domain, JDBC connection pool and message
 * counters. Unlike the JVM and hardware path constants, these are single segments with no "|"
 * joining, so callers assemble any full path themselves.
 */
package com.fenvetra.ee.controller.api.constants;

@SuppressWarnings({"PointlessArithmeticExpression"})
public interface J2EEServerMetrics {

    // Interface fields are implicitly public, static and final, so each is a compile-time constant
    // inlined into users.
    String J2EE_SERVER       = "Server";
    String VENDOR_CATEGORY  = "Vendor";
    // Most version labels end in ".x" to cover a whole major version; the last two give a bare
    // number instead.
    String TOMCAT_5         = "Tomcat 5.x";
    String TOMCAT_6         = "Tomcat 6.x";
    String JBOSS_4          = "JBoss 4.x";
    String JBOSS_5          = "JBoss 5.x";
    String WEBLOGIC_9       = "Weblogic 9.x";
    String WEBLOGIC_10      = "Weblogic 10.x";
    String WEBSPHERE_6      = "Websphere 6.x";
    String WEBSPHERE_7      = "Websphere 7.x";
    String GLASSFISH_V2      = "Glassfish 2.x";
    String GLASSFISH_V3      = "Glassfish 3.x";
    String IIS_6            = "IIS 6";
    String IIS_7            = "IIS 7";

    String WEBLOGIC_DOMAIN_CATEGORY = "Weblogic Domain";
    String TOTAL_SOCKETS_OPENED = "Total Sockets Open";
    String SOCKETS_OPEN_CURRENT_COUNT = "Current Sockets Open";
    String PENDING_REQUESTS = "Pending Requests";
    String STUCK_THREADS_COUNT = "Total Threads Stuck";
    String HOGGING_THREAD_COUNT = "Hogging Thread Count";
    String REQUESTS_COMPLETED = "Total Requests Completed";
    String THROUGHPUT = "Throughput";

    String JDBC_CONNECTION_POOL_CATEGORY = "JDBC Connection Pool";
    String MAX_POOL_SIZE = "Max Pool Size";
    String AVAILABLE_CONNECTIONS = "Available Connections";
    String WAITING_FOR_CONNECTIONS = "Waiting For Connections";
    String IN_USE_CONNECTIONS = "In Use Connections";
    String LEAKED_CONNECTIONS = "Leaked Connections";

    String CURRENT_MESSAGE_COUNT = "Current Message Count";
    String CURRENT_CONSUMER_COUNT = "Current Consumer Count";
    String MESSAGES_DELIVERED = "Messages Delivered";
}
