package com.fenvetra.ee.controller.api.dto;

/**
 * How the groups of a user are looked up in LDAP: below baseDN, through the group attribute
 * (userMembershipAttribute) that lists the member users.
 */
public class LDAPGroupsQuery implements SingularitySerializable {

    private static final long serialVersionUID = 1L;

    private String baseDN;
    private String userMembershipAttribute;

    /** A membership attribute is of no use without the base DN under which the groups are searched. */
    public void validate() {
        if (userMembershipAttribute != null && userMembershipAttribute.length() != 0
                && (baseDN == null || baseDN.length() == 0)) {
            throw new IllegalArgumentException("Invalid Groups Search Configuration: no base DN");
        }
    }

    public String getBaseDN() {
        return baseDN;
    }

    public void setBaseDN(String baseDN) {
        this.baseDN = baseDN;
    }

    public String getUserMembershipAttribute() {
        return userMembershipAttribute;
    }

    public void setUserMembershipAttribute(String userMembershipAttribute) {
        this.userMembershipAttribute = userMembershipAttribute;
    }
}
