/*
 * Fixed request paths for the system agent's handler contexts; HEARTBEAT_MANAGER is the exact path
 * the servlet answers itself on GET.
 */
package com.fenvetra.ee.agent.systemagent.handler;

public interface RequestMappingConstants
{
    /* Control Channel Context */
    String CONTROL_CHANNEL = "/systemagent/controlchannel";

    /* Log Collector Context */
    String LOG_COLLECTOR = "/agent/logcollector";

    String MONITOR_MANAGER = "/agent/monitor";

    String ENV_MONITOR = "/systemagent/envmonitor";
    
    String HEARTBEAT_MANAGER = "/systemagent/heartbeatmanager";
}
