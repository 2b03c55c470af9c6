package com.fenvetra.ee.controller.api.dto;

/**
 * How the controller connects to an LDAP server.
 */
public class LDAPConnectionConfig implements SingularitySerializable {

    private static final long serialVersionUID = 1L;

    /** Nothing of the connection is configured here yet, so there is nothing to check. */
    public void validate() {
    }
}
