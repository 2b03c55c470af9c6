package com.fenvetra.ee.controller.api.dto;

/**
 * Callers may match constants by name, so renaming one changes matching.
 */
public enum SecurityProviderType {
	INTERNAL,		// own database maintained by this software
	LDAP,			// Remote LDAP/Active Directory server
	SAML
}
