package com.fenvetra.ee.controller.api.dto;

/**
 * How users are looked up in LDAP. groupsMembershipAttribute names the attribute of a user entry
 * that lists the user's groups; it is optional.
 */
public class LDAPUserQuery implements SingularitySerializable {

    private static final long serialVersionUID = 1L;

    private String groupsMembershipAttribute;

    /** The only setting is optional, so any user query is valid. */
    public void validate() {
    }

    public String getGroupsMembershipAttribute() {
        return groupsMembershipAttribute;
    }

    public void setGroupsMembershipAttribute(String groupsMembershipAttribute) {
        this.groupsMembershipAttribute = groupsMembershipAttribute;
    }
}
