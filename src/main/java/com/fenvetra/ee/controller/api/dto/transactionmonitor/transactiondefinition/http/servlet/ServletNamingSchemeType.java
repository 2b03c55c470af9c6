/*
 * Lists the one naming scheme available to servlet rules: URI.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet;

public enum ServletNamingSchemeType {
    URI
}
