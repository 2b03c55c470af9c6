/*
 * Lists permission actions and offers three fixed groupings of them. The account-administrator
 * group holds four account-scoped actions; the application-configuration group holds the seventeen
 * actions from CONFIG_POLICIES to LOCK_DOWN_AGENT_LOCAL_CONFIG, and its last five form the
 * component group.
 */
package com.fenvetra.ee.controller.api.constants;

import java.util.Arrays;
import java.util.List;

public enum PermissionAction {

    //always list item must be a 'view' action
    VIEW,
    DELETE,
    EDIT,

    //account-scoped actions
    ADMINISTER_RBAC,
    CONFIG_NOTIFICATIONS,
    CONFIG_LDAP,
    CONFIG_SAML,
    EXECUTE_WORKFLOWS,
    CREATE_APPLICATIONS,
    CREATE_DASHBOARDS,

    CONFIG_POLICIES,
    CONFIG_ALERTS,
    CONFIG_BUSINESS_TRANSACTIONS,
    CONFIG_INFO_POINTS,
    CONFIG_BASELINES,
    CONFIG_PERFORMANCE_REPORTS,
    CONFIG_ERROR_DETECTION,
    CONFIG_DIAGNOSTIC_DATA_COLLECTORS,
    CONFIG_CALLGRAPH_SETTINGS,
    CONFIG_SQL_BIND_VARIABLES,
    CONFIG_JMX,
    CONFIG_EUM,

    CONFIG_TRANSACTION_DETECTION,
    CONFIG_BACKEND_DETECTION,
    CONFIG_MEMORY_MONITORING,
    CONFIG_AGENT_PROPERTIES,
    LOCK_DOWN_AGENT_LOCAL_CONFIG;

    /**
     * Leaves out EXECUTE_WORKFLOWS, CREATE_APPLICATIONS and CREATE_DASHBOARDS, which are
     * account-scoped but not in this group.
     */
    public static List<PermissionAction> getAccountAdministratorONLYPermissionActions() {
        // Arrays.asList gives a fixed-size list, so add or remove throws
        // UnsupportedOperationException; each call builds a new one.
        return Arrays.asList(
                ADMINISTER_RBAC,
                CONFIG_NOTIFICATIONS,
                CONFIG_LDAP,
                CONFIG_SAML);
    }

    /**
     * Order matches declaration order, so a constant added to this block must also be added here
     * to be included.
     */
    public static List<PermissionAction> getApplicationConfigurationPermissionActions() {
        return Arrays.asList(
                CONFIG_POLICIES,
                CONFIG_ALERTS,
                CONFIG_BUSINESS_TRANSACTIONS,
                CONFIG_INFO_POINTS,
                CONFIG_BASELINES,
                CONFIG_PERFORMANCE_REPORTS,
                CONFIG_ERROR_DETECTION,
                CONFIG_DIAGNOSTIC_DATA_COLLECTORS,
                CONFIG_CALLGRAPH_SETTINGS,
                CONFIG_SQL_BIND_VARIABLES,
                CONFIG_JMX,
                CONFIG_EUM,
                CONFIG_TRANSACTION_DETECTION,
                CONFIG_BACKEND_DETECTION,
                CONFIG_MEMORY_MONITORING,
                CONFIG_AGENT_PROPERTIES,
                LOCK_DOWN_AGENT_LOCAL_CONFIG
        );
    }

    /**
     * The same five constants, in the same order, as the tail of the previous list.
     */
    public static List<PermissionAction> getApplicationComponentConfigurationPermissionActions() {
        return Arrays.asList(
                CONFIG_TRANSACTION_DETECTION,
                CONFIG_BACKEND_DETECTION,
                CONFIG_MEMORY_MONITORING,
                CONFIG_AGENT_PROPERTIES,
                LOCK_DOWN_AGENT_LOCAL_CONFIG
        );
    }

}
