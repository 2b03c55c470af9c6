package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.constants.AgentType;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Properties of the entry point types: the agents that detect them and whether they are discovered
 * without user rules.
 */
public class TransactionEntryPointTypeHelper {

    private static final Set<AgentType> JAVA = Collections.unmodifiableSet(EnumSet.of(AgentType.APP_AGENT));
    private static final Set<AgentType> DOT_NET = Collections.unmodifiableSet(EnumSet.of(AgentType.DOT_NET_APP_AGENT));
    private static final Set<AgentType> PHP = Collections.unmodifiableSet(EnumSet.of(AgentType.PHP_APP_AGENT));

    public static Set<AgentType> getRelevantAgentRuntimes(TransactionEntryPointType type) {
        switch (type) {
            case ASP_DOTNET:
            case ASP_DOTNET_WEB_SERVICE:
            case DOTNET_JMS:
            case DOTNET_REMOTING:
            case POCO:
            case WCF:
                return DOT_NET;
            case PHP_WEB:
            case PHP_MVC:
                return PHP;
            default:
                return JAVA;
        }
    }

    /**
     * Request and message entry points are discovered automatically; plain class/method entry points
     * (POJO, POCO, Spring beans, EJBs) are only picked up through custom match rules.
     */
    public static boolean isAutoDiscoveryEnabled(TransactionEntryPointType type) {
        switch (type) {
            case POJO:
            case POCO:
            case SPRING_BEAN:
            case EJB:
                return false;
            default:
                return true;
        }
    }
}
