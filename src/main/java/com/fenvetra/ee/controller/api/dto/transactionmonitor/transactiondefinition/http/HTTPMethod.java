package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http;

/**
 * HTTP request method a servlet rule matches on. No method constant is named by the code yet.
 */
public enum HTTPMethod {
}
