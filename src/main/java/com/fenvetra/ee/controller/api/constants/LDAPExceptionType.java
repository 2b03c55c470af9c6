package com.fenvetra.ee.controller.api.constants;

public enum LDAPExceptionType {
    INVALID_CREDENTIALS, // authentication failed
    UNKNOWN,
    SEARCH_FAILURE, // search failed for a username
    INVALID_CONNECTION_CONFIG,
    INVALID_SEARCH_CONFIG,
    INVALID_SEARCH_FILTER,
    SECURITY_VIOLATION,
    NO_CONFIG_FOUND
}
