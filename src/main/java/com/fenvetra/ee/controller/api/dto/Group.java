/*
 * A named group with a description, account role ids and the security provider it comes from. In
 * both equals and hashCode, identity is the group name together with the provider's unique name
 * and provider type. Description and role ids do not affect it.
 */
package com.fenvetra.ee.controller.api.dto;

import java.util.Arrays;

public class Group extends AScopedConfigObject {

    private static final long serialVersionUID = 1L;

    private String description;

    private long[] accountRoleIds;

    private String providerUniqueName;

    private SecurityProviderType securityProviderType;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Stores the varargs array reference itself, so a call with no arguments sets an empty array,
     * not null.
     */
    public void setAccountRoleIds(long... roleIds) {
        accountRoleIds = roleIds;
    }

    public long[] getAccountRoleIds() {
        return accountRoleIds;
    }

    public void setProviderUniqueName(String providerUniqueName) {
        this.providerUniqueName = providerUniqueName;
    }

    public String getProviderUniqueName() {
        return providerUniqueName;
    }

    public void setSecurityProviderType(SecurityProviderType securityProviderType) {
        this.securityProviderType = securityProviderType;
    }

    public SecurityProviderType getSecurityProviderType() {
        return securityProviderType;
    }

    @Override
    public String toString() {
        String TAB = "    ";
        String retValue = "";
        retValue =
            "Group ( " + super.toString() + TAB + "description = " + this.description + TAB +
                "securityProviderType = " + securityProviderType + "providerUniqueName = " + this.providerUniqueName +
                "accountRoleIds = " + Arrays.toString(accountRoleIds) + " )";
        return retValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match. For example, two groups with the same name, the same
        // provider name and the same provider type are equal even when their role ids differ.
        if (o == null || getClass() != o.getClass()) return false;

        Group group = (Group) o;

        if (!getName().equals(group.getName())) return false;
        // providerUniqueName may be null: two nulls match, while null against a value does not.
        if (providerUniqueName != null ? !providerUniqueName.equals(group.providerUniqueName)
            : group.providerUniqueName != null) return false;
        if (securityProviderType != group.securityProviderType) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, and a null providerUniqueName contributes 0.
        int result = getName().hashCode();
        result = 31 * result + (providerUniqueName != null ? providerUniqueName.hashCode() : 0);
        result = 31 * result + securityProviderType.hashCode();
        return result;
    }
}
