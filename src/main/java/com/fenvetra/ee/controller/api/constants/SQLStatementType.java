/*
 * Kinds of SQL statement: query, data changes, DDL, or callable.
 */
package com.fenvetra.ee.controller.api.constants;

public enum SQLStatementType {
    QUERY,
    INSERT,
    UPDATE,
    DELETE,
    DDL,
    CALLABLE
}
