/*
 * Group backed by LDAP: every constructor sets the security provider type to LDAP. When a DN is
 * given it becomes the provider unique name, and the optional second argument becomes the group
 * name.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

@IgnoreProtoGen
public class LDAPGroup extends Group {

    private static final long serialVersionUID = 1L;

    /**
     * Leaves the provider unique name and name unset, so callers fill them in through the setters.
     */
    public LDAPGroup() {
        setSecurityProviderType(SecurityProviderType.LDAP);
    }

    /**
     * Create an LDAP group.
     */
    public LDAPGroup(final String groupDN) {
        // The full DN, not the short name, is what identifies the group to the provider.
        setProviderUniqueName(groupDN);
        setSecurityProviderType(SecurityProviderType.LDAP);
    }

    /**
     * @param groupDN the LDAP DN
     * @param groupName the search attribute (like cn)
     */
    public LDAPGroup(final String groupDN, final String groupName) {
        setProviderUniqueName(groupDN);
        setName(groupName);
        setSecurityProviderType(SecurityProviderType.LDAP);
    }

    /**
     * Equality and hashing both defer to Group, so an LDAPGroup adds no rules of its own and the
     * pair stays consistent.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
