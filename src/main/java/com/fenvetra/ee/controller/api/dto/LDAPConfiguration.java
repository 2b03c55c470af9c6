package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

/**
 * The LDAP Authentication Provider configuration. This configuration defines the LDAP based
 * Authentication provider and all the parameters for the connection.
 */
@IgnoreProtoGen
public class LDAPConfiguration extends AConfigObject {
    /**
     * DEFAULT_PAGE_SIZE has the same value as the pageSize initializer, but the field does not
     * refer to the constant. Change both together.
     */
    public static final int DEFAULT_MAX_REFERRAL_HOPS = 5;
    public static final int DEFAULT_PAGE_SIZE = 1000;
    private static final long serialVersionUID = 1L;

    private boolean enabled;
    private LDAPConnectionConfig connectionConfig;
    private LDAPUserQuery userQuery;
    private LDAPGroupsQuery groupsQuery;
    private long syncInterval;
    private long lastSyncTime;
    private boolean enablePaging = false;
    /**
     * A new configuration starts with paging off and a page size of 1000.
     */
    private int pageSize = 1000;

    /**
     * getGroupResolutionStrategy below returns only userMember, staticGroupMemberOf or disabled.
     */
    public static enum GroupsResolutionType {
        userMember,
        staticGroupMemberOf,
        dynamicGroupMemberOf,
        staticAndDynamic,
        disabled
    }


    /**
     * Null checks run before the nested validate calls so those calls cannot hit a null. The page
     * size is checked only while paging is enabled, so 0 or a negative size passes when paging is
     * off. The first failure throws IllegalArgumentException. getGroupResolutionStrategy
     * dereferences the user query without a check, so call this first.
     */
    public void validate() {
        //** validate the configuration of this LDAP provider

        // make sure the connection config is defined
        if (null == getConnectionConfig()) {
            throw new IllegalArgumentException("Invalid Connection Configuration ");
        }

        // make sure the user search config is defined
        if (null == getUserQuery()) {
            throw new IllegalArgumentException("Invalid User Search Configuration ");
        }

        // if paging is enabled then page size > 0
        if (enablePaging && pageSize < 1) {
            throw new IllegalArgumentException("Page Size should be > 0 to enable Paging");
        }

        // Safe from NullPointerException only because the null checks above ran first.
        getConnectionConfig().validate();
        getUserQuery().validate();

        // the groups query is optional; validate it only when set
        if (null != getGroupsQuery()) {
            // A missing groups query is allowed and simply skipped.
            getGroupsQuery().validate();
        }
    }


    public LDAPConnectionConfig getConnectionConfig() {
        return connectionConfig;
    }

    public LDAPUserQuery getUserQuery() {
        return userQuery;
    }

    public LDAPGroupsQuery getGroupsQuery() {
        return groupsQuery;
    }

    public void setConnectionConfig(LDAPConnectionConfig connectionConfig) {
        this.connectionConfig = connectionConfig;
    }

    public void setUserQuery(LDAPUserQuery userQuery) {
        this.userQuery = userQuery;
    }

    public void setGroupsQuery(LDAPGroupsQuery groupsQuery) {
        this.groupsQuery = groupsQuery;
    }

    public long getSyncInterval() {
        return syncInterval;
    }

    public void setSyncInterval(long syncInterval) {
        this.syncInterval = syncInterval;
    }

    public long getLastSyncTime() {
        return lastSyncTime;
    }

    public void setLastSyncTime(long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnablePaging() {
        return enablePaging;
    }

    public void setEnablePaging(boolean enablePaging) {
        this.enablePaging = enablePaging;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Extract the Group Resolution Strategy based on the configured Group Attribute in the user
     * UserSearchConfiguration and the GroupsSearchConfiguration.
     * There are two Matching Group resolution strategies:
     * - Retrieve Directly from the "User" DN, LDAP entry
     * - Retrieve from the groups query
     */
    public GroupsResolutionType getGroupResolutionStrategy() {
        // check if the GroupMembershipAttribute is defined in the userQuery configuration first.
        // if it is not then we need to get it from the groups search configuration
        if (getUserQuery().getGroupsMembershipAttribute() != null &&
            getUserQuery().getGroupsMembershipAttribute().length() != 0) {
            // if it is directly in the User definition (In the userobjectclass) then get it from there
            return GroupsResolutionType.userMember;
        }

        // if it is not there then get from group
        if (null == getGroupsQuery()) {
            // No the groups search configuration is not provided. There is not much we can do it
            return GroupsResolutionType.disabled;
        }

        // get from the group query configuration
        // Check for 'memberOf', attribute in the Group Search Query configuration.
        // The groupSearch would just return the list of groups the user belongs to.
        if (getGroupsQuery().getBaseDN() != null &&
            getGroupsQuery().getBaseDN().length() != 0) {
            // "memberOf", attribute specified in the groups search configuration
            if (getGroupsQuery().getUserMembershipAttribute() != null &&
                getGroupsQuery().getUserMembershipAttribute().length() != 0) {
                // A non-empty user membership attribute on the user query has already returned
                // userMember, even when a groups query is set. Reaching here needs both a
                // non-empty base DN and a non-empty user membership attribute.
                return GroupsResolutionType.staticGroupMemberOf;
            }
            // A base DN without a membership attribute gives no resolution.
            return GroupsResolutionType.disabled;
        }

        // An empty or null base DN disables group resolution even when a groups query exists.
        return GroupsResolutionType.disabled;
    }


    public LDAPConfiguration() {}

    /**
     * No validation happens here; call validate before use.
     */
    public LDAPConfiguration(final LDAPConnectionConfig connectionConfig, final LDAPUserQuery userQuery, final LDAPGroupsQuery groupsQuery) {
        this.connectionConfig = connectionConfig;
        this.userQuery = userQuery;
        this.groupsQuery = groupsQuery;
    }

    /**
     * Enabled, paging and page size are left out of this output.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("LDAPConfiguration");
        sb.append("{connectionConfig=").append(connectionConfig);
        sb.append(", userQuery=").append(userQuery);
        sb.append(", groupsQuery=").append(groupsQuery);
        sb.append(", syncInterval=").append(syncInterval);
        sb.append(", lastSyncTime=").append(lastSyncTime);
        sb.append('}');
        return sb.toString();
    }
}
